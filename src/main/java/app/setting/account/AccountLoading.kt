package app.setting.account

import androidx.fragment.app.Fragment
import app.ui.dialog.BaseBottomSheetDialogFragment
import com.pelneren.moss.common.util.dismissSafely

/*
 * The loading that covers the delete-account sheet while the account call runs
 * (DeleteAccountConfirmDialog): shown by [blockLoading], taken down with the sheet by [close].
 */

/** Shows the sheet's loading dialog until [close] runs. */
internal fun blockLoading(sheet: BaseBottomSheetDialogFragment) {
    // Needs a matching [close] on every path, failures included, or the loading stays up.
    sheet.showLoading()
}

/** Takes the loading of [blockLoading] down and closes [sheet]. */
internal fun Fragment.close(sheet: BaseBottomSheetDialogFragment) {
    sheet.hideLoading()
    sheet.dismissSafely()
}
