/*
 * Contract for a closeable web container. It exposes its FrameLayout and MMWebView, takes a
 * WebLoaderConfig through bindPresenter and a RequestInterceptor through setNavigator, and holds a
 * nullable WebViewListener that setDelegate stores and getDelegate returns. Because it extends
 * AutoCloseable, callers can release it with try-with-resources.
 */
package app.webview;

import android.widget.FrameLayout;

import com.mm.uniapp.webview.container.MMWebView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import interceptor.RequestInterceptor;
import interceptor.WebLoaderConfig;
import jsbridge.IBridgeManager;

import app.base.AppBundle;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

/**
 * @description Web容器接口
 */
public interface WebViewContainer extends AutoCloseable {


    /**
     * Registers a callback that receives AppBundle values; the Unit return type follows the Kotlin
     * function type.
     */
    void subscribe(@NotNull Function1<? super AppBundle, Unit> callback);

    /**
     * 绑定 生命周期 wrapper
     */
    void bindPresenter(@NotNull WebLoaderConfig webConfig);

    /**
     * 获取 webContainer
     */
    @NotNull
    FrameLayout getContainerView();

    /**
     * 获取 webView
     */
    @NotNull
    MMWebView getWebView();

    /**
     * 设置 Presenter
     */
    void setDelegate(@Nullable WebViewListener delegate);

    /**
     * 设置 path 路由
     */
    void setNavigator(@NotNull RequestInterceptor interceptor);

    /**
     * 获取 pageUrl
     */
    @NotNull
    String getPageUrl();

    /**
     * 获取 Settings
     */
    @NotNull
    IBridgeManager getSettings();

    /**
     * 获取 presenter
     */
    @Nullable
    WebViewListener getDelegate();

}
