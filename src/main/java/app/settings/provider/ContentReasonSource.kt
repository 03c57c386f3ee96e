package app.settings.provider

import feedback.bean.AppealOptionBean

/**
 * Service that supplies the built-in reasons offered when appealing a generated result (AppSetting.appealOptions default).
 */
interface ContentReasonSource {
    fun getContentReasons(): List<AppealOptionBean>
}
