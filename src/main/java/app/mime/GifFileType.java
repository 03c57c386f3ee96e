/*
 * Declares the image/gif type with the gif extension and one signature row made of a single
 * ByteSegment. Each getter returns its stored array as is, so all callers share it.
 */
package app.mime;

import org.jetbrains.annotations.NotNull;

public final class GifFileType extends ImageFileType {
    @NotNull
    public final String[] mimeTypes = {"image/gif"};
    @NotNull
    public final String[] extensions = {"gif"};

    @NotNull
    public final Segment[][] signatures = {{new ByteSegment(new byte[]{}) }};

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
