package performance

import android.os.SystemClock
import com.google.gson.annotations.SerializedName

internal class PlayRecord(
    // 请求播放的 vid
    @SerializedName( "video_id" )
    val videoId: String,
    // 播放时所在页面
    @SerializedName( "page" )
    val pageName: String,
    // 进入播放前所在页面
    @SerializedName( "source_page" )
    val sourcePage: String,
    // 请求播放的时间，当视频准备就绪时计算 第一次 启动播放耗时
    @Transient
    val startTime: Long,
    /**
     * 首次起播时长
     * */
    @SerializedName( "load_start_duration" )
    var loadStartDuration: Long = 0,
    /**
     * 渲染出第一帧耗时
     * */
    @SerializedName( "render_first_frame_duration" )
    var renderFirstFrameDuration: Long = 0,
    /**
     * 首次起播时长
     * */
    @SerializedName( "start_duration" )
    var startDuration: Long = 0,
    /**
     * 当前用户是否 seek 过
     * 当再次进入 buffering 时，标记是否需要计入 stuckCount
     * */
    @Transient
    var hasUserSeek: Boolean = false,
    /**
     * 卡顿次数
     * */
    @SerializedName( "stuck_count" )
    var stuckCount: Int = 0,
    /**
     * 开始卡顿的时间
     * */
    @Transient
    var stuckStartTime: Long = 0,
    /**
     * 卡顿时长
     * */
    @SerializedName( "stuck_duration" )
    var stuckDuration: Long = 0,
    /**
     * 播放结果 0 正常， 1 失败
     * */
    @SerializedName( "result" )
    var result: Int? = null,
    /**
     * 播放失败
     * */
    @SerializedName( "fail_reason" )
    var failReason: String? = null,
    /**
     * 播放状态改变原因
     * */
    @SerializedName( "play_when_ready_change_reason" )
    var playWhenReadyChangeReason: String? = null,
    // 平均每秒卡顿次数
    @SerializedName( "stuck_count_per_second" )
    var stuckCountPerSecond: Float = -1f,
    // 平均每秒卡顿时长
    @SerializedName( "stuck_duration_per_second" )
    var stuckDurationPerSecond: Float = -1f,
    // 分辨率
    @SerializedName( "resolution" )
    val resolution: String? = null,
    @SerializedName( "is_cached" )
    var isCached: Boolean = false,
) {

    /**
     * Elapsed time is clamped through coerceAtLeast with 1 before dividing by it; e.g. 3 stalls over 6000
     * ms give 0.5 per second.
     */
    fun computePerSecondStats() {
        // Both averages measure from startTime up to now, not from first frame, so startup time
        // dilutes them.
        val videoDuration = ( SystemClock.elapsedRealtime() - startTime ).coerceAtLeast( 1 ).toFloat()
        // 平均每秒卡顿次数
        this.stuckCountPerSecond = this.stuckCount / ( videoDuration / 1000 )
        // 平均每秒卡顿时长
        this.stuckDurationPerSecond = this.stuckDuration/ ( ( SystemClock.elapsedRealtime() - startTime ).coerceAtLeast( 1 ) / 1000f )
    }
}
