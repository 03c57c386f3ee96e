/*
 * Binds a PreviewHost, returns the current view, and sets page range, scale range and control
 * visibility, optionally animated.
 */
package app.preview;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface PreviewViewCallbacks {

    void bindHost(@NotNull PreviewHost host);

    @NotNull
    View getCurrentView();

    void setPageRange(int min, int max);

    void setScaleRange(float min, float max);

    void setControlsVisible(boolean visible, boolean animate);

}
