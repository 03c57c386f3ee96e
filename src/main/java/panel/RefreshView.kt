package panel

import app.payment.model.ModelSetting

/**
 * 生成设置面板的行。
 */
object RefreshView {
    /**
     * 一行设置：标题、对应的参数与可选值（ModelControl 里的列表）。
     */
    data class RefreshViewDefaults(
        val title: String,
        val type: ParamDraft,
        val options: List<ModelSetting>,
    )
}
