/*
 * Declares an image-category FileType with one MIME entry, one extension entry and one signature
 * row. The getters return the field arrays directly.
 */
package app.mime;

import org.jetbrains.annotations.NotNull;

public final class EmptyImageType extends ImageFileType {
    @NotNull
    public final String[] mimeTypes = {""};
    @NotNull
    public final String[] extensions = {""};

    /**
     * Row order: a CharSegment, then a size-4 SkipSignature, then a second CharSegment.
     */
    @NotNull
    public final Segment[][] signatures = {{new CharSegment(new char[]{}),new SkipSignature(4),new CharSegment(new char[]{})}};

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
