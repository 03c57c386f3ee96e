/*
 * Holds int display mode constants and one shared INSTANCE, which carries no state since the class
 * declares only static fields.
 */
package app.payment.model;

import org.jetbrains.annotations.NotNull;

/**
 * @Description: Contains different display mode types.
 */
public final class DisplayModes {
    @NotNull
    public static final DisplayModes INSTANCE = new DisplayModes();

    public static final int MODE_HIDDEN = 0;

    public static final int MODE_SHOWN = 2;

    public static final int MODE_LIMIT = 10;
}
