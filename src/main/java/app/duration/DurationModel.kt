/*
 * Measures wall-clock time for a named task, minus any paused time, and keeps named child phases
 * in a lazily created map. pause and resume are passed down to every child phase. toMap reports
 * this model's duration and each child's duration, keyed by phase name. endTime starts at -1 and
 * is set from outside; until then duration is not meaningful.
 */
package app.duration

import androidx.collection.ArrayMap
import app.watchdog.Watchdog

class DurationModel(
    val name: String,
) {
    private val startTime = System.currentTimeMillis()
    var label: String = ""
    var pauseDuration = 0L
    var pauseStartTime = -1L
    var endTime = -1L
    val phaseCollect: ArrayMap<String, DurationModel> by lazy { createPhaseCollect() }
    /**
     * Example: startTime 1000, endTime 5000 and pauseDuration 1500 give 2500. An unset endTime of
     * -1 gives a negative value.
     */
    val duration: Long
        get() = (endTime - startTime) - pauseDuration

    // Only a running (not yet ended) model can be paused; child phases are paused with it.
    fun pause() {
        if (endTime != -1L) return
        pauseStartTime = System.currentTimeMillis()
        phaseCollect.values.forEach { it.pause() }
    }

    fun resume() {
        // -1 means not paused, so calling resume without a pause changes nothing.
        if (pauseStartTime == -1L) return
        pauseDuration += System.currentTimeMillis() - pauseStartTime
        pauseStartTime = -1L
        phaseCollect.values.forEach { it.resume() }
    }

    fun toMap(): MutableMap<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        map["duration"] = duration
        Watchdog.logDebug { describePhases(this) }
        for (key in phaseCollect.keys) {
            val childModel = phaseCollect[key]
            Watchdog.logDebug { describeAddedResult(key, childModel) }
            // A null child is reported as -1.
            map[key] = childModel?.duration ?: -1L
        }
        return map
    }

    override fun toString(): String {
        return "startTime:$startTime,endTime:$endTime，endTime-startTime:${endTime - startTime},phaseCollect:$phaseCollect,duration:$duration,pauseDuration:$pauseDuration"
    }


    companion object {
        private fun createPhaseCollect() = ArrayMap<String, DurationModel>()
        private fun describePhases(model: DurationModel) = "resultToMap:phaseCollect->${model.phaseCollect}"
        private fun describeAddedResult(name: String, model: DurationModel?) = "add Result:name->$name,model->$model"
        
    }

}
