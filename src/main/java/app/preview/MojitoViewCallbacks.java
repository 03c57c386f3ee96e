/*
 * Callbacks from a MojitoView covering animation state, scale ratio, position, dismissal,
 * visibility with a first-time flag, and loading state.
 */
package app.preview;

import net.mikaelzero.mojito.MojitoView;

public interface MojitoViewCallbacks {
    void setAnimating(boolean animating, boolean animate);

    void onScale(float ratio);

    void onTransform(MojitoView mojitoView, float x, float y);

    void onDismiss2();

    void onViewVisible(MojitoView view, boolean isFirst);

    void onLoadingChanged(boolean loading);
}
