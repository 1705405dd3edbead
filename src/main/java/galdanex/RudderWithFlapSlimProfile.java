/*
 * Declares a class with no members, holding no coefficients or behaviour.
 */
package galdanex;

public class RudderWithFlapSlimProfile {

}
