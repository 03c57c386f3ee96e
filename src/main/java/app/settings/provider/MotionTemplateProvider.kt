package app.settings.provider

import app.sequence.ClaymoreServiceLoader
import app.braritor.MotionEvent2
import ultron.setting.Supplier

class MotionTemplateProvider : Supplier<List<MotionEvent2>> {
    /**
     * Returns the list from the first registered TemplateSource on every call, with no
     * caching.
     */
    override fun get(): List<MotionEvent2> {
        return ClaymoreServiceLoader.loadFirst(TemplateSource::class.java).getTemplates()
    }
}
