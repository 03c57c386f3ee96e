package app.settings.provider

import app.braritor.MotionItem

/**
 * Service that supplies the built-in camera movements offered in the free-motion picker (AppSetting.createFreeMotion1 default).
 */
interface CameraMovementSource {
    fun getCameraMovements(): List<MotionItem>
}
