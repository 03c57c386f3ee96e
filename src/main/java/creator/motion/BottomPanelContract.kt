package creator.motion

import com.pelneren.moss.business.creator.impl.create.ui.VideoCreateFragment
import creator.panel.bean.ShowCreatePanelReq

/**
 * 创作页底部面板（键盘 / 运镜面板）的切换能力，由 CreatePageBottomPanelDelegate 实现。
 */
interface BottomPanelContract {

    /** 页面视图创建后挂载底部面板。 */
    fun VideoCreateFragment.onViewCreated()

    /** 切换到指定面板；NONE 收起键盘与运镜面板。 */
    fun switchBottomPanelTab(tab: MotionType, param: ShowCreatePanelReq?)
}
