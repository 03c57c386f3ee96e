/*
 * Shows the image passed in by the host activity, asks the view model to detect subjects in it,
 * lets the user pick one and returns the pick to the caller. setupViews first checks the input. It
 * then registers observers before starting detection, so the view model's LiveData drives the
 * detect layout and the visibility of the content and title. If detection ends in an empty state,
 * a failure dialog opens, and its cancel path goes through onChangeCharacterClicked, which may
 * post an event before finishing. Confirming writes the selected subject as the result under
 * IMAGE_KEY and finishes the host. Every tracking event reports the create type, falling back to
 * S2V.
 */
package com.pelneren.moss.business.creator.impl.detect.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import org.greenrobot.eventbus.EventBus as EventCenter
import com.pelneren.moss.business.creator.impl.R
import app.creator.binding.CreatorDetectBinding
import app.creator.binding.DetectLayoutBinding as CreatorBrariTorFragmentBinding
import com.pelneren.moss.common.util.finishHostActivity
import com.pelneren.moss.common.util.gone
import com.pelneren.moss.common.util.isFragmentActive
import com.pelneren.moss.common.util.showToast
import com.pelneren.moss.common.util.stringOf
import com.pelneren.moss.common.util.tryOrNull
import com.pelneren.moss.common.util.visible
import app.create.CreateType
import app.create.BrariTorParam
import app.event.Event
import app.executor2.AppDispatchers
import app.ui.facedetect.FaceDetectFailDialog
import app.ui.facedetect.ParentPageArgs
import fragment.ParamsHolder
import kotlinx.coroutines.launch
import media.ShowImageSelectDialogEvent as CreditCombo
import page.PageInfo
import app.ui.context.PageState as PageParamsOwner
import app.paging.EmptyState
import app.paging.LoadFragment
import app.paging.LoadingState
import app.evdetro.BrariTorViewModel

/**
 * 概述：人脸检测Fragment
 *
 */
class BrariTorFragment : LoadFragment(), PageParamsOwner<PageInfo> by ParamsHolder() {
    companion object {
        const val TAG = "BrariTorFragment"

        fun newInstance(intent: Intent): BrariTorFragment {
            return BrariTorFragment().apply {
                // Only the IMAGE_KEY extra is copied into the arguments; a missing extra stores
                // null there.
                arguments = bundleOf(
                    BrariTorActivity.IMAGE_KEY to intent.getParcelableExtra<Parcelable>(BrariTorActivity.IMAGE_KEY),
                )
            }
        }
    }

    override val layoutRes: Int = R.layout.creator_subject_detect_fragment

    override val binding: CreatorBrariTorFragmentBinding
        get() = super.binding as CreatorBrariTorFragmentBinding

    /**
     * Read once and lazily; any failure while reading becomes null, which makes setupViews close
     * the page.
     */
    val detectImage: BrariTorParam? by lazy {
        tryOrNull {
            requireArguments().getParcelable<BrariTorParam>(BrariTorActivity.IMAGE_KEY)
        }
    }

    /**
     * Inflated lazily on first use as the error view, with this fragment bound as the layout's
     * viewModel variable.
     */
    private val rootView: View by lazy {
        val binding = CreatorDetectBinding.inflate(LayoutInflater.from(requireContext()))
        binding.viewModel = this
        binding.root
    }

    override val viewModel: BrariTorViewModel = BrariTorViewModel()

    override fun getErrorView(): View =
        rootView

