/*
 * Declares an empty public class; instances hold no state and expose no methods.
 */
package galdanex;

public class RudderClassicSlimProfile
{
}
