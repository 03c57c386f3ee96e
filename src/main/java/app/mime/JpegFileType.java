/*
 * Declares the image/jpeg type with three MIME types, three extension entries and six signature
 * rows. The getters return the field arrays without copies, and the Image category is inherited
 * from ImageFileType.
 */
package app.mime;

import org.jetbrains.annotations.NotNull;

public final class JpegFileType extends ImageFileType {
    @NotNull
    public final String[] mimeTypes = {"image/jpeg", "image/jpg", "image/jp2"};
    @NotNull
    public final String[] extensions = {"jpeg", "jpg", ""};

    /**
     * Five rows hold one ByteSegment each; the sixth holds two ByteSegments in sequence.
     */
    @NotNull
    public final Segment[][] signatures = {
            {new ByteSegment(new byte[]{})}, {new ByteSegment(new byte[]{})},
            {new ByteSegment(new byte[]{})}, {new ByteSegment(new byte[]{})},
            {new ByteSegment(new byte[]{})}, {new ByteSegment(new byte[]{}),new ByteSegment(new byte[]{})}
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
