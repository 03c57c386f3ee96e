/*
 * Declares the image/png type with the png extension and one signature row of two ByteSegments.
 * The getters hand back the stored arrays rather than copies, and the Image category is inherited.
 */
package app.mime;

import org.jetbrains.annotations.NotNull;

public final class PngFileType extends ImageFileType {
    @NotNull
    public final String[] mimeTypes = {"image/png"};
    @NotNull
    public final String[] extensions = {"png"};

    @NotNull
    public final Segment[][] signatures = {{new ByteSegment(new byte[]{}), new ByteSegment(new byte[]{}) }};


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
