package app.ui.context

import androidx.fragment.app.Fragment

/**
 * Keeps a page's result listeners until its fragment detaches; they are dropped then, since no
 * result can reach a detached page.
 */
class CacheHolderDelegate : CacheHolder {

    private val caches = mutableListOf<ResultListener>()

    override fun getCaches(): MutableList<ResultListener> = caches

    override fun onDetach2(fragment: Fragment) {
        // Any detach drops the listeners, so a reattached page starts with none.
        caches.clear()
    }
}
