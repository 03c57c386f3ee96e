/*
 * Supplies an AndroidX transition; implementations may return null.
 */
package app.transition;

import androidx.transition.Transition;

import org.jetbrains.annotations.Nullable;

public interface TransitionProvider {
    @Nullable
    Transition getTransition();
}
