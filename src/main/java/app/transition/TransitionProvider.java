package app.transition;

import androidx.transition.H_2;

import org.jetbrains.annotations.Nullable;

/**
 * Supplies an optional transition; callers must handle a null result.
 */
public interface TransitionProvider {
    @Nullable
    H_2 getTransition();
}
