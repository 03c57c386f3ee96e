/*
 * Declares an empty final class with no fields or methods.
 */
package Rh;

public final class K0_2 {}
