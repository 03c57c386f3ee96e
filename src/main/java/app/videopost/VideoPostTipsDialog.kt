/*
 * A bottom sheet that shows posting tips. It binds itself into the layout as viewModel, and its
 * closeDialog dismisses the sheet through dismissSafely.
 */
package app.videopost

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.detail.binding.ActionButtonBinding
import app.ui.dialog.BaseBottomSheetDialogFragment
import com.pelneren.moss.business.detail.impl.R
import com.pelneren.moss.common.util.dismissSafely

/**
 * 视频发布提示弹窗
 */
class VideoPostTipsDialog : BaseBottomSheetDialogFragment() {
    override fun getLayoutId(): Int = R.layout.detail_video_post_tips_dialog

    override fun createBinding(root: View): ViewBinding {
        return ActionButtonBinding.bind(root).apply {
            this.viewModel = this@VideoPostTipsDialog
            this.lifecycleOwner = this@VideoPostTipsDialog.viewLifecycleOwner
        }
    }

    fun closeDialog() {
        dismissSafely()
    }

    companion object {
        fun show(fragmentManager: FragmentManager) {
            // Every call adds a new instance, and the fixed tag does not prevent duplicates.
            VideoPostTipsDialog().show(fragmentManager, "VideoPostTipsDialog")
        }
    }
}
