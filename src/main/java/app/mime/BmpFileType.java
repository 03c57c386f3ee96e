/*
 * Declares the image/bmp type with the bmp extension and one signature row. The getters return the
 * stored arrays directly, so every caller shares the same instances.
 */
package app.mime;

import org.jetbrains.annotations.NotNull;

public final class BmpFileType extends ImageFileType {
    @NotNull
    public final String[] mimeTypes = {"image/bmp"};
    @NotNull
    public final String[] extensions = {"bmp"};

    /**
     * The sole row is one ByteSegment of two bytes, with nothing skipped before it.
     */
    @NotNull
    public final Segment[][] signatures = {{new ByteSegment(new byte[]{0x42,0x4D }) }};

    @NotNull
    @Override
    public String[] getMimeTypes() {
        return mimeTypes;
    }

    @NotNull
    @Override
    public String[] getExtensions() {
        return extensions;
    }

    @NotNull
    @Override
    public Segment[][] getSignatures() {
        return signatures;
    }

}
