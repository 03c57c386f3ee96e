/*
 * Supplies a non-null Context and, possibly null, a PreviewFragmentHost for a preview.
 */
package app.preview;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PreviewHost {
    @NotNull
    Context getContext();

    @Nullable
    PreviewFragmentHost getFragmentHost();
}
