/*
 * Hook for showing the praise dialog; its default showDialog does nothing and never calls onShow.
 */
package app.praise

import android.app.Activity

interface PraiseDialogHost {
    fun showDialog(activity: Activity, onShow: () -> Unit) {
    }
}
