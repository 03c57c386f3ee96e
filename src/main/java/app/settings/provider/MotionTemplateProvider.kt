/*
 * Supplies the default list of motion templates, each a MotionEvent2, from the first
 * TemplateSource that ClaymoreServiceLoader finds.
 */
package app.settings.provider

import app.sequence.ClaymoreServiceLoader
import app.braritor.MotionEvent2 as MotionTemplateItem
import ultron.setting.Supplier as IDefaultProvider

class MotionTemplateProvider : IDefaultProvider<List<MotionTemplateItem>> {
    override fun get(): List<MotionTemplateItem> {
        return ClaymoreServiceLoader.loadFirst(TemplateSource::class.java).getTemplates()
    }
}
