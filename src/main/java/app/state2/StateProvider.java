/*
 * Exposes the current Bindable UI state; callers must handle a null result.
 */
package app.state2;

import app.model.Bindable;

import org.jetbrains.annotations.Nullable;

/**
 * 获取当前 uiState 的方法
 */
public interface StateProvider<S extends Bindable> {

    @Nullable
    S getCurrentState();
}
