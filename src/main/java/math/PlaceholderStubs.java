package math;

import versioning.SinceVersion;

/**
 * Both methods have empty bodies, so calling them has no effect.
 */
public class PlaceholderStubs {

    @SinceVersion(version = "1.2")
    public static void placeholderOne() {
    }

    @SinceVersion(version = "1.2")
    public static void placeholderTwo() {
    }
}
