/*
 * Shows a bottom-sheet dialog after a failed face detection, with a row of five icons sized to the
 * screen and an optional change-picture option driven by an argument. show() puts that flag and
 * the page info into the arguments and sets the dismiss callback. initViews lays out the icons and
 * copies the flag into showChangePic, which the layout's data binding reads with this dialog as
 * its model. confirm marks the picture as changed before dismissing, and onDismiss passes that
 * flag to the callback. A view event is tracked once the view is created.
 */
package app.ui.facedetect

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment as H_2
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import app.create.CreateType
import app.event.Event
import page.PageInfo
import app.ui.context.PageState
import app.ui.context.putPageInfo
import app.ui.delegate.PageStateDelegate
import app.ui.dialog.BaseBottomSheetDialogFragment
import app.ui.display.dpToPxRounded
import app.util.setValueSafe
import com.pelneren.moss.business.creator.impl.CreatorRes
import app.creator.binding.CreatorFaceDetectFailDialogBinding
import com.pelneren.moss.business.creator.impl.image.ui.widget.IconImageView
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.dismissSafely

/**
 * 人脸检测失败弹窗
 */
class FaceDetectFailDialog : BaseBottomSheetDialogFragment(), PageState<PageInfo> by PageStateDelegate<PageInfo>() {
    override fun getLayoutId(): Int = CreatorRes.LayoutId.faceDetectFailDialog
    override val isCancelableOutside: Boolean = true
    override val isHideable: Boolean = true

    override fun getKey(): String = pageName

    /**
     * Falls back to TAG when result gives no parent page; the value also serves as this dialog's
     * key.
     */
    private val pageName by lazy {
        result?.parentPage ?: TAG
    }

    /**
     * Starts as false and is set from the arguments in initViews.
     */
    val showChangePic = MutableLiveData(false)
    private val iconResIds = listOf(
        CreatorRes.IconRes.icon1,
        CreatorRes.IconRes.icon2,
        CreatorRes.IconRes.icon3,
        CreatorRes.IconRes.icon4,
        CreatorRes.IconRes.icon5
    )
    /**
     * Receives true only when the dialog was closed through confirm.
     */
    var onDismissCallback: ((Boolean) -> Unit)? = null

    /**
     * 是否点击了更换图片按钮
     */
    private var picChanged: Boolean = false

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // Clears the container first so that a repeated initViews does not add a second row.
        getBinding().rootLayout.removeAllViews()
        val totalCount = iconResIds.size
        // Example: a 1080 px screen at 3x density leaves 1080 − 120 = 960 px. Five items with four
        // 12 px gaps give (960 − 48) / 5 = 182 px each, with integer division dropping any
        // remainder.
        val totalWidth = ResourceUtils.getScreenWidth(view.context) - dpToPxRounded(20f) * 2
        val itemWidth = (totalWidth - dpToPxRounded(4f) * (totalCount - 1)) / totalCount
        iconResIds.forEachIndexed { index, iconResId ->
            val iconImageView = IconImageView(view.context).apply {
                imageResId = iconResId
                // Only the first icon gets the selected indicator.
                imageIconResId = if (index == 0) CreatorRes.IconRes.selectedIndicator else CreatorRes.IconRes.unselectedIndicator
            }
            val params = LinearLayout.LayoutParams(itemWidth, itemWidth).apply {
                // The outer edges get no margin and each inner side gets 2 dp, so neighbouring
                // icons sit 4 dp apart, matching the gaps subtracted above.
                if (index == 0) {
                    marginEnd = dpToPxRounded(2f)
                } else if (index == totalCount - 1) {
                    marginStart = dpToPxRounded(2f)
                } else {
                    marginStart = dpToPxRounded(2f)
                    marginEnd = dpToPxRounded(2f)
                }
            }
            getBinding().rootLayout.addView(iconImageView, params)
        }
        // A missing arguments bundle or a missing key yields false.
        showChangePic.setValueSafe(arguments?.getBoolean(KEY_SHOW_CHANGE_PIC, false) ?: false)
    }

    override fun createBinding(view: View): ViewBinding {
        return CreatorFaceDetectFailDialogBinding.bind(view).also { binding ->
            binding.lifecycleOwner = viewLifecycleOwner
            binding.model = this@FaceDetectFailDialog
            binding.executePendingBindings()
        }
    }

    override fun getBinding(): CreatorFaceDetectFailDialogBinding {
        return super.getBinding() as CreatorFaceDetectFailDialogBinding
    }

    /**
     * The flag must be set before dismissing, because onDismiss reads it.
     */
    fun confirm() {
        this.picChanged = true
        dismissSafely()
    }

    fun cancel() {
        dismissSafely()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke(picChanged)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onAttachFragment(this)
        // The tracked function comes from the ParentPageArgs page. It defaults to I2V when result
        // is another type or carries no page.
        val function = (result as? ParentPageArgs)?.page?.trackValue ?: CreateType.I2V.trackValue
        val event = Event(
            eventName = "detection_fail_popup_view",
            params = mutableMapOf<String, Any>("function" to function)
        )
        event.trackFragment(this@FaceDetectFailDialog)
    }

    companion object {
        fun show(
            fragment: H_2,
            showChangePic: Boolean,
            args: ParentPageArgs? = null,
            onDismissCallback: ((Boolean) -> Unit)
        ) {
            // The flag and page info travel in the arguments bundle, while the callback is held
            // only on this instance.
            FaceDetectFailDialog().also {
                val bundle = bundleOf(KEY_SHOW_CHANGE_PIC to showChangePic)
                bundle.putPageInfo(args)
                it.arguments = bundle
                it.onDismissCallback = onDismissCallback
            }.showDialog(fragment, TAG)
        }

        const val TAG = "FaceDetectFailDialog"

        const val KEY_SHOW_CHANGE_PIC = "key_show_change_pic"
    }
}
