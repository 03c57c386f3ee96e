/*
 * Declares the image/jxl type with one extension entry and two signature rows of different shapes.
 * The Image category comes from ImageFileType.
 */
package app.mime;

import org.jetbrains.annotations.NotNull;

public final class JxlFileType extends ImageFileType {
    @NotNull
    public final String[] mimeTypes = {"image/jxl"};
    @NotNull
    public final String[] extensions = {""};

    /**
     * The first row is one two-byte ByteSegment. The second starts with a size-4 SkipSignature and
     * ends with a CharSegment.
     */
    @NotNull
    public final Segment[][] signatures = {
            {new ByteSegment(new byte[]{(byte) 0xFF, 0x0A}) },
            {new SkipSignature(4),
            new CharSegment(new char[]{})}
    };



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
