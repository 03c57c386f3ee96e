/*
 * Tracks which phases of one timeline have been reported, and sends each phase report as a page
 * event. Success and failure reports build a status map, pass it to reportPhaseEvent, and only
 * then mark the phase as reported. runOncePerPhase lets callers skip phases that are already
 * marked.
 */
package timeline

import app.create.CreateType
import app.event.Event
import app.ui.context.PageState
import com.pelneren.moss.common.util.ResourceUtils
import monitor.MonitorEvent
import java.util.UUID

/**
 * 时间线上报工具类，用于上报不同阶段状态
 */
class TimelineTracker() {

    companion object {
        const val timelineEventName = "rd_creator_page_timeline"
    }

    /**
     * 时间线ID
     */
    val timelineId = ResourceUtils.runSafely { UUID.randomUUID().toString() } ?: buildFallbackTimelineId()

    /**
     * 已上报的phase缓存
     */
    private val reportedPhases = mutableMapOf<MonitorEvent, Boolean>()

    /**
     * 当前发送者
     */
    var eventSender: PageState<*>? = null

    /**
     * 清除已上报的phase缓存
     */
    fun clearReportedPhases() {
        reportedPhases.clear()
    }

    /**
     * 仅在该Phase尚未上报时执行
     */
    @Synchronized
    fun runOncePerPhase(
        phase: MonitorEvent,
        block: TimelineTracker.() -> Unit
    ) {
        // The check and the block run under the same lock as the report methods. This method marks
        // nothing itself, so a phase counts as done only if the block calls a report method.
        if (isPhaseNotReported(phase)) {
            block.invoke(this)
        }
    }

    /**
     * Used when runSafely returns null for the UUID; combines the current millis with this
     * instance's hash code.
     */
    fun buildFallbackTimelineId(): String {
        return "timeline_${System.currentTimeMillis()}_${this@TimelineTracker.hashCode()}"
    }


    /**
     * 内部判断
     */
    fun isPhaseNotReported(phase: MonitorEvent): Boolean {
        // Only a missing entry counts as unreported; clearReportedPhases empties the map, so every
        // phase reads as unreported again.
        return this.reportedPhases[phase] == null
    }

    fun markPhaseReported(phase: MonitorEvent) {
        this.reportedPhases[phase] = true
    }

    /**
     * 上报阶段失败
     */
    @Synchronized
    fun reportPhaseFailure(
        phase: MonitorEvent,
        createType: CreateType,
        errMsg: String
    ) {
        val params = mutableMapOf<String, Any>(
            "status" to 2, // 失败
            "create_type" to createType.value,
            "err_msg" to errMsg
        )
        reportPhaseEvent(
            phase,
            params,
        )
        // Marking after reportPhaseEvent keeps is_first at 1 on the first report of this phase.
        this.markPhaseReported(phase)
    }


    /**
     * 上报成功
     */
    @Synchronized
    fun reportPhaseSuccess(
        phase: MonitorEvent,
        createType: CreateType
    ) {
        reportPhaseEvent(
            phase,
            mutableMapOf(
                "status" to 1, // 成功
                "create_type" to createType.value,
            )
        )
        this.markPhaseReported(phase)
    }

    /**
     * 补充公共字段后上报该阶段的时间线事件
     * @param phase 当前阶段
     */
    fun reportPhaseEvent(
        phase: MonitorEvent,
        map: MutableMap<String, Any>,
    ) {

        ResourceUtils.runSafely {
            // Example: the first success for a phase sends 1 and marks it; a later failure for the
            // same phase sends 2, until the cache is cleared.
            val isFirst = if (isPhaseNotReported(phase)) 1 else 2
            // These keys are written into the caller's map and overwrite any entries with the same
            // name.
            map["is_first"] = isFirst
            map["phase"] = phase.value
            map["timeline_id"] = timelineId
            map["timestamp"] = System.currentTimeMillis()
            Event(
                timelineEventName,
                map,
            ).trackPage(eventSender)
        }
    }
}
