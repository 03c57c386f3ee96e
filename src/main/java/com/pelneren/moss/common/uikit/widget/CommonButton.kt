/*
 * A compound button view that inflates a layout with a text label, a loading spinner, and leading
 * and trailing icons. It reads its XML attributes, then applies a size and a style. The property
 * setters push their values into the child views and recompute visibility. applyButtonType builds
 * the rounded background drawable and the shared tint lists from the style. setEnabled swaps the
 * gradient colors and alpha for the disabled state. A press on the disabled button can show a
 * toast.
 */
package com.pelneren.moss.common.uikit.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.AppHolder
import com.pelneren.moss.common.uikit.R
import app.util.intDpToPx
import app.ui.display.setEnabledRecursively
import app.ui.display.setSelectedRecursively
import app.uikit.RoundedGradientDrawable

class CommonButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * Created by applyButtonType. The radius setter checks isInitialized because init assigns
     * radius before this exists. In setEnabled, the same check also ensures buttonType is set,
     * because applyButtonType assigns buttonType before it creates this drawable.
     */
    lateinit var commonButtonDrawable: RoundedGradientDrawable

    var leadingIcon: Drawable? = null
        set(value) {
            field = value
            getLeadingIcView().setImageDrawable(value)
            getLeadingIcView().visibility = getLeadingIconVisibility()
        }

    var trailingIcon: Drawable? = null
        set(value) {
            field = value
            getTrailingIcView().setImageDrawable(value)
            getTrailingIcView().visibility = getTrailingIconVisibility()
        }

    /**
     * While loading, the spinner shows and any present text or icons become INVISIBLE rather than
     * GONE. They keep their space, so the button does not change size, while absent ones stay
     * GONE.
     */
    var showLoading: Boolean = false
        set(value) {
            field = value
            getButtonLoadingView().visibility = if (value) {
                View.VISIBLE
            } else {
                View.GONE
            }
            getLeadingIcView().visibility = getLeadingIconVisibility()
            getTrailingIcView().visibility = getTrailingIconVisibility()
            getButtonTextView().visibility = getButtonTextVisibility()
        }

    var buttonTextStr: String = ""
        set(value) {
            field = value
            getButtonTextView().text = value
            getButtonTextView().visibility = getButtonTextVisibility()
        }

    /**
     * The value is always stored, even before the drawable exists. applyButtonType later copies it
     * into each new drawable.
     */
    var radius: Float = 12.intDpToPx().toFloat()
        set(value) {
            if (this::commonButtonDrawable.isInitialized) {
                commonButtonDrawable.cornerRadius = value
            }
            field = value
        }

    /**
     * The message shown when the disabled button is pressed; an empty string means no toast.
     */
    var disableToast: String = ""

    /**
     * Child views are looked up by id on every access rather than cached.
     */
    private fun getButtonLoadingView() = findViewById<ProgressBar>(R.id.buttonLoadingView)

    private fun getButtonTextView() = findViewById<TextView>(R.id.buttonTextView)
    /**
     * Emptiness is checked first, so empty text stays GONE even while loading. The two icon rules
     * below follow the same order.
     */
    private fun getButtonTextVisibility(): Int {
        return if (buttonTextStr.isEmpty()) {
            View.GONE
        } else if (showLoading) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }

    private fun getLeadingIcView() = findViewById<ImageView>(R.id.iconView)
    private fun getLeadingIconVisibility(): Int {
        return if (leadingIcon == null) {
            View.GONE
        } else if (showLoading) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }

    private fun getTrailingIcView() = findViewById<ImageView>(R.id.rightIcon)
    private fun getTrailingIconVisibility(): Int {
        return if (trailingIcon == null) {
            View.GONE
        } else if (showLoading) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }

    private lateinit var buttonSize: UiKitWidgets.ButtonSize

    lateinit var buttonType: UiKitWidgets.ButtonStyle

    /**
     * The layout must be inflated first because the property setters look up child views. The
     * parsed size and style are then applied after the attribute array is recycled.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.common_button, this, true)
        context.obtainStyledAttributes(attrs, R.styleable.CommonButton).apply {
            leadingIcon = getDrawable(R.styleable.CommonButton_buttonIconLeading)
            trailingIcon = getDrawable(R.styleable.CommonButton_buttonIconTrailing)
            buttonTextStr = getString(R.styleable.CommonButton_buttonText) ?: ""
            val caches = UiKitWidgets
            buttonSize = caches.parseSize(getString(R.styleable.CommonButton_size) ?: "")
            buttonType = caches.parseStyle(getString(R.styleable.CommonButton_style) ?: "")
            disableToast = getString(R.styleable.CommonButton_disableToastStr) ?: ""
            // When the attribute is absent, the radius defaults to 12dp, the same value as the
            // field's initial value.
            radius = getDimension(R.styleable.CommonButton_radius, 12.intDpToPx().toFloat())
        }.recycle()

        setButtonSize(buttonSize)
        applyButtonType(buttonType)
    }

    /**
     * The arrays pair up by index. The state without state_enabled gets disabledColor, and the
     * enabled state gets enabledColor. Both arguments are color resource ids resolved with
     * getColor.
     */
    fun createStateColorList(enabledColor: Int, disabledColor: Int): ColorStateList {
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_enabled)
        )
        val colors = intArrayOf(
            context.getColor(disabledColor),
            context.getColor(enabledColor)
        )
        return ColorStateList(states, colors)
    }

    /**
     * Works the same as createStateColorList, but takes both color ids from a ButtonColor.
     */
    fun createButtonColorList(buttonColor: UiKitWidgets.ButtonColor): ColorStateList {
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_enabled)
        )
        val colors = intArrayOf(
            context.getColor(buttonColor.disabledColor()),
            context.getColor(buttonColor.enabledColor())
        )
        return ColorStateList(states, colors)
    }

    /**
     * The text style is skipped in the layout editor preview (isInEditMode). Icon sizes and
     * padding still apply there.
     */
    fun setButtonSize(buttonSize: UiKitWidgets.ButtonSize) {
        this.buttonSize = buttonSize
        if (!isInEditMode) {
            UiKitWidgets.applyTextStyle(getButtonTextView(), buttonSize)
        }
        updateIconSizes(buttonSize)
        setPadding(
            buttonSize.paddingHorizontal(),
            buttonSize.paddingVertical(),
            buttonSize.paddingHorizontal(),
            buttonSize.paddingVertical(),
        )
    }

    /**
     * Each call builds a fresh drawable that replaces the old background and takes its corner
     * radius from radius.
     */
    fun applyButtonType(buttonType: UiKitWidgets.ButtonStyle) {
        this.buttonType = buttonType
        commonButtonDrawable = RoundedGradientDrawable().apply {
            cornerRadius = radius
        }
        // A style with gradient colors gets a left-to-right gradient. Otherwise the background
        // uses a color state list that switches between the enabled and disabled background
        // colors.
        if (buttonType.background().gradientColors() != null) {
            commonButtonDrawable.colors = buttonType.background().gradientColors()!!.map { item ->
                context.getColor(item)
            }.toIntArray()
            commonButtonDrawable.shape = GradientDrawable.RECTANGLE
            commonButtonDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        } else {
            commonButtonDrawable.colors = null
            commonButtonDrawable.color = createButtonColorList(buttonType.background())
        }
        // The stroke color follows the enabled state: startColor is used when enabled and endColor
        // when disabled.
        if (buttonType.stroke() != null) {
            commonButtonDrawable.setStroke(
                buttonType.stroke()!!.width(),
                createStateColorList(
                    buttonType.stroke()!!.startColor(),
                    buttonType.stroke()!!.endColor()
                )
            )
        } else {
            // Without a stroke in the style, the width is 0, so nothing visible is drawn.
            commonButtonDrawable.setStroke(
                0,
                context.getColor(R.color.default_stroke_color)
            )
        }
        // A single list tints the text, the spinner and both icons, so they change color together
        // with the enabled state.
        val textColorList = createButtonColorList(buttonType.textColor())
        getButtonTextView().setTextColor(textColorList)
        getButtonLoadingView().indeterminateTintList = textColorList
        getLeadingIcView().imageTintList = textColorList
        getTrailingIcView().imageTintList = textColorList
        background = commonButtonDrawable
        // Assigning showLoading through its setter hides the spinner and recomputes the visibility
        // of the text and both icons.
        showLoading = false
    }

    /**
     * Both icons and the spinner become squares whose side equals buttonSize.height(), and the
     * text's minHeight matches that value. The layout params are reassigned so the view requests a
     * new layout.
     */
    fun updateIconSizes(buttonSize: UiKitWidgets.ButtonSize) {
        getLeadingIcView().layoutParams.let { layoutParams ->
            layoutParams.height = buttonSize.height()
            layoutParams.width = buttonSize.height()
            getLeadingIcView().layoutParams = layoutParams
        }
        getTrailingIcView().layoutParams.let { layoutParams ->
            layoutParams.height = buttonSize.height()
            layoutParams.width = buttonSize.height()
            getTrailingIcView().layoutParams = layoutParams
        }
        getButtonLoadingView().layoutParams.let { layoutParams ->
            layoutParams.height = buttonSize.height()
            layoutParams.width = buttonSize.height()
            getButtonLoadingView().layoutParams = layoutParams
        }
        getButtonTextView().minHeight = buttonSize.height()
    }

    /**
     * The toast appears only on ACTION_DOWN, so one press shows one toast. The event still goes to
     * the superclass either way.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!isEnabled && disableToast.isNotEmpty() && event != null && event.action == MotionEvent.ACTION_DOWN) {
            com.pelneren.moss.common.util.ResourceUtils.showToast(disableToast)
        }
        return super.onTouchEvent(event)
    }

    /**
     * The state is also passed down to the children. Enabling restores alpha 1 and the normal
     * gradient colors. Disabling swaps in the disabled gradient colors and applies disabledAlpha
     * to the text and icons, but not to the spinner.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        this.setEnabledRecursively(enabled)
        if (enabled) {
            getButtonTextView().alpha = 1f
            getLeadingIcView().alpha = 1f
            getTrailingIcView().alpha = 1f
            if (this::commonButtonDrawable.isInitialized && buttonType.background().gradientColors() != null) {
                commonButtonDrawable.colors =
                    buttonType.background().gradientColors()!!.map { item ->
                        context.getColor(item)
                    }.toIntArray()
            }
        } else {
            if (this::commonButtonDrawable.isInitialized && buttonType.background().gradientColors() != null) {
                commonButtonDrawable.colors =
                    buttonType.background().disabledGradientColors()!!.map { item ->
                        context.getColor(item)
                    }.toIntArray()
            }
            getButtonTextView().alpha = buttonType.disabledAlpha()
            getLeadingIcView().alpha = buttonType.disabledAlpha()
            getTrailingIcView().alpha = buttonType.disabledAlpha()
        }
    }

    /**
     * The selected state is passed down to every child as well.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        this.setSelectedRecursively(selected)
    }
}
