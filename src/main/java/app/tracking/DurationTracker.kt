/*
 * Times named events in one shared map, where each start keeps two entries: one under the plain
 * event name and one under a unique label that is returned to the caller. Pause, resume and the
 * phase methods act only on the entry whose key they are given. endTracking removes both entries
 * and sends the ended model, merged with extra parameters, to the Watchdog listener. Every method
 * is synchronized on the object.
 */
package app.tracking

import app.duration.DurationModel
import app.watchdog.Watchdog
import java.util.LinkedHashMap
import java.util.UUID

object DurationTracker {

    /**
     * Insertion-ordered map whose keys are both plain event names and labels; each start adds two
     * keys.
     */
    @JvmField
    val trackedDurations: MutableMap<String, DurationModel> = LinkedHashMap()

    /**
     * 上报埋点：apm事件上报结束
     */
    @Synchronized
    fun endTracking(eventName: String, extraParams: Map<String, Any>) {
        // 49 = "_" + 36 位 UUID + "_" + "$apm_suffix"
        val finalEventName = if (eventName.endsWith("_\$apm_suffix") && eventName.length > 49) {
            eventName.substring(0, eventName.length - 49)
        } else {
            eventName
        }
        val trackedResultValue = trackedDurations.remove(eventName)
        trackedResultValue?.endTime = System.currentTimeMillis()
        // Ending by plain name finds the partner entry through the model's label, and ending by
        // label finds it through the plain name, so either key clears both entries. An unknown key
        // reports nothing.
        if (trackedResultValue != null) {
            if (finalEventName == eventName) {
                trackedDurations.remove(trackedResultValue.label)
            } else {
                trackedDurations.remove(finalEventName)
            }
            // Where keys collide, the model's values replace those in extraParams.
            Watchdog.listener?.onEvent(
                finalEventName,
                (extraParams + trackedResultValue.toMap()).toMutableMap()
            )
            Watchdog.logDebug { "trackDurationEnd:$trackedDurations--trackedResultValue:$trackedResultValue" }
        }
    }

    /**
     * 暂停上报
     */
    @Synchronized
    fun pauseTracking(eventName: String) {
        trackedDurations[eventName]?.let {
            Watchdog.logDebug { "trackDurationPause:$eventName" }
            it.pause()
        }
    }

    /**
     * 上报某个阶段结束
     */
    @Synchronized
    fun endPhase(eventName: String, phase: String) {
        trackedDurations[eventName]?.let {
            // A phase that was never started is ignored.
            it.phaseCollect[phase]?.endTime = System.currentTimeMillis()
            Watchdog.logDebug { "trackDurationPhaseEnd:eventName->$eventName,phase->$phase,phaseModel->${it.phaseCollect[phase]},trackedMap->$trackedDurations" }
        }
    }

    /**
     * 上报某个阶段开始
     */
    @Synchronized
    fun startPhase(eventName: String, phase: String) {
        trackedDurations[eventName]?.let {
            // Starting a phase again replaces its earlier model.
            it.phaseCollect[phase] = DurationModel(phase)
            Watchdog.logDebug { "trackDurationPhaseStart:eventName->$eventName,phase->$phase,trackedMap->$trackedDurations" }
        }
    }

    /**
     * 恢复上报
     */
    @Synchronized
    fun resumeTracking(eventName: String) {
        trackedDurations[eventName]?.let {
            it.resume()
            Watchdog.logDebug { "trackDurationResume:$it" }
        }
    }

    /**
     * apm事件上报开始
     */
    @Synchronized
    fun startTracking(eventName: String): String {
        // Hyphens become underscores, so the UUID stays 36 characters long and the label suffix
        // matches the 49 characters stripped in endTracking.
        val uuidSuffix = UUID.randomUUID().toString().replace("-", "_")
        val label = String.format("%s_%s_%s", eventName, uuidSuffix, "\$apm_suffix")
        trackedDurations[eventName] = DurationModel(eventName).apply {
            this.label = label
        }
        // The label entry is a separate model with no label of its own, so timing and phases
        // recorded under one key do not appear under the other.
        trackedDurations[label] = DurationModel(eventName)
        Watchdog.logDebug { "trackDurationStart:eventName->$eventName,trackedMap->$trackedDurations" }
        return label
    }
}
