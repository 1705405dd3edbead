/*
 * Declares an empty public class with only the implicit default constructor and nothing else.
 */
package galdanex;

public class RudderMediumProfile
{
}
