/*
 * Describes login gating: doAfterLogin takes an optional request and source string and reports
 * through a Boolean callback, while getAppContext supplies a Context. The nested helper fills
 * omitted arguments with null before forwarding.
 */
package app.ui.context;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 接口定义了处理登录及回调函数的规范。
 */
public interface LoginHandler {

    /**
     * 获取应用程序的上下文。
     *
     * @return 应用程序的上下文。
     */
    @NotNull
    Context getAppContext();

    /**
     * 登录后执行回调。
     *
     * @param request  可选的请求对象。
     * @param source   可选的字符串参数。
     * @param callback 登录流程结束后执行的回调函数。
     */
    void doAfterLogin(
        @Nullable final FragmentRequest request,
        @Nullable String source,
        @NotNull final Function1<? super Boolean, Unit> callback
    );

    final class DialogHelperDefaults {
        public static void doAfterLogin(
            LoginHandler loginHander,
            FragmentRequest obj,
            String str,
            Function1<? super Boolean, Unit> function1,
            int mask,
            Object defaultsMarker
        ) {
            if (defaultsMarker != null)
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: doAfterLogin");
            // Bits 0x1 and 0x2 replace the request and the source string with null; for example,
            // mask 3 calls doAfterLogin(null, null, function1). The callback is always passed as
            // given.
            loginHander.doAfterLogin(
                (mask & 0x1) != 0 ? null : obj,
                (mask & 0x2) != 0 ? null : str,
                function1
            );
        }
    }
}
