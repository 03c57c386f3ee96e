/*
 * Read-only view of a page's non-null URL and its ready flag.
 */
package app.webview;

import org.jetbrains.annotations.NotNull;

public interface WebViewInfo {

    @NotNull
    String getUrl();

    boolean isReady();
}
