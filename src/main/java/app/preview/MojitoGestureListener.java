/*
 * Callbacks for preview gestures and paging: transition start with position and duration, drag
 * bounds, scale and transform changes, content readiness with a first-time flag, state codes and
 * page indices. Only the activity given at transition start may be null.
 */
package app.preview;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import net.mikaelzero.mojito.MojitoView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MojitoGestureListener {

    void onTransitionStart(
            @Nullable FragmentActivity previewFragment,
            @NotNull View previewContent,
            float x,
            float y,
            int duration
    );

    void onPageSelected(int index);

    void onDragUpdate(@NotNull View mediaContent, float top, float bottom, int duration);

    void onScaleChanged(float newScale);

    void onTransformUpdate(@NotNull MojitoView previewContent, float x, float y);

    void onViewReady(@NotNull MojitoView previewContent, boolean isFirst);

    void onStateChanged(int state);

    void onPageChanged(int index);
}
