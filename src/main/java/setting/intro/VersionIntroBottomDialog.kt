/*
 * Shows a version introduction as a bottom sheet that binds its view model and itself into the
 * layout, colors the action button from versionBean, and dismisses itself when the visible
 * LiveData emits true. Each introConfig emission with a non-empty video URL is played through a
 * player controller and a player view, both built lazily on first use, so the view lifecycle and
 * binding must exist by then. Closing the sheet and following its action both dismiss it and then
 * ask the loaded PrivacyManager to show its dialog. Closing uses the parent's fragment manager;
 * the action uses whichever FragmentActivity resumes next.
 */
package setting.intro

import app.util.addActivityResumeListener
import android.app.Activity
import android.os.Bundle
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.sequence.ClaymoreServiceLoader
import com.drakeet.multitype.MultiTypeAdapter
import com.pelneren.moss.business.setting.impl.SettingRes
import com.pelneren.moss.common.uikit.widget.CommonButtonStyle
import com.pelneren.moss.common.uikit.widget.setColorType
import com.pelneren.moss.common.util.dismissSafely
import com.pelneren.moss.common.util.isFragmentActive
import com.pelneren.moss.mmplayer.widget.MMPlayerDelegate
import com.pelneren.moss.mmplayer.widget.PlayerView
import app.setting.databinding.SettingBaseBinding
import app.ui.dialog.BaseBottomSheetDialogFragment
import app.executor2.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.context.FragmentNavigation
import app.player2.MediaItem
import app.player2.PlayerConfig as PlayOptions
import app.player2.PlayerViewConfig
import app.popup.PopupManager
import privacy.PrivacyManager
import app.engine.PlayerEngine as VideoRender
import router.api.SchemeHandler

class VersionIntroBottomDialog : BaseBottomSheetDialogFragment() {

    companion object {
        const val TAG = "VersionIntroBottomDialog"

        /**
         * 显示版本介绍
         *
         * @param fragmentManager FragmentManager
         */
        fun show(fragmentManager: FragmentManager) {
            // A new instance is wrapped in SheetPopup and handed to PopupManager instead of being
            // shown on the fragment manager directly.
            PopupManager.showPopup(fragmentManager, SheetPopup(VersionIntroBottomDialog()))
        }
    }

    /**
     * Backs isHideable and starts false; nothing in this class sets it to true.
     */
    var dismissable = false

    override val isHideable: Boolean
        get() = dismissable

    override fun getLayoutId(): Int = SettingRes.layout.version_intro_bottom_dialog

    override fun createBinding(view: View): ViewBinding {
        // Setting the lifecycle owner lets the layout's LiveData expressions follow the view model
        // while the fragment is alive.
        return SettingBaseBinding.bind(view).apply {
            setViewModel(viewModel)
            setPresenter(this@VersionIntroBottomDialog)
            setLifecycleOwner(this@VersionIntroBottomDialog)
        }
    }

    /**
     * Null when the base binding is missing or is not a SettingBaseBinding.
     */
    val binding: SettingBaseBinding?
        get() = getBinding() as? SettingBaseBinding

    override val viewModel: VersionIntroViewModel by viewModels()

    /**
     * 适配器
     */
    val adapter = MultiTypeAdapter().apply {
        // Only SettingItemModel items have a binder registered.
        register(SettingItemModels.SettingItemModel::class.java, SettingItemModels())
    }

    /**
     * 播放控制器
     */
    val playerController: MMPlayerDelegate by lazy {
        // Lazy, so viewLifecycleOwner is read on first access; that access must happen while the
        // fragment's view exists.
        createPlayerController(this)
    }

