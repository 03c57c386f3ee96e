package app.ui.context;

import android.os.Bundle;

import org.jetbrains.annotations.NotNull;

import app.paging.BaseFragment;

/**
 * 定义一个接口ResultCallback，用于接收传递的结果数据。
 */
public interface ResultCallback {

    /**
     * 接收到result时调用此方法。
     *
     * @param baseFragment 当前接收result的fragment
     * @param requestKey   请求的唯一标识符
     * @param result       包含传递数据的Bundle
     */
    void onResult(
        @NotNull final BaseFragment baseFragment,
        @NotNull String requestKey,
        @NotNull Bundle result
    );
}
