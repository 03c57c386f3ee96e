/*
 * Registers a ModuleProvider service that configures WebkitModule with a WebViewInfo. Its URL and
 * readiness come from the first DebugService found, which is looked up again on every call.
 */
package app.web2

import app.debug.DebugService
import app.sequence.ClaymoreServiceLoader
import app.sequence.Service
import module.ModuleProvider
import app.webview.WebViewInfo
import app.webview.WebkitModule

@Service(ModuleProvider::class)
class WebkitModuleProvider : ModuleProvider {

    override fun getModule() = WebkitModule.configure { debugService = WebkitSettings() }

    private class WebkitSettings : WebViewInfo {
        override fun getUrl() = ClaymoreServiceLoader.loadFirst(DebugService::class.java).getDebugConfig().getUrl()
        override fun isReady() = ClaymoreServiceLoader.loadFirst(DebugService::class.java).getDebugConfig().isReady()
    }

}
