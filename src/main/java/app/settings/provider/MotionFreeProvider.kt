/*
 * Supplies the default MotionItem list from the camera movements of the first CameraMovementSource
 * that ClaymoreServiceLoader finds.
 */
package app.settings.provider

import app.sequence.ClaymoreServiceLoader
import app.braritor.MotionItem
import ultron.setting.Supplier as IDefaultProvider

class MotionFreeProvider : IDefaultProvider<List<MotionItem>> {
    override fun get(): List<MotionItem> {
        return ClaymoreServiceLoader.loadFirst(CameraMovementSource::class.java).getCameraMovements()
    }
}
