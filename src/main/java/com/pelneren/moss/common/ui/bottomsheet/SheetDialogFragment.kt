package com.pelneren.moss.common.ui.bottomsheet

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A dialog fragment shown as a bottom sheet ([SheetDialog] with the fragment's theme). Whether a
 * tap outside the sheet closes it is [isCancelableOutside].
 */
open class SheetDialogFragment : BottomSheetDialogFragment() {

    /** Whether a tap outside the sheet dismisses it. */
    open val isCancelableOutside: Boolean = true

    /**
     * Only the outside tap is set here; back and swipe follow the dialog's cancelable flag.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return SheetDialog(requireContext(), theme).apply {
            setCanceledOnTouchOutside(isCancelableOutside)
        }
    }
}
