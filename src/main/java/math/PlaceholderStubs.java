/*
 * Holds two static methods with empty bodies; calling either does nothing.
 */
package math;

import kotlin.SinceKotlin;

public class PlaceholderStubs {

    @SinceKotlin(version = "1.2")
    public static void placeholderOne() {
    }

    @SinceKotlin(version = "1.2")
    public static void placeholderTwo() {
    }
}