    /**
     * 内容播放器
     */
    private val contentPlayer: PlayerView by lazy {
        // Built on the first playModel call, after the binding exists.
        createContentPlayer(this@VersionIntroBottomDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 监听
        viewModel.introConfig.observe(viewLifecycleOwner) {
            playModel(it)
        }

        // 根据数据调整 按钮颜色
        binding?.actionButton?.let {
            // A null versionBean, or a buttonColor matching no entry key, falls back to NEUTRAL.
            // The color is read once here, so later versionBean changes do not recolor the button.
            val buttonType = viewModel.versionBean.value?.buttonColor
            val type = CommonButtonStyle.ColorType.entries.firstOrNull { it.key == buttonType }
                ?: CommonButtonStyle.ColorType.NEUTRAL
            it.setColorType(type)
        }

        observeDismissEvents()
    }

    /**
     * 观察关闭事件，收到后关闭弹窗
     */
    fun observeDismissEvents() {
        // Only true dismisses; false emissions are ignored.
        viewModel.visible.observe(viewLifecycleOwner) { shouldDismiss ->
            if (shouldDismiss) {
                dismiss()
            }
        }
    }

    /**
     * 创建播放界面，失败时关闭弹窗并只保留封面
     *
     * @param dialog 提供绑定视图的弹窗
     */
    private fun createContentPlayer(dialog: VersionIntroBottomDialog): PlayerView {
        // If the binding is absent, ContentPlayerSurface throws, the sheet is dismissed, and a
        // CoverOnlySurface with no cover view is returned so the caller can still proceed.
        return try {
            ContentPlayerSurface(dialog)
        } catch (e: Exception) {
            dismissSafely(dialog)
            CoverOnlySurface()
        }
    }

    /**
     * 播放媒体
     */
    private fun playModel(model: MediaItem) {
        // 没有播放地址时不播放
        if (model.video.url().isEmpty()) return

        val player =
            playerController
        val playerView =
            contentPlayer
        // Plays looping and centered, with the first option set to true.
        val scaleMode = VideoRender.ScaleType.CENTER

        val options = PlayOptions(true, loop = true, scaleType = scaleMode)
        // pageName and sourcePage both use the enclosing page's key, or an empty string when no
        // page is found.
        val viewConfig = PlayerViewConfig(
            true,
            pageName = FragmentNavigation.findPage(this)?.key ?: "",
            sourcePage = FragmentNavigation.findPage(this)?.key ?: ""
        )
        player.play(model, playerView, options, viewConfig)
    }

    /**
     * 创建播放器
     *
     * @param fragment 提供 viewLifecycleOwner 的 Fragment
     */
    private fun createPlayerController(fragment: Fragment): MMPlayerDelegate {
        // Ties the controller to the view lifecycle rather than the fragment's own.
        return MMPlayerDelegate(fragment.viewLifecycleOwner)
    }

    /**
     * 直接关闭
     */
    fun onCloseClick() {
        // The coroutine runs in a new scope that is not tied to this fragment, so it continues
        // after the dismissal below.
        CoroutineScope(AppDispatchers.fastMain).launch {
            // 关闭当前版本更新页面
            dismissSafely(this@VersionIntroBottomDialog)

            val parent = parentFragment
            // The parent is checked after dismissing; the privacy dialog is shown in
            // parentFragmentManager only while that parent is still active.
            if (parent != null && isFragmentActive(parent)) {
                ClaymoreServiceLoader.loadFirst(PrivacyManager::class.java)
                    .showFragmentDialog(parentFragmentManager)
            }
        }
    }

    /**
     * 处理操作按钮点击，跳转后关闭弹窗
     */
    fun onActionButtonClick() {
        // Registered before the scheme is handled so the activity that resumes afterwards receives
        // the privacy dialog.
        addActivityResumeListener {
            onActionClick(it)
        }
        // A null versionBean or actionScheme passes an empty scheme.
        ClaymoreServiceLoader.loadFirst(SchemeHandler::class.java)
            .handleScheme(requireContext(), viewModel.versionBean.value?.actionScheme ?: "")

        // Dismissed only after requireContext has been used above, since the context is needed for
        // navigation.
        dismissSafely(this)
    }

    /**
     * The launched job is replaced by true, so the listener always receives true, even when the
     * activity is not a FragmentActivity and no dialog is shown.
     */
    private fun onActionClick(activity: Activity) = CoroutineScope(AppDispatchers.fastMain).launch {
        if (activity !is FragmentActivity) return@launch
        ClaymoreServiceLoader.loadFirst(PrivacyManager::class.java)
            .showFragmentDialog(activity.supportFragmentManager)
    }.let { true }


    /**
     * [PlayerView] 实现
     *
     * @param dialog 提供视频和封面视图的弹窗
     */
    class ContentPlayerSurface(dialog: VersionIntroBottomDialog) : PlayerView {

        /**
         * The binding!! calls throw when the binding is null, which createContentPlayer catches.
         */
        override val surfaceView: SurfaceView = dialog.binding!!.contentVideo

        override val coverView: ImageView = dialog.binding!!.contentImage

        override val listeners = mutableListOf<PlayerView.PlayerListener>()

        /**
         * attach, reset and setStateCallback do nothing; this surface only supplies the views and
         * a listener list.
         */
        override fun attach(model: MediaItem, viewConfig: PlayerViewConfig) {}

        override fun reset() {}

        override fun setStateCallback(callback: PlayerView.StateCallback) {}
    }

    /**
     * [PlayerView] 实现
     */
    class CoverOnlySurface : PlayerView {

        /**
         * Fallback surface with no cover view; all of its calls do nothing.
         */
        override var coverView: ImageView? = null

        override fun attach(model: MediaItem, viewConfig: PlayerViewConfig) {}

        override fun setStateCallback(callback: PlayerView.StateCallback) {}

        override val listeners = mutableListOf<PlayerView.PlayerListener>()

        override fun reset() {}
    }
}
