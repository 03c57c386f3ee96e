package app.settings.provider

import app.sequence.ClaymoreServiceLoader
import app.braritor.MotionItem
import ultron.setting.Supplier

class MotionFreeProvider : Supplier<List<MotionItem>> {
    /**
     * Returns the list from the first registered CameraMovementSource on every call, with no caching.
     */
    override fun get(): List<MotionItem> {
        return ClaymoreServiceLoader.loadFirst(CameraMovementSource::class.java).getCameraMovements()
    }
}
