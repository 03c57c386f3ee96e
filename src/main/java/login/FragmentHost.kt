package login

import android.content.Context
import app.paging.BaseFragment
import app.ui.context.FragmentRequest
import app.ui.context.LoginHandler
import app.ui.dialog.BaseDialogFragment
import com.pelneren.moss.common.ui.activity.BaseActivity

/**
 * A page that can ask for a sign-in: attached to its fragment, dialog or activity early in its
 * life, it shows the sign-in page when needed and reports the outcome. [LoginCheck] implements it.
 * Every such page is a [LoginHandler] too: its sign-in is [requireLogin], its context [hostContext].
 */
interface FragmentHost : LoginHandler {
    fun BaseFragment.attachToFragment()

    fun BaseDialogFragment.attachToPage()

    fun BaseActivity.attachToActivity()

    /**
     * Calls [action] with true at once when a user is signed in; otherwise shows the sign-in page
     * and calls it with the outcome.
     */
    fun requireLogin(request: FragmentRequest?, pageKey: String?, action: (Boolean) -> Unit)

    val hostContext: Context

    override fun doAfterLogin(request: FragmentRequest?, source: String?, callback: (Boolean) -> Unit) =
        requireLogin(request, source, callback)

    override fun getAppContext(): Context = hostContext
}
