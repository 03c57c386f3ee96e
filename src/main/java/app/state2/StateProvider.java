package app.state2;

import state.Bindable;

import annotations.Nullable;

/**
 * 获取当前 uiState 的方法
 */
public interface StateProvider<S extends Bindable> {

    /**
     * May return null, so callers must check before use.
     */
    @Nullable
    S getCurrentState();
}
