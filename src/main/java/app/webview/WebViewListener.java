/*
 * Callback contract for page lifecycle events: load start, page start, load finish, error, ready,
 * visibility change and console errors, each carrying a nullable params map. It also holds an
 * associated Fragment and a start timestamp through getter and setter pairs.
 * WebViewListenerDefaults holds static helpers for calls that omit the params argument. Each
 * helper throws if a handler is supplied, replaces params with null when that argument's mask bit
 * is set, and then delegates to the matching instance method.
 */
package app.webview;

import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;

/**
 * WebView 回调监听器接口，定义页面生命周期事件处理方法。
 */
public interface WebViewListener {

    /**
     * 获取存储的参数。
     *
     * @return 参数集合
     */
    @NotNull
    Map<String, Object> getParams();

    /**
     * 在页面开始加载时触发。
     *
     * @param url    页面URL。
     * @param params 参数。
     */
    void pageStart(@NotNull String url, @Nullable Map<String, ? extends Object> params);

    /**
     * 在页面加载完成时触发。
     *
     * @param url    页面URL。
     * @param params 参数。
     */
    void webViewLoadFinish(@NotNull String url, @Nullable Map<String, ? extends Object> params);

    /**
     * 在页面加载出错时触发。
     *
     * @param url         页面URL。
     * @param code        错误码。
     * @param description 错误描述。
     * @param params      参数。
     */
    void pageError(@NotNull String url, int code, @NotNull String description, @Nullable Map<String, ? extends Object> params);

    /**
     * 在页面准备就绪时触发。
     *
     * @param params 参数。
     */
    void pageReady(@Nullable Map<String, ? extends Object> params);

    /**
     * 在页面可见或不可见状态改变时触发。
     *
     * @param isVisible 是否可见
     * @param url       页面URL。
     * @param params    参数。
     */
    void pageVisibilityChanged(boolean isVisible, @NotNull String url, @Nullable Map<String, ? extends Object> params);

    /**
     * 在控制台输出错误时触发。
     *
     * @param msg    错误消息。
     * @param params 参数。
     */
    void consoleError(@NotNull String msg, @Nullable Map<String, ? extends Object> params);

    /**
     * 持有关联的 Fragment 实例。
     */
    @Nullable
    Fragment getFragment();

    /**
     * 设置关联的 Fragment 实例。
     */
    void setFragment(@Nullable Fragment fragment);

    /**
     * Paired with getStartTime, which returns the value stored here; the shown code fixes no unit.
     */
    void setStartTime(long elapsedRealtime);

    long getStartTime();

    /**
     * 开始加载。
     */
    void webViewLoadStart(@NotNull String mUrl, @Nullable Map<String, ? extends Object> builder);

    /**
     * 带默认参数调用的辅助方法。
     */
    final class WebViewListenerDefaults {

        /**
         * Each helper defaults only params, so the url, msg, code and description arguments are
         * forwarded as given even if their mask bits are set.
         */
        public static void consoleError(
                WebViewListener $this,
                String msg,
                Map params,
                int mask,
                Object handler) {
            // A non-null handler marks a super call, which is not supported and throws before
            // delegation.
            if (handler != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: consoleError"
                );
            }

            // msg takes bit 1 and params bit 2, so mask 2 or 3 replaces params with null and mask
            // 1 keeps it.
            if ((mask & 2) != 0) {
                params = null;
            }
            // The raw Map passes to the typed parameter without a check, and the same map
            // reference is forwarded.
            $this.consoleError(msg, params);
        }

        public static void pageError(
                WebViewListener $this,
                String url,
                int code,
                String description,
                Map params,
                int mask,
                Object handler) {
            // Same super-call guard as in consoleError.
            if (handler != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: pageError"
                );
            }

            // url, code and description take bits 1, 2 and 4, so params is bit 8. For example,
            // mask 8 nulls params, while mask 7 passes it through.
            if ((mask & 8) != 0) {
                params = null;
            }
            $this.pageError(url, code, description, params);
        }

        public static void pageReady(
                WebViewListener $this,
                Map params,
                int mask,
                Object handler) {
            // Same super-call guard as the other helpers.
            if (handler != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: pageReady"
                );
            }

            // params is the only optional argument here, so it takes bit 1: any odd mask replaces
            // it with null.
            if ((mask & 1) != 0) {
                params = null;
            }
            $this.pageReady(params);
        }

        public static void pageStart(
                WebViewListener $this,
                String url,
                Map params,
                int mask,
                Object handler) {
            // Same super-call guard as the other helpers.
            if (handler != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: pageStart"
                );
            }

            // url takes bit 1 and params bit 2, as in consoleError.
            if ((mask & 2) != 0) {
                params = null;
            }
            $this.pageStart(url, params);
        }

        public static void webViewLoadFinish(
                WebViewListener $this,
                String url,
                Map params,
                int mask,
                Object handler) {
            // Same super-call guard as the other helpers.
            if (handler != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: webViewLoadFinish"
                );
            }

            // params is the second parameter, so bit 2 marks it as omitted.
            if ((mask & 2) != 0) {
                params = null;
            }
            $this.webViewLoadFinish(url, params);
        }

        public static void webViewLoadStart(
                WebViewListener $this,
                String url,
                Map params,
                int mask,
                Object handler) {
            // Same super-call guard as the other helpers.
            if (handler != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: webViewLoadStart"
                );
            }

            // params is the second parameter after url, so mask 2 nulls it and mask 1 keeps it.
            if ((mask & 2) != 0) {
                params = null;
            }
            // The forwarded call reaches the listener's webViewLoadStart, where the parameter
            // names differ (mUrl, builder) but the order is the same.
            $this.webViewLoadStart(url, params);
        }
    }
}
