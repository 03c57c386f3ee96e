/*
 * A FrameLayout that inflates CreatorIconBinding into itself. Its two resource-id properties keep
 * the last value set and push each new drawable into the right and left icon views.
 */
package com.pelneren.moss.business.creator.impl.image.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.creator.binding.CreatorIconBinding

class IconImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = CreatorIconBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Sets the right icon. The setter runs only on assignment, so the initial 0 changes nothing.
     */
    var imageResId: Int = 0
        set(value) {
            field = value
            binding.rightIcon.setImageResource(value)
        }

    /**
     * Sets the left icon.
     */
    var imageIconResId: Int = 0
        set(value) {
            field = value
            binding.leftIcon.setImageResource(value)
        }
}
