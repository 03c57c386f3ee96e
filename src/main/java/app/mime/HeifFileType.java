/*
 * Declares one image type covering four MIME types and three extensions, with eight signature
 * rows. The Image category comes from ImageFileType, and each getter returns its field's array
 * itself, not a copy.
 */
package app.mime;

import org.jetbrains.annotations.NotNull;

public final class HeifFileType extends ImageFileType {
    @NotNull
    public final String[] mimeTypes = {"image/heif", "image/heic", "image/heif-sequence", "image/heic-sequence"};
    @NotNull
    public final String[] extensions = {"heif", "heic", "heis"};

    /**
     * All eight rows have the same shape: a size-4 SkipSignature followed by two CharSegments. The
     * rows therefore differ only in the characters they hold.
     */
    @NotNull
    public final Segment[][] signatures = {
            {new SkipSignature(4), new CharSegment(new char[]{}), new CharSegment(new char[]{})},
            {new SkipSignature(4),new CharSegment(new char[]{}), new CharSegment(new char[]{})},
            {new SkipSignature(4), new CharSegment(new char[]{}), new CharSegment(new char[]{})},
            {new SkipSignature(4), new CharSegment(new char[]{}), new CharSegment(new char[]{})},
            {new SkipSignature(4), new CharSegment(new char[]{}), new CharSegment(new char[]{})},
            {new SkipSignature(4), new CharSegment(new char[]{}), new CharSegment(new char[]{})},
            {new SkipSignature(4), new CharSegment(new char[]{}), new CharSegment(new char[]{})},
            {new SkipSignature(4), new CharSegment(new char[]{}), new CharSegment(new char[]{})}};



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
