package app.setting.account

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.paging.LoadingState
import app.ui.context.PageStateContext
import com.pelneren.moss.common.util.dismissSafely

/*
 * The loading that covers the delete-account sheet while the account call runs
 * (DeleteAccountConfirmDialog): shown by [blockLoading], taken down with the sheet by [close].
 */
private val accountLoading = PageStateContext()

/** Shows the loading dialog over [fragment] until [close] runs. */
internal fun blockLoading(fragment: Fragment) {
    accountLoading.showLoadingDialog(fragment, LoadingState())
}

/** Takes the loading of [blockLoading] down and closes [fragment] (the sheet). */
internal fun Fragment.close(fragment: DialogFragment) {
    with(accountLoading) { fragment.dismissLoading() }
    fragment.dismissSafely()
}
