package app.ui.context;

import android.content.Context;

import app.event2.SubscribeEventModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * 提供上下文并处理事件回调的接口
 */
public interface ContextProvider {

    /**
     * 获取当前的上下文
     *
     * @return 返回当前的上下文
     */
    @NotNull
    Context getProviderContext();

    /**
     * 处理事件并执行回调
     *
     * @param eventModel 要处理的事件模型
     * @param callback 事件处理完成后的回调
     */
    void proceed(
        @NotNull final SubscribeEventModel eventModel,
        @NotNull final Function1<? super Boolean, Unit> callback
    );
}
