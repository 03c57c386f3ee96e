/*
 * Declares an image type with two MIME types for the single ico extension and one signature row
 * holding a single ByteSegment. The getters return these arrays directly, so callers share the
 * instance's data.
 */
package app.mime;

import org.jetbrains.annotations.NotNull;

public final class IconFileType extends ImageFileType {
    @NotNull
    public final String[] mimeTypes = {"image/x-icon", "image/vnd.microsoft.icon"};
    @NotNull
    public final String[] extensions = {"ico"};

    @NotNull
    public final Segment[][] signatures = {
            {new ByteSegment(new byte[]{}) }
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
