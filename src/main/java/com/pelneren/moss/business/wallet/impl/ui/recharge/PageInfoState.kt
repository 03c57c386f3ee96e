package com.pelneren.moss.business.wallet.impl.ui.recharge

import androidx.fragment.app.Fragment
import app.ui.context.PageState

/**
 * The page state RechargeFragment implements: [PageState] told through a page model ([pageInfo],
 * the model the page was opened with, read once the fragment is attached by [initPageInfo]) and
 * the extra event parameters of the page ([pageParams]). The [PageState] members follow from them:
 * the result is [pageInfo], the extras are [pageParams]. A fragment keeps its own
 * onAttachFragment and runs [initPageInfo] itself.
 */
interface PageInfoState<T> : PageState<T> {

    /** Attaches the page state to the fragment (the receiver), whose arguments hold the model. */
    fun Fragment.initPageInfo()

    /** Extra parameters every event of the page carries. */
    val pageParams: Map<String, Any>

    /** The page model, null before [initPageInfo] or when the page was opened without one. */
    val pageInfo: T?

    override fun getExtras2(): MutableMap<String, Any> = pageParams.toMutableMap()

    /**
     * The key is the empty string for every page that uses this state.
     */
    override fun getKey(): String = ""

    /**
     * Null until initPageInfo has run, or when the page was opened without a model.
     */
    override fun getResult(): T? = pageInfo
}

/**
 * Holds a page's [PageInfoState] for the fragment that delegates to it: the model is read from the
 * fragment's arguments by [fragment.ParamsHolder]; the page adds no extra parameters.
 */
class PageInfoHolder<T> : PageInfoState<T> {

    /**
     * pageInfo reads from this holder, so it stays null until initPageInfo reaches it.
     */
    private val params = fragment.ParamsHolder<T>()

    override fun Fragment.initPageInfo() {
        params.onAttachFragment(this)
    }

    /**
     * The PageState callback and a direct initPageInfo call end in the same onAttachFragment.
     */
    override fun onAttachFragment(fragment: Fragment) {
        fragment.initPageInfo()
    }

    /**
     * getExtras2 copies this into a mutable map, so callers may add entries to their copy.
     */
    override val pageParams: Map<String, Any>
        get() = emptyMap()

    override val pageInfo: T?
        get() = params.getResult()
}
