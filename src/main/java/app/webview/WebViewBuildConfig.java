/*
 * Compile-time build constants for the web view module: debug flag off, release build type.
 */
package app.webview;

/**
 * 构建配置常量。
 */
public final class WebViewBuildConfig {
    /**
     * 判断应用是否处于 DEBUG 模式
     */
    public static final boolean DEBUG = false;

    public static final String PACKAGE_NAME = "com.mm.uniapp.webview";

    public static final String BUILD_TYPE = "release";
}
