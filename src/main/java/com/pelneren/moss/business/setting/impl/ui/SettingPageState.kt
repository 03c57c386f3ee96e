package com.pelneren.moss.business.setting.impl.ui

import androidx.fragment.app.Fragment
import app.ui.context.PageState
import app.ui.delegate.PageStateDelegate

/**
 * The page state the settings page implements: [PageState] whose attach step is the member
 * extension [attachPageState] on the fragment, which the page runs itself (a fragment keeps its
 * own onAttachFragment). Without overrides the page has no extras, an empty
 * key and no result.
 */
interface SettingPageState<T> : PageState<T> {

    /** Attaches the page state to the fragment (the receiver). */
    fun Fragment.attachPageState()

    /**
     * A new map is built on each call, so anything a caller puts into it is not kept.
     */
    override fun getExtras2(): Map<String, Any?> = mutableMapOf()

    override fun getKey(): String = ""

    override fun getResult(): T? = null
}

/**
 * The page state the settings page delegates to: the page info put in the fragment's arguments,
 * read by [PageStateDelegate] once [attachPageState] has run.
 */
class SettingPageStateHolder<T> : SettingPageState<T> {

    /**
     * There is one delegate per holder. Every getter below reads from it, so the getters reflect
     * only what it gathered on attach.
     */
    private val state = PageStateDelegate<T>()

    /**
     * This is the same step as onAttachFragment, run with the receiver; both paths feed the one
     * delegate.
     */
    override fun Fragment.attachPageState() {
        state.onAttachFragment(this)
    }

    override fun onAttachFragment(fragment: Fragment) {
        state.onAttachFragment(fragment)
    }

    /**
     * The return type is narrowed to MutableMap<String, Any>, non-null values, as the delegate
     * returns it.
     */
    override fun getExtras2(): MutableMap<String, Any> = state.getExtras2()

    override fun getKey(): String = state.getKey()

    override fun getResult(): T? = state.getResult()
}
