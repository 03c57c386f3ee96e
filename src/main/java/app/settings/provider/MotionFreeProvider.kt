package app.settings.provider

import app.sequence.ClaymoreServiceLoader
import app.braritor.MotionItem
import defaults.IDefaultProvider

class MotionFreeProvider : IDefaultProvider<List<MotionItem>> {
    /**
     * Returns the list from the first registered MotionFreeSource on every call, with no caching.
     */
    override fun get(): List<MotionItem> {
        return ClaymoreServiceLoader.loadFirst(MotionFreeSource::class.java).get()
    }
}
