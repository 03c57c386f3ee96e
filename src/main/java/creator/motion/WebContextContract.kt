/*
 * Lists what the create page's H5 host must answer: attachment to its fragment, focus and blur
 * requests, and a set of on* notifications. Each notification carries one native-side event, such
 * as a panel showing or hiding, a setting, camera or reference-image change, or a cleared prompt,
 * to the page with its own payload type.
 */
package creator.motion

import android.webkit.WebView
import app.create.CreateType
import app.create.Image
import app.create.SettingOption
import com.pelneren.moss.business.creator.impl.create.ui.VideoCreateFragment
import creator.panel.bean.OnCameraChangedResp
import creator.panel.bean.OnCreatePanelDidShowResp

/**
 * 创作页 H5 的宿主能力：挂载 WebView 与桥，并把原生侧的变化通知给页面。
 * 由 CreatePageWebContextDelegate 实现，VideoCreateFragment 通过委托对外提供。
 */
interface WebContextContract {

    /** 当前运镜面板的会话，构建发给页面的相机选项时使用。 */
    var monitorListener: MotionOptionSession?

    var webView: WebView

    fun attachFragment(container: VideoCreateFragment)

    fun requestFocus()

    fun requestBlur()

    fun onReferImageChanged(newImage: Image)

    fun onPageInitFinish(createType: CreateType?)

    fun onCreatePanelDidHide()

    fun onCreatePanelDidShow(data: OnCreatePanelDidShowResp)

    fun onSettingChanged(data: SettingOption)

    fun onCameraChanged(data: OnCameraChangedResp)

    fun onPromptClear()

    fun runBeforeTimeout(func: () -> Unit)

    fun runAfterPageInit(func: () -> Unit)
}
