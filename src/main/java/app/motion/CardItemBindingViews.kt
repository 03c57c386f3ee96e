package app.motion

import android.view.View
import app.creator.binding.CardItemBinding

// The free-motion card reads the views of its binding under these names.

/** The first template's container. */
val CardItemBinding.fistContainer: View
    get() = cardView

/** The second template's container. */
val CardItemBinding.secondContainer: View
    get() = secondaryCard

/** The selection mask over the first template. */
val CardItemBinding.selectMask1: View
    get() = dividerTop

/** The selection mask over the second template. */
val CardItemBinding.selectMask2: View
    get() = dividerBottom

/** The mask shown over the selected template card. */
val app.creator.binding.ImageCardBindingBase.selectedMask: View
    get() = divider
