/*
 * Creates WebViewContainer instances from a Context, a WebContainerConfig and an optional
 * MMWebView supplier. The DEFAULT constant points to the WebViewFactoryProvider singleton, which
 * returns the module registered for ContainerType.WEBKIT when that module implements this
 * interface and otherwise falls back to a WebkitProvider. WebViewFactoryDefaults forwards calls
 * that omit the supplier argument, using a bit mask to mark which argument was left out.
 */
package app.webview;

import app.base.ContainerType;
import app.base.ModuleApi;
import app.base.ModuleManager;

import android.content.Context;

import com.mm.uniapp.webview.container.MMWebView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function0;

/**
 * @description Web容器工厂接口：负责创建和管理 Web 页面容器的工厂
 */
public interface WebViewContainerFactory {

    /**
     * 默认工厂提供者，见 {@link WebViewFactoryProvider#getDefaultFactory()}
     */
    @NotNull WebViewFactoryProvider DEFAULT = WebViewFactoryProvider.INSTANCE;


    /**
     * 创建容器
     */
    @NotNull
    WebViewContainer createWebContainer(
        @NotNull Context context,
        @NotNull WebContainerConfig webConfig,
        @Nullable Function0<? extends MMWebView> webViewFactory
    );

    /**
     * Nullable, so callers must handle a factory that has no WebViewInfo to report.
     */
    @Nullable WebViewInfo getWebViewInfo();

    /**
     * 工厂的默认提供者
     */
    final class WebViewFactoryProvider {
        /**
         * Shared singleton, also exposed as the interface's DEFAULT field.
         */
        public static final @NotNull WebViewFactoryProvider INSTANCE = new WebViewFactoryProvider();

        /**
         * 获取默认工厂实现，模块未提供时回退到 {@link WebkitProvider}
         */
        public @NotNull WebViewContainerFactory getDefaultFactory() {
            ModuleApi provider = ModuleManager.getModuleWithDefaults(
                ModuleManager.INSTANCE,
                ContainerType.WEBKIT,
                false,
                2,
                null
            );
            // A missing module (null) or one of another type fails the instanceof check, so each
            // such call builds a new WebkitProvider instead of reusing one.
            if (provider instanceof WebViewContainerFactory) {
                return (WebViewContainerFactory) provider;
            } else {
                return new WebkitProvider();
            }
        }
    }

    /**
     * 工具类：处理接口默认方法的参数分发
     */
    final class WebViewFactoryDefaults {

        /**
         * 创建 Web 容器
         *
         * @param $this        工厂实例
         * @param context      上下文
         * @param webConfig    容器配置
         * @param webViewFactory WebView工厂函数（允许为 null）
         * @param mask         参数掩码
         * @param handler      默认参数处理
         * @return 创建好的 Web 容器实例
         */
        public static WebViewContainer createWebContainer(
            WebViewContainerFactory $this,
            Context context,
            WebContainerConfig webConfig,
            Function0 webViewFactory,
            int mask,
            Object handler
        ) {
            // A non-null handler marks a super call, which this helper refuses by throwing before
            // it touches any argument.
            if (handler != null) {
                throw new UnsupportedOperationException(
                    "Super calls with default arguments not supported in this target, function: createWebContainer"
                );
            }

            // 位运算：如果掩码第3位为1，则 webViewFactory 置为 null
            if ((mask & 4) != 0) {
                // The bits count parameters from 1: context, webConfig, webViewFactory. So mask 4
                // or 6 turns the supplier into null, while mask 3 keeps the value that was passed.
                webViewFactory = null;
            }

            // Only webViewFactory gets a default; context and webConfig are forwarded unchanged
            // whatever their mask bits are.
            return $this.createWebContainer(context, webConfig, webViewFactory);
        }
    }
}
