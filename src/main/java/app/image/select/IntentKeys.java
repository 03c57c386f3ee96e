/*
 * Holds shared key strings, so the code that stores a value and the code that reads it back must
 * use the same constant.
 */
package app.image.select;

import org.jetbrains.annotations.NotNull;

public final class IntentKeys {
    @NotNull
    public static final String CROP_PARAM_KEY = "_key_crop_param";

    @NotNull
    public static final String REMOTE_IMAGE_KEY = "_key_remote_image";
}
