package app.messaging;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the library name string as a compile-time constant.
 */
public final class FcmLibraryInfo {

    /** Name of this library. */
    @NotNull
    public static final String LIBRARY_NAME = "fire-fcm-ktx";
}
