/*
 * Declares an empty final subclass of r1_2 that adds no members.
 */
package Rh;

public final class W_2 extends r1_2 {}
