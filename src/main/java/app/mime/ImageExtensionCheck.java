package app.mime;

import il.m_2;
import uj.v_2;

public final class ImageExtensionCheck {
    /**
     * Returns true when the extension is null or matches "gif" or "raw".
     */
    public static final boolean isGifOrRaw(@m_2 String extension) {
        return extension == null || (v_2.W2(extension, "gif", false, 2, null) || v_2.W2(extension, "raw", false, 2, null));
    }
}
