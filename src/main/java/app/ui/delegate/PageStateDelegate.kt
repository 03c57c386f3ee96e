package app.ui.delegate

import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.ui.context.FragmentNavigation
import app.ui.context.PageState

/**
 * A page's state read from its arguments: the page info put there with
 * FragmentNavigation.putPageInfo, and extras the page adds. The key is the page info's class name
 * unless the page overrides it.
 */
open class PageStateDelegate<T> : PageState<T> {

    private var pageResult: T? = null
    private val extras = mutableMapOf<String, Any>()

    @Suppress("UNCHECKED_CAST")
    override fun onAttachFragment(fragment: Fragment) {
        // Read again on every attach. The result is null when the fragment has no arguments or no
        // page info.
        pageResult = FragmentNavigation.readPageInfo<Parcelable>(fragment.arguments) as? T
    }

    override fun getExtras2(): MutableMap<String, Any> = extras

    /**
     * The key is empty when no page info was read.
     */
    override fun getKey(): String = pageResult?.javaClass?.simpleName ?: ""

    override fun getResult(): T? = pageResult
}
