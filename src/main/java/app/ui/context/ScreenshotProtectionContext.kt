/*
 * Toggles the window's secure flag for the attached fragment: start clears it, and stop sets it
 * only when the loaded flag is enabled.
 */
package app.ui.context

import android.view.WindowManager
import app.sequence.ClaymoreServiceLoader
import app.paging.BaseFragment

class ScreenshotProtectionContext : StateHandler {
    private var fragment: BaseFragment? = null

    /**
     * Resolved on first use in onStop, from the first Flag the loader returns.
     */
    private val protectionConfig: Flag by lazy {
        ClaymoreServiceLoader.loadFirst(Flag::class.java)
    }

    override fun onStart() {
        fragment?.activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onStop() {
        if (!protectionConfig.isEnabled) {
            return
        }
        fragment?.activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    override fun setState(baseFragment: BaseFragment) {
        this@ScreenshotProtectionContext.fragment = baseFragment
    }
}
