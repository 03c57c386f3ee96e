/*
 * Measures playback performance for each video, keyed by cacheKey, and reports the result as an
 * analytics event. startTracking must run first because it creates the record; every other record
 * method does nothing to state when no record exists for the key. Load start, first frame and
 * first ready each store a duration once, measured from the start time. After the first ready,
 * buffering counts as a stall unless a user seek is pending, and the next ready adds the stall's
 * length and clears the seek flag. An error, or an idle or end that is not completed, finalizes
 * the record: per-second stats are computed, the record is sent as an event, and it is removed.
 */
package performance

import android.net.Uri
import android.os.SystemClock
import app.event.Event
import app.log.Logger
import app.player.MediaCacheManager
import app.player2.TokenParser
import app.util.getGson
import app.util.parseUri
import app.util.toJson2
import com.google.gson.reflect.TypeToken
import java.util.concurrent.ConcurrentHashMap

object PlayPerformanceTracker {

    private const val TAG = "VideoPlayPerformanceUtil"

    // 正在播放的视频
    /**
     * ConcurrentHashMap是线程安全的 map
     */
    private val records = ConcurrentHashMap<String, PlayRecord>()

    // -------------------------------------------------------------------
    // [ exposed methods ]
    // -------------------------------------------------------------------
    /**
     * 当 vlayer 视频真正渲染出第一帧时
     * 此时计算出从开始点击播放到视频出第一帧的时差
     **/
    fun recordRenderFirstFrame( cacheKey: String ) {
        // The zero check makes this a one-time write: once a non-zero duration is stored, later
        // calls for the same key change nothing.
        records[ cacheKey ]?.takeIf { it.renderFirstFrameDuration == 0L }
            ?.let {
                Logger.logInfo( TAG ) { describeRenderFirstFrame( cacheKey ) }
                // Elapsed ms since startTracking, passed through coerceAtLeast with 0, then stored.
                val videoDuration = ( SystemClock.elapsedRealtime() - it.startTime ).coerceAtLeast( 0 )
                it.renderFirstFrameDuration = videoDuration
            }
    }

    /**
     * 记录单个视频的 startTime
     * */
    fun startTracking(
        cacheKey: String,
        videoInfo: TokenParser,
        pageName: String,
        sourcePage: String,
    ) {
        // 1. 检查 record 池子中有无已保存的同一个视频
        if ( records.containsKey( cacheKey ) )
            // A repeated start for a key that is still tracked keeps the first record and its
            // startTime, so durations stay measured from the first request.
            return
        val videoId = videoInfo.videoId()
        val startTime = SystemClock.elapsedRealtime()
        val resolution = videoInfo.resolution()?.toString()
        // When the url cannot be parsed, Uri.EMPTY is checked in its place, so isCached is still
        // filled in.
        records[ cacheKey ] = PlayRecord( videoId, pageName, sourcePage, startTime, resolution = resolution, isCached = MediaCacheManager.hasLoaded( parseUri( videoInfo.url() ) ?: Uri.EMPTY ) )
    }

    /**
     * 当前视频首次获取到资源开始加载时，算是首次起播
     */
    fun recordLoadStart(
        cacheKey: String,
    ) {
        // Same one-time pattern as first-frame rendering: only the first call after startTracking
        // stores a duration.
        records[ cacheKey ]?.takeIf { it.loadStartDuration == 0L }
            ?.let {
                Logger.logInfo( TAG ) { describeLoadStart( cacheKey ) }
                val videoDuration = ( SystemClock.elapsedRealtime() - it.startTime ).coerceAtLeast( 0 )
                it.loadStartDuration = videoDuration
            }
    }

    /**
     * 视频开始缓冲时，非 seek 引起的缓冲计为一次卡顿
     */
    fun recordBuffering(
        cacheKey: String,
    ) {
        // 当 startDuration == 0 时，证明当前 buffering 是发生在首次加载中
        // 这种情况说明不是卡顿行为
        records[ cacheKey ]
            ?.takeIf { it.startDuration > 0 }
            ?.let {
                // This is logged before the seek check, so suppressed buffering still appears in
                // the log. The return inside when leaves recordBuffering itself, so stuckCount and
                // stuckStartTime stay unchanged while a seek is pending.
                Logger.logInfo( TAG ) { describeBuffering( cacheKey, it ) }
                when {
                    // if seeking, ignore stuck
                    it.hasUserSeek ->
                        return
                    else -> {
                        // 累加卡顿次数
                        it.stuckCount ++
                        it.stuckStartTime = SystemClock.elapsedRealtime()
                    }
                }
            }
    }

    /**
     * The log is written even for an unknown key. A tracked record is marked as failed and
     * reported at once.
     */
    fun recordError( cacheKey: String, failReason: String? ) {
        Logger.logInfo( TAG ) { describeError( cacheKey, failReason ) }
        records[ cacheKey ]?.let {
            it.result = 1
            it.failReason = failReason
            reportAndRemove( cacheKey )
        }
    }

    fun recordIdleOrEnd( cacheKey: String, completed: Boolean ) {
        Logger.logInfo( TAG ) { describeIdleOrEnd( cacheKey, completed ) }
        // A completed call leaves the record tracked and unreported. Only a call that is not
        // completed ends tracking here.
        if( completed.not() ) {
            records[ cacheKey ]?.let {
                it.result = 0/* 正常 */
            }
            // This also runs when no record exists, and then it only removes nothing.
            reportAndRemove( cacheKey )
        }
    }

