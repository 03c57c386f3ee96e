/*
 * Shows one guide bubble anchored to a view, built from a data-bound layout whose params supply
 * callbacks, offsets, picture size and an auto-dismiss time. show configures a PopupWindow and
 * stores it in popupWindow, then defers the real display until the app is in the foreground and
 * the anchor is ready. The deferred block compares against the stored reference, so a popup
 * cleared or replaced meanwhile never appears. Placement follows popupLocation, and before
 * drawing, alignArrow writes arrowMarginRight back into the bound params.
 */
package app.guide

import android.transition.Fade
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.core.view.doOnPreDraw
import app.log.Logger
import app.ui.binding.ImageGridBinding
import app.util.AppFrontBackHelper
import floatview.getMainHandler
import app.ui.display.intDpToPx
import com.pelneren.moss.common.util.getScreenWidth
import com.pelneren.moss.common.util.isContextActive
import com.pelneren.moss.common.util.runWhenReady
import com.pelneren.moss.common.util.setHeight
import com.pelneren.moss.common.util.setWidth
import kotlin.math.abs

class GuidePopupWindow {

    companion object {
        val TAG = "GuidePopupWindow"
        val SPACING = 10.intDpToPx
    }

    /**
     * Current popup, or null when none is pending or showing; the deferred display code shows a
     * popup only while it is still held here.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * Returns true only when a popup was held and dismissed, which lets show act as a toggle.
     */
    fun dismissPopup(): Boolean {
        popupWindow?.let { popup ->
            popup.dismiss()
            popupWindow = null
            return true
        }
        return false
    }

