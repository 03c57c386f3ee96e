package login

import android.content.Context
import app.paging.BaseFragment
import app.ui.context.FragmentRequest
import app.ui.context.LoginHandler
import androidx.fragment.app.Fragment
import app.ui.dialog.BaseDialogFragment
import com.pelneren.moss.common.ui.activity.BaseActivity

/**
 * A page that can ask for a sign-in: attached to its fragment, dialog or activity early in its
 * life, it shows the sign-in page when needed and reports the outcome. [LoginCheck] implements it.
 * Every such page is a [LoginHandler] too: its sign-in is [requireLogin], its context [hostContext].
 */
interface FragmentHost : LoginHandler {
    /**
     * Each page type has its own attach call. Attach before the page asks for any sign-in.
     */
    fun BaseFragment.attachToFragment()

    fun BaseDialogFragment.attachToPage()

    fun BaseActivity.attachToActivity()

    /** Attaches to any other fragment (a bottom sheet, say); [LoginCheck] does it as for a dialog. */
    fun Fragment.attachHost() {}

    /**
     * Calls [action] with true at once when a user is signed in; otherwise shows the sign-in page
     * and calls it with the outcome.
     */
    fun requireLogin(request: FragmentRequest?, pageKey: String?, action: (Boolean) -> Unit)

    val hostContext: Context

    /**
     * Both LoginHandler entry points go through requireLogin, with source used as the page key.
     * LoginHandler callers and FragmentHost callers therefore get the same behaviour.
     */
    override fun doAfterLogin(request: FragmentRequest?, source: String?, callback: (Boolean) -> Unit) =
        requireLogin(request, source, callback)

    override fun getAppContext(): Context = hostContext

    /** [requireLogin] with no request and no page key. */
    fun showLoginDialog(action: (Boolean) -> Unit) = requireLogin(null, null, action)

    /** [requireLogin] with no page key. */
    fun loginIfNeeded(request: FragmentRequest?, action: (Boolean) -> Unit) = requireLogin(request, null, action)

    /** [doAfterLogin] with no request and no source. */
    fun doAfterLogin(callback: (Boolean) -> Unit) = doAfterLogin(null, null, callback)
}
