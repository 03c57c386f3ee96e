package app.settings.provider

import app.braritor.MotionEvent2

/**
 * Service that supplies the built-in motion templates of the create page (AppSetting.createMotionTemplate1 default).
 */
interface TemplateSource {
    fun getTemplates(): List<MotionEvent2>
}
