package app.setting.account

import androidx.fragment.app.Fragment
import app.ui.context.PageState

/**
 * Attaches the page state of a settings page that is one (SettingAccountFragment delegates its
 * [PageState] to a params holder) to the page: the holder then reads the page model from the
 * fragment's arguments.
 */
internal fun Fragment.bindPageState() {
    (this as? PageState<*>)?.onAttachFragment(this)
}