    fun show(anchor: View?, param: GuideParams) {
        // Calling show while a popup is held only closes that popup and shows nothing new.
        if (dismissPopup() || anchor == null) return
        val context = anchor.context
        PopupWindow(context).apply {
            enterTransition = Fade()
            exitTransition = Fade()
            setBackgroundDrawable(null)
            val binding = ImageGridBinding.inflate(LayoutInflater.from(context))
            contentView = binding.root
            setOnDismissListener {
                Logger.logProduction(TAG) { "dismiss" }
                param.onDismissListener?.invoke()

                // Clearing waits 300 ms and happens only if no newer popup took the field. Until
                // then dismissPopup still finds this popup, so a show call in that window just
                // clears it.
                getMainHandler().postDelayed({
                    if (popupWindow === this@apply) popupWindow = null
                }, 300)
            }

            binding.bottomIcon.setOnClickListener {
                param.onCancelListener?.invoke()
                this.dismiss()
            }

            contentView.setOnClickListener {
                param.onClickListener.invoke()
                dismissPopup()
            }
            // Runs once just before the first draw, when the arrow and anchor screen positions can
            // be read.
            contentView.doOnPreDraw {
                alignArrow(anchor, binding, param)
            }

            isFocusable = false
            isOutsideTouchable = true
            // Oversized pictures are scaled to fit the screen with their aspect kept, e.g.
            // 1200x600 px with maxW 1000 gives ratio 0.833 and 1000x500.
            param.bubbleConfig?.takeIf { it.isPicture() }?.let { bubbleConfig ->
                var wDp = bubbleConfig.pictureWidth.intDpToPx
                var hDp = bubbleConfig.pictureHeight.intDpToPx
                val maxW = context.getScreenWidth() - 8.intDpToPx
                if (wDp > maxW) {
                    val ratio = maxW.toFloat() / wDp.toFloat()
                    wDp = maxW
                    hDp = (hDp * ratio).toInt()
                }
                binding.primaryIcon.setWidth(wDp)
                binding.primaryIcon.setHeight(hDp)
            }
            binding.viewModel = param
            binding.executePendingBindings()

            // Both specs 0 mean UNSPECIFIED, so this yields the content's natural size, which the
            // offsets below use before the popup is shown.
            binding.root.measure(0, 0)
            AppFrontBackHelper.runWhenForeground {
                anchor.runWhenReady {
                    if (popupWindow !== this@apply) return@runWhenReady
                    Logger.logProduction(TAG) { "show" }
                    when (param.popupLocation) {
                        Alignment.TOP -> {
                            val sb = getScreenBounds(anchor)
                            Logger.logDebug("xx") {
                                val contentHeight = binding.root.measuredHeight
                                "anchorLocation: $sb, popupContentHeight: $contentHeight"
                            }

                            val contentHeight = binding.root.measuredHeight
                            val contentWidth = binding.root.measuredWidth
                            val arrowWidth = binding.leftIcon.measuredWidth / 2
                            // Centers the popup on the anchor, then shifts it right by half the
                            // leftIcon width. Example: anchor left 100, width 200, content 300,
                            // leftIcon 40 gives 100+100-150+20 = 70.
                            val leftX = sb.left + sb.width() / 2 - (contentWidth / 2) + arrowWidth
                            // Puts the popup's bottom edge at the anchor's top, raised by yOffset.
                            val topY = (sb.top) - contentHeight - param.yOffset
                            showAtLocation(anchor, Gravity.NO_GRAVITY, leftX, topY)
                            // Re-anchor above the view if the content height changed after layout
                            contentView.doOnPreDraw {
                                // If the shown height differs from the pre-show measure by more
                                // than 20 px, the popup is moved so that its bottom again sits at
                                // the anchor's top.
                                if ((abs(contentView.measuredHeight - contentHeight)) > 20) {
                                    Logger.logDebug("xx") {
                                        "go here"
                                    }
                                    this@apply.update(
                                        leftX,
                                        sb.top - contentView.measuredHeight,
                                        contentView.measuredWidth,
                                        contentView.measuredHeight
                                    )
                                }
                            }
                        }

                        Alignment.BOTTOM -> {
                            // Drops below the anchor, centered horizontally: content 300 and
                            // anchor 200 give an x offset of xOffset - 50.
                            showAsDropDown(
                                anchor,
                                param.xOffset - (binding.root.measuredWidth - anchor.measuredWidth) / 2,
                                param.yOffset
                            )
                        }

                        Alignment.RIGHT -> {
                            // Starts at the anchor's right edge. Since a drop-down starts at the
                            // anchor's bottom, subtracting half of contentH+anchorH centers the
                            // popup vertically: anchor 100 and content 60 give -80, so the popup's
                            // center sits 50 px below the anchor's top.
                            showAsDropDown(
                                anchor,
                                param.xOffset + (anchor.measuredWidth),
                                param.yOffset - (contentView.measuredHeight + anchor.measuredHeight) / 2
                            )
                        }

                        else -> {
                            showAsDropDown(
                                anchor,
                                param.xOffset - (binding.root.measuredWidth - anchor.measuredWidth) / 2,
                                param.yOffset
                            )
                        }
                    }
                    // -1 turns auto-dismiss off. Otherwise the popup is dismissed after that many
                    // ms, but only if the context is still active.
                    if (param.autoDismissDuration != -1L) {
                        getMainHandler().postDelayed({
                            if (context.isContextActive()) {
                                Logger.logProduction(TAG) { "auto dismiss:${param.autoDismissDuration}" }
                                this@apply.dismiss()
                            }
                        }, param.autoDismissDuration)
                    }
                    param.onShownListener?.invoke()
                }
            }
            // Assigned when setup ends; the deferred block checks this reference before showing.
            popupWindow = this
        }
    }

    // Realigns the arrow relative to the anchor once the popup has been laid out
    private fun alignArrow(
        anchor: View,
        binding: ImageGridBinding,
        params: GuideParams,
    ) {
        // Only the TOP and BOTTOM layouts carry an arrow that needs aligning.
        if (params.popupLocation != Alignment.TOP && params.popupLocation != Alignment.BOTTOM) return
        val anchorBound = getScreenBounds(anchor)
        val arrowView = if (params.popupLocation == Alignment.TOP) binding.secondaryIcon else binding.leftIcon
        val arrowBound = getScreenBounds(arrowView)
        val arrowCenter = (arrowBound.left + arrowBound.right) / 2
        // (right+right)/2 is just right, so this is the arrow center minus the anchor center.
        // Example: arrow center 220, anchor 100..300 gives 220-300+100 = 20.
        params.arrowMarginRight = arrowCenter - (anchorBound.right + anchorBound.right) / 2 + anchorBound.width() / 2
        // Rebinding right away lets the new margin reach the layout before this draw.
        binding.viewModel = params
        binding.executePendingBindings()
    }
}