    override fun getKey(): String =
        "character_detection_page"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onAttachFragment(this)
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        super.setupViews(view, savedInstanceState)
        // This guard is what makes the non-null assertions in detectSubject hold, so it must run
        // before detection starts.
        if (null == detectImage) {
            closePage()
            return
        }
        // 绑定ViewModel
        bindViewModel()
        // 开始检测
        detectSubject()

    }

    /**
     * bind data
     */
    override fun bindView(view: View): ViewBinding {
        // executePendingBindings applies the fragment variable right away instead of waiting for
        // the next frame.
        return CreatorBrariTorFragmentBinding.bind(view).apply {
            detectViewModel = this@BrariTorFragment
            lifecycleOwner = viewLifecycleOwner
            executePendingBindings()
        }
    }

    fun closePage() {
        finishHostActivity()
    }

    /**
     * 绑定数据
     */
    fun bindViewModel() {
        // 观察数据
        viewModel.subjectList.observe(viewLifecycleOwner) { subjects ->
            // 加载到subject列表
            binding.detectLayout.setSubjects(subjects)
        }
        // This fires on every change, including a change to null, so a click event may be logged
        // with a null image_url.
        viewModel.selectedSubject.observe(viewLifecycleOwner) { selectedSubject ->
            // 选中的subject发生改变
            Event(
                "character_choose_click",
                mapOf(
                    "image_url" to selectedSubject?.cdnUrlValue,
                    "function" to (this.detectImage?.typeOption?.value ?: CreateType.S2V.value)
                )
            ).trackFragment(this)
            binding.detectLayout.setSelectedSubject(selectedSubject?.characterIDValue)
        }
        viewModel.imageUrl.observe(viewLifecycleOwner) { url ->
            // image的url发生变化，去掉query部分
            var safeUrl = url
            if (safeUrl.contains("?")) {
                safeUrl = safeUrl.substring(0, safeUrl.indexOf("?"))
            }
            binding.detectLayout.loadImage(safeUrl)
        }
        viewModel.pageState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is EmptyState -> {
                    // An empty result shows the failure dialog and hides the content and title;
                    // any state other than empty or loading shows both.
                    showDetectFailDialog()
                    binding.contentFrame.gone()
                    binding.titleText.gone()
                }

                is LoadingState -> {
                    binding.contentFrame.gone()
                    binding.titleText.gone()
                }

                else -> {
                    binding.contentFrame.visible()
                    binding.titleText.visible()
                }
            }
        }
        // subject选择回调
        binding.detectLayout.setOnSubjectSelectedListener { characterId ->
            viewModel.selectSubject(characterId)
        }
    }

    fun showDetectFailDialog() {
        lifecycleScope.launch(AppDispatchers.fastMain) {
            // The dialog is posted on a coroutine, so the fragment may no longer be active when it
            // runs; in that case nothing is shown.
            if (!isFragmentActive()) return@launch
            FaceDetectFailDialog.show(this@BrariTorFragment, true, ParentPageArgs(this@BrariTorFragment.detectImage?.typeOption, this@BrariTorFragment.getKey())) { cancel ->
                if (cancel) {
                    // Only a cancel result leaves the page. Otherwise the dialog closes and the
                    // page stays with its content hidden.
                    this@BrariTorFragment.onChangeCharacterClicked()
                }
            }
        }
    }

    fun onChangeCharacterClicked() {
        Event(
            "change_character_click",
            mapOf("function" to (this.detectImage?.typeOption?.value ?: CreateType.S2V.value))
        ).trackFragment(this)

        // The event is posted only when the input flag is exactly true; a null flag counts as
        // false.
        if (this.detectImage?.isPostChangeEventOption == true) {
            EventCenter.getDefault().post(CreditCombo())
        }

        finishHostActivity()
    }

    /**
     * 用户点击确认
     */
    fun onConfirmClicked() {
        val result = viewModel.selectedSubject.value
        // With no selection, the user gets a toast and the page stays open, with no tracking or
        // result.
        if (null == result) {
            showToast(stringOf(R.string.creator_subject_detect_select_tip))
            return
        }
        Event(
            "character_choose_confirm_click",
            mapOf(
                "image_url" to (viewModel.selectedSubject.value?.cdnUrlValue ?: ""),
                "function" to (this.detectImage?.typeOption?.value ?: CreateType.S2V.value)
            )
        ).trackFragment(this)
        // save到character library
        viewModel.saveToCharacterLib(listOf(result.characterIDValue))
        // result
        activity?.run {
            setResult(Activity.RESULT_OK, Intent().apply {
                // The result is a copy of the selected subject with newFileID replaced by the view
                // model's selected id. The contract parses it as BrariTorInfo.
                putExtra(BrariTorActivity.IMAGE_KEY, result.copy(newFileID = viewModel.selectedSubjectId))
            })
        }
        // The host is finished even when activity was null and no result was set.
        finishHostActivity()
    }

    /**
     * 检测图片中的subject
     */
    fun detectSubject() {
        lifecycleScope.launch {
            // Detection runs in lifecycleScope, so it is cancelled when the fragment is destroyed.
            // The non-null assertions rely on the null check in setupViews.
            viewModel.detectSubject(this@BrariTorFragment.detectImage!!.imageOption, this@BrariTorFragment, this@BrariTorFragment.detectImage!!.typeOption)
        }
    }

}
