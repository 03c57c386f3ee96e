/*
 * Home entry and action callbacks, both default no-ops, so implementers override either.
 */
package app.home.action

import android.content.Context

interface HomeActionListener {
    fun onHomeEnter(context: Context) {}
    fun onHomeAction(context: Context?, action: HomeAction) {}
}
