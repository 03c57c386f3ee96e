/*
 * Holds one static no-argument method a whose body does nothing.
 */
package Rh;

public final class w0_2 {
    public static void a() {}
}
