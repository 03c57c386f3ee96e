/*
 * DefaultDebugService binds to this interface and answers with the DevServer object.
 */
package app.debug

import app.webview.WebViewInfo

/**
 * H5 调试服务：getDebugConfig 给出开发服务器的地址与是否可用，可用时页面改从该地址加载。
 */
interface DebugService {
    fun getDebugConfig(): WebViewInfo
}
