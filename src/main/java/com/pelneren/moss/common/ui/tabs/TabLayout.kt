package com.pelneren.moss.common.ui.tabs

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout as MaterialTabLayout

/**
 * The app's tab strip (com.pelneren.moss.common.ui.tabs.TabLayout, a copy of Material's
 * TabLayout in the original): here Material's TabLayout itself, whose tabs are [Tab]s, with the
 * short names the callers use (e = addOnTabSelectedListener; Tab.A = setText, Tab.y = setTag,
 * Tab.i.b = the tab's label; [OnTabSelectedListener] a/b/c = selected/reselected/unselected).
 */
open class TabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.tabStyle,
) : MaterialTabLayout(context, attrs, defStyleAttr) {

    /** A tab of this layout: Material's tab with the callers' names. */
    open class Tab : MaterialTabLayout.Tab() {

        /** Sets the label (setText). */
        fun A(text: CharSequence?): Tab {
            // Returns this so that calls can be chained.
            setText(text)
            return this
        }

        /** Sets the tag (setTag). */
        fun y(tag: Any?): Tab {
            setTag(tag)
            return this
        }

        /** The tab's view, or null before the tab is added to a layout. */
        val i: TabViewRef?
            get() = (view as View?)?.let { TabViewRef(it) }
    }

    /** The view of one tab; [b] is its label. */
    class TabViewRef(val view: View) {
        /** The label (the first TextView in the tab's view), or null if it has none yet. */
        val b: TextView?
            get() = findText(view)

        private fun findText(v: View): TextView? {
            // Depth first in child order: the first TextView found, even nested, is the label.
            if (v is TextView) return v
            if (v is ViewGroup) {
                for (index in 0 until v.childCount) {
                    findText(v.getChildAt(index))?.let { return it }
                }
            }
            return null
        }
    }

    /** Selection callbacks on [Tab]s: a = selected, b = reselected, c = unselected. */
    interface OnTabSelectedListener : MaterialTabLayout.OnTabSelectedListener {
        fun a(tab: Tab?)
        fun b(tab: Tab?)
        fun c(tab: Tab?)

        /**
         * A tab of another type reaches these callbacks as null.
         */
        override fun onTabSelected(tab: MaterialTabLayout.Tab?) = a(tab as? Tab)
        override fun onTabReselected(tab: MaterialTabLayout.Tab?) = b(tab as? Tab)
        override fun onTabUnselected(tab: MaterialTabLayout.Tab?) = c(tab as? Tab)
    }

    /** Every tab this layout creates is a [Tab]. */
    override fun createTabFromPool(): MaterialTabLayout.Tab = Tab()

    /**
     * The cast holds only while every tab comes from createTabFromPool above; a tab of another
     * type would throw here.
     */
    override fun newTab(): Tab = super.newTab() as Tab

    /**
     * Null when the index has no tab or the tab is not a Tab.
     */
    override fun getTabAt(index: Int): Tab? = super.getTabAt(index) as? Tab

    /** addOnTabSelectedListener. */
    fun e(listener: OnTabSelectedListener) = addOnTabSelectedListener(listener)
}
