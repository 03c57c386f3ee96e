package app.mime;

import org.jetbrains.annotations.Nullable;
import kotlin.text.StringsKt;

public final class ImageExtensionCheck {
    /**
     * Returns true when the extension is null or matches "gif" or "raw".
     */
    public static final boolean isGifOrRaw(@Nullable String extension) {
        return extension == null || (StringsKt.equals(extension, "gif", false) || StringsKt.equals(extension, "raw", false));
    }
}
