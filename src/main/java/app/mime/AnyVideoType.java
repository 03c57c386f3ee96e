/*
 * Supplies a video-category FileType with three MIME entries, three extensions and one signature
 * row of two ByteSegments. Each getter returns the instance's own public array rather than a copy,
 * so a caller that writes into one changes what every later call sees.
 */
package app.mime;

import org.jetbrains.annotations.NotNull;

public final class AnyVideoType extends VideoFileType {
    @NotNull
    public final String[] mimeTypes = {"", "", ""};
    @NotNull
    public final String[] extensions = {"", "", ""};



    @NotNull
    public final Segment[][] signatures = {{new ByteSegment(new byte[]{}), new ByteSegment(new byte[]{})}};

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
