/*
 * Exposes one shared instance, created when the class loads, through INSTANCE.
 */
package app.viewmodel;

import org.jetbrains.annotations.NotNull;

public final class SharedInstanceHolder {
    @NotNull
    public static final SharedInstanceHolder INSTANCE = new SharedInstanceHolder();
}
