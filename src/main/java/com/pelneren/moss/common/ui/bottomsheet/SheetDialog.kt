package com.pelneren.moss.common.ui.bottomsheet

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The bottom sheet dialog of the app's sheets: Material's BottomSheetDialog, whose cancelable
 * flag also decides whether the sheet can be swiped or tapped away.
 */
open class SheetDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme) {

    /** A sheet that cannot be cancelled can neither be tapped away nor swiped down. */
    fun setSheetCancelable(cancelable: Boolean) {
        setCancelable(cancelable)
        // Outside taps follow the same flag, so false keeps the sheet open until closed in code.
        setCanceledOnTouchOutside(cancelable)
    }
}
