/*
 * Turns motion data into CameraOption values stamped with this session's id. Shots from a motion
 * event go to a "shots" tab, with the event's id and title as the template. Free selections go to
 * a "free_selection" tab, which has no template.
 */
package creator.motion

import app.braritor.FreeSelection
import app.braritor.MotionEvent2
import app.braritor.Shot
import creator.panel.bean.CameraMotion
import creator.panel.bean.CameraOption
import creator.panel.bean.MotionTemplate

class MotionOptionSession(val sessionId: String) {

    fun buildShotsOption(motionEvent: MotionEvent2?): CameraOption {
        val shots: List<Shot>? = motionEvent?.shots
        // A null event or a null shot list gives an empty motion list instead of failing.
        val motions = if (motionEvent != null && shots != null) {
            shots.map { shot ->
                CameraMotion(
                    type = shot.type,
                    id = shot.id,
                    label = shot.label
                )
            }
        } else {
            emptyList()
        }
        // With no event the template is null, so the option is a shots tab with no motions and no
        // template.
        val motionTemplate = if (motionEvent != null) MotionTemplate(id = motionEvent.id, title = motionEvent.title) else null
        return CameraOption(
            tab = "shots",
            id = sessionId,
            motions = motions,
            template = motionTemplate
        )
    }

    /**
     * Each selection's category becomes the motion type and its name becomes the label.
     */
    fun buildFreeSelectionOption(list: List<FreeSelection>): CameraOption {
        val motions = list.map { freeSelection ->
            CameraMotion(
                type = freeSelection.category,
                id = freeSelection.id,
                label = freeSelection.name
            )
        }
        return CameraOption(
            tab = "free_selection",
            id = sessionId,
            motions = motions
        )
    }

}
