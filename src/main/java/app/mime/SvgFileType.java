/*
 * Declares the image/svg+xml type with the svg extension, backed by four signature rows. The
 * getters return the stored arrays, and the Image category comes from ImageFileType.
 */
package app.mime;

import org.jetbrains.annotations.NotNull;

public final class SvgFileType extends ImageFileType {
    @NotNull
    public final String[] mimeTypes = {"image/svg+xml"};
    @NotNull
    public final String[] extensions = {"svg"};
    /**
     * The first two rows are a lone CharSegment each; the last two put a ByteSegment before the
     * CharSegment.
     */
    @NotNull
    public final Segment[][] signatures = {
            {new CharSegment(new char[]{}) },
            {new CharSegment(new char[]{}) },
            {new ByteSegment(new byte[]{}), new CharSegment(new char[]{}) },
            {new ByteSegment(new byte[]{}), new CharSegment(new char[]{}) }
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
