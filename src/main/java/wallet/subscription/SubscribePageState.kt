package wallet.subscription

import androidx.fragment.app.Fragment
import app.ui.context.PageState

/**
 * The page state the subscribe pages implement (SubscribeFragment, SubscribeDetailFragment):
 * [PageState] whose attach step is a member extension on the fragment, named [bindParams] by
 * one page and [registerPageParams] by the other (a page overrides the one it uses and runs it
 * itself; a fragment keeps its own onAttachFragment). Without overrides the page has no extras, an empty key and no result.
 */
interface SubscribePageState<T> : PageState<T> {

    /** Attaches the page state to the fragment (the receiver). */
    fun Fragment.bindParams() {}

    /** Attaches the page state to the fragment (the receiver); same step as [bindParams]. */
    fun Fragment.registerPageParams() {}

    /**
     * This is a new map on each call, so anything written into it is not kept.
     */
    override fun getExtras2(): Map<String, Any?> = mutableMapOf()

    override fun getKey(): String = ""

    override fun getResult(): T? = null
}

/**
 * The page state a subscribe page delegates to: the page model is read from the fragment's
 * arguments by [fragment.ParamsHolder] once either attach step has run.
 */
class SubscribeParamsHolder<T> : SubscribePageState<T> {

    /**
     * All three attach routes feed this one holder. The fragment passed in is the one whose
     * arguments are read.
     */
    private val params = fragment.ParamsHolder<T>()

    override fun Fragment.bindParams() {
        // As a member extension, this can be called only where this interface is the dispatch
        // receiver, as in the page that implements or delegates to it.
        params.onAttachFragment(this)
    }

    override fun Fragment.registerPageParams() {
        params.onAttachFragment(this)
    }

    override fun onAttachFragment(fragment: Fragment) {
        params.onAttachFragment(fragment)
    }

    override fun getExtras2(): MutableMap<String, Any?> = params.getExtras2()

    override fun getKey(): String = params.getKey()

    override fun getResult(): T? = params.getResult()
}
