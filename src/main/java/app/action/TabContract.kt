/*
 * Splits a bottom tab into a TabItem, which carries its key and login rule, and a TabView, which
 * renders it. onSelectedChanged and attachHost default to no-ops, so simple views can skip them.
 */
package app.action

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.paging.BaseFragment

interface TabContract {
    interface TabItem {
        fun isLoginRequired(): Boolean
        fun tabKey(): String
    }

    interface TabView {
        fun createView(layoutInflater: LayoutInflater, container: ViewGroup): View
        fun onSelectedChanged(selected: Boolean) {}
        fun bind(model: TabItem)
        fun attachHost(host: BaseFragment) {}
    }
}
