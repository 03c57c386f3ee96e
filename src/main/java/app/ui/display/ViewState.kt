/*
 * Resolves color and drawable resource ids through the context held by AppHolder. Also pushes the
 * enabled and selected flags down a view tree.
 */
package app.ui.display

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import app.AppHolder

/**
 * @Desc: view状态
 */

fun @receiver:ColorRes Int.getColorFromRes(): Int {
    return ContextCompat.getColor(AppHolder.context, this)
}

fun @receiver:DrawableRes Int.getDrawableFromRes(): Drawable? {
    // An id of 0 returns null without a lookup. A lookup that throws prints its stack trace and
    // also yields null.
    return if (this != 0) {
        try {
            AppCompatResources.getDrawable(AppHolder.context, this)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    } else {
        null
    }
}

/**
 * For a ViewGroup, only its descendants are changed and the group's own isEnabled is left as it
 * was. A plain view sets its own flag.
 */
fun View.setEnabledRecursively(enabled: Boolean) {
    if (this is ViewGroup) {
        for (i in 0 until this.childCount) {
            this.getChildAt(i).let {
                it.isEnabled = enabled
                it.setEnabledRecursively(enabled)
            }

        }
    } else {
        this.isEnabled = enabled
    }
}


/**
 * Same walk as setEnabledRecursively: for a group, only its descendants get isSelected.
 */
fun View.setSelectedRecursively(selected: Boolean) {
    if (this is ViewGroup) {
        for (i in 0 until this.childCount) {
            this.getChildAt(i).let {
                it.isSelected = selected
                it.setSelectedRecursively(selected)
            }

        }
    } else {
        this.isSelected = selected
    }
}