    // 记录视频播放状态改变的原因
    fun recordPlayWhenReadyChanged( cacheKey: String, playWhenReadyChangeReason: Int ) {
        records[ cacheKey ]?.let {
            // Reasons build up as a comma-separated history. For example, reasons 1 then 5 give
            // "1" and then "1,5".
            it.playWhenReadyChangeReason = if( it.playWhenReadyChangeReason.isNullOrEmpty() ) {
                    "$playWhenReadyChangeReason"
                } else {
                    "${ it.playWhenReadyChangeReason },$playWhenReadyChangeReason"
                }
            Logger.logInfo( TAG ) { describePlayWhenReadyChanged( cacheKey, playWhenReadyChangeReason, it ) }
        }
    }

    // 视频起播 or 停止卡顿
    fun recordReady( cacheKey: String ) {
        records[ cacheKey ]?.let {
            when {
                // The first ready also turns on stall counting, because recordBuffering requires
                // startDuration > 0. For example, startTime 1000 and a ready at 1800 store 800.
                it.startDuration == 0L -> {
                    // first ready
                    it.startDuration = ( SystemClock.elapsedRealtime() - it.startTime ).coerceAtLeast( 0 )
                    Logger.logInfo( TAG ) { describeReady( cacheKey, it ) }
                }
                // This runs only while a stall is open. For example, a stall starting at 5000 and
                // a ready at 5600 add 600, and the reset keeps the next ready from adding it
                // again.
                it.stuckStartTime > 0 -> {
                    // 发生过卡顿
                    Logger.logInfo( TAG ) { describeStuck( cacheKey ) }
                    it.stuckDuration += ( SystemClock.elapsedRealtime() - it.stuckStartTime ).coerceAtLeast( 0 )
                    it.stuckStartTime = 0
                }
            }
            // The seek flag is cleared after either branch, including the first ready, so
            // buffering is counted again from then on.
            if( it.hasUserSeek ) {
                // seeking 结束开始播放
                // 重新开始接收 BUFFERING 的计入
                Logger.logInfo( TAG ) { describeReleaseUserSeek( cacheKey ) }
                it.hasUserSeek = false
            }
        }
    }

    /**
     * 在用户操作进度条后 标记相关 PlayRecord 当前正在 userSeek
     * 此时的 buffering 不计入卡顿
     * */
    fun recordUserSeek( cacheKey: String ) {
        Logger.logInfo( TAG ) { describeUserSeek( cacheKey ) }
        records[ cacheKey ]?.let {
            it.hasUserSeek = true
        }
    }

    /**
     * 对于当前正在播放的视频上报后删除相关的缓存
     * */
    fun reportAndRemove( cacheKey: String ) {
        records[ cacheKey ]
            ?.run {
                // Per-second stats are computed first so the serialized record contains them and
                // not their default of -1.
                computePerSecondStats()
                // A null JSON string or a parse failure falls back to an empty map, so the event
                // is still sent, with no fields.
                val map = toJson2()?.let {
                    try {
                        getGson().fromJson<Map<String, Any>>(
                            it,
                            object : TypeToken<Map<String, Any>>() {}.type
                        )
                    } catch ( e: Exception ) {
                        null
                    }
                }?.let { it.toMutableMap() } ?: mutableMapOf()

                Event( "rd_video_play_result", map ).trackWithoutPage()
            }

        // 清除缓存
        records.remove( cacheKey )
    }

    // -------------------------------------------------------------------
    // [ Logger description methods ]
    // -------------------------------------------------------------------
    private fun describeRenderFirstFrame( cacheKey: String ) = "$cacheKey renderFirstFrame"

    private fun describeReleaseUserSeek( cacheKey: String ) = "$cacheKey release userSeek flag"

    private fun describeStuck( cacheKey: String ) = "$cacheKey onStuck"

    private fun describeReady(
        cacheKey: String,
        playRecord: PlayRecord
    ) = "$cacheKey onReady, startPlayDuration: ${ playRecord.startDuration }"

    /**
     * The log shows the newly received reason followed by the record's accumulated history.
     */
    private fun describePlayWhenReadyChanged(
        cacheKey: String,
        playWhenReadyChangeReason: Int,
        playRecord: PlayRecord
    ) = "$cacheKey onPlayWhenReadyChanged $playWhenReadyChangeReason--${ playRecord.playWhenReadyChangeReason }}"
    
    private fun describeIdleOrEnd(
        cacheKey: String,
        completed: Boolean
    ) = "$cacheKey onIdleOrEnd $completed"

    private fun describeError(
        cacheKey: String,
        failReason: String?
    ) = "$cacheKey onError $failReason"

    private fun describeBuffering(
        cacheKey: String,
        playRecord: PlayRecord
    ) = "$cacheKey onBuffering hasUserSeek: ${ playRecord.hasUserSeek }"

    private fun describeLoadStart(
        cacheKey: String
    ) = "$cacheKey loadStart"

    private fun describeUserSeek(
        cacheKey: String
    ) = "$cacheKey onUserSeek"

}
