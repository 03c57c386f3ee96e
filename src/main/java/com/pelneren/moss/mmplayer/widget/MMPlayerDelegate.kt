/*
 * Drives one playback engine for one media item at a time. play() starts tracking, binds the item
 * to a PlayerView, gets the engine from the ClientHolder on first use, attaches the view's
 * surface, registers callbacks and applies the config, calling prepare last. Engine state changes
 * are written into the current MediaItem's LiveData fields and the PlayPerformanceTracker, then
 * passed to the optional external PlayerListener. View callbacks go the other way and become
 * engine calls, while a 30 ms coroutine loop copies the engine position into segmentProgress. With
 * a lifecycle owner, visibility and hidden state control playWhenReady, and onDestroy runs
 * destroy().
 */
package com.pelneren.moss.mmplayer.widget

import android.content.Context
import android.graphics.PixelFormat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.audio.ScreenKeeper
import unnamed.ClientHolder
import app.engine.PlayerEngine
import app.executor2.AppDispatchers
import app.listener.PlayerEventListener
import com.pelneren.moss.mmplayer.widget.PlayerListener
import app.log.Logger
import app.paging.BaseFragment
import app.paging.HiddenChangeListener
import app.player2.MediaItem
import app.player2.PlayState
import app.player2.PlayerConfig
import app.player2.PlayerViewConfig
import app.player2.SurfaceType
import app.util.combineLatest2
import com.pelneren.moss.common.util.ViewAnimUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import performance.PlayPerformanceTracker

/**
 * 通用视频播放器控制器
 *
 * 用于管理视频播放器的生命周期、状态和配置，提供统一的播放接口，支持：
 * - 播放器初始化和释放
 * - 播放状态监听和事件回调
 * - 播放配置管理
 * - 生命周期自动适配
 * - 错误处理
 */
class MMPlayerDelegate(
    private val lifecycleOwner: LifecycleOwner? = null, // 可选的生命周期所有者，一般是fragment
) {

    // ========== Fields and Properties =============================================================

    private val clientHolder = ClientHolder()
    /**
     * Created once in ensurePlayer and reused by every later play(). releasePlayer stops it but
     * keeps it; only destroy() sets it back to null.
     */
    var player: PlayerEngine? = null
    /**
     * The item and view currently attached. attachView sets both together and releasePlayer clears
     * both together, so a non-null model means a previous item must be released first.
     */
    private var model: MediaItem? = null
    private var view: PlayerView? = null
    /**
     * The position-polling loop. It is cancelled before being replaced, when the view reports
     * onStop, and in releasePlayer.
     */
    private var progressJob: Job? = null

    // 外部播放器监听器
    private var listener: PlayerListener? = null

    /**
     * play() resets this for each new item and the first Ready state sets it, so listener.onReady
     * fires once per item even if the engine returns to Ready after buffering.
     */
    var playbackStarted: Boolean = false

    /**
     * True only while this delegate itself paused playback because the view reported loading. This
     * way the end of loading resumes only a pause it caused, never one the user made.
     */
    private var pausedForLoading = false

    // 页面信息
    var pageId: String = ""
    /**
     * play() copies pageId and sourcePage from viewConfig before building the playback key. Keys
     * built later in callbacks use whatever values are current at that time.
     */
    var sourcePage: String = ""

    /**
     * MMPlayer核心视图回调
     */
    val viewCallback = object : PlayerView.PlayerListener {
        // Example: playing, then loading starts, so pause() runs and the flag becomes true;
        // loading ends, so start() runs and the flag is cleared. If the video was already paused
        // when loading began, the flag stays false and nothing restarts.
        override fun onLoadingChanged(isLoading: Boolean) {
            // 加载状态变化时，根据加载状态控制播放器的暂停和开始
            player?.apply {
                // Playing playback pauses while loading and resumes when loading ends.
                if (isLoading) {
                    if (isPlaying()) {
                        pausedForLoading = true
                        pause()
                    }
                } else if (pausedForLoading) {
                    pausedForLoading = false
                    start()
                }
            }
        }

        // This writes the view's state value into segmentProgress, which is the same field the
        // polling loop overwrites every 30 ms.
        override fun onStateChanged(state: Int) {
            // 同步播放进度
            model?.segmentProgress?.value = state
        }

        // Widens the view's Int position for the engine's seek. It then restarts polling, which
        // the view's onStop had cancelled.
        override fun onSeekComplete(position: Int) {
            player?.seekTo(position.toLong())
            setupProgressUpdate()
        }

        // Polling stays stopped from here until onSeekComplete, so the loop cannot overwrite
        // progress while the view is reporting a seek.
        override fun onStop() {
            PlayPerformanceTracker.recordUserSeek(buildPlaybackKey())
            progressJob?.cancel()
        }

        // The page's tap on the player and release of its slider (what the detail page sends its
        // surface's listeners): a tap pauses a playing video and resumes any other; the slider seeks.
        override fun onClick(playing: Boolean) {
            if (playing) player?.pause() else player?.start()
        }

        // Releasing the slider goes through the same path as onSeekComplete: seek first, then
        // restart polling.
        override fun onStopTrackingTouch(progress: Int) = onSeekComplete(progress)
    }


    // 绑定生命周期
    private fun observeLifecycle() {
        // 窗口可见性状态
        val windowVisible = MutableLiveData(false)

        // 切页隐藏状态，默认不隐藏
        val pageHidden = MutableLiveData(false)

        // 窗口可见且页面未隐藏时视为就绪
        val readyState = MediatorLiveData<Boolean>().combineLatest2(
            windowVisible,
            pageHidden
        ) { visible, hidden ->
            visible == true && hidden != true
        }

        // 应用播放器状态变化
        readyState.observe(lifecycleOwner ?: return) { state ->
            if (state) {
                // Readiness only sets playWhenReady and does not call start(). The engine then
                // plays once it is prepared.
                player?.setPlayWhenReady(true)
            } else {
                // The flag is cleared first so that a loading end arriving while the page is
                // hidden cannot call start().
                pausedForLoading = false
                // A playing engine is paused. One that is not playing yet gets playWhenReady
                // false, so a still-preparing item will not start once it reaches Ready. Example:
                // onPause sets hidden to true, ready becomes false, and this branch runs.
                if (player?.isPlaying() == true) {
                    player?.pause()
                } else {
                    player?.setPlayWhenReady(false)
                }
            }
        }

        // By this point lifecycleOwner is non-null, because the observe call returned early
        // otherwise. Without an owner none of this wiring exists, and the caller must call
        // destroy() itself.
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                // Started/stopped drives windowVisible, while resumed/paused drives pageHidden.
                // Ready therefore needs the lifecycle to be at least resumed.
                windowVisible.value = true
            }

            override fun onStop(owner: LifecycleOwner) {
                windowVisible.value = false
            }

            // A page of a pager that is swiped away is paused, not stopped: it counts as hidden.
            override fun onResume(owner: LifecycleOwner) {
                pageHidden.value = false
            }

            override fun onPause(owner: LifecycleOwner) {
                pageHidden.value = true
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // Ending the owner's lifecycle releases the engine, the client holder and the
                // screen keeper through destroy().
                destroy()
            }
        })

        // 响应 Fragment 的隐藏状态变化
        if (lifecycleOwner is BaseFragment) {
                // Fragment hide events write the same pageHidden value as onPause/onResume, so
                // whichever event arrives last decides readiness.
                lifecycleOwner.addHiddenChangeListener(object : HiddenChangeListener {
                override fun onHiddenChanged(hidden: Boolean) {
                    pageHidden.value = hidden
                }
            })

        }
    }

    init {
        // Runs at construction, so the lifecycle observers exist before the first play().
        observeLifecycle()
    }

    /**
     * The engine listeners are added only when the engine is created, so they are registered once.
     * They read the model and listener fields at callback time, so they always act on the item
     * currently attached. Preload runs on every call whose config asks for it, even when the
     * engine already existed.
     */
    private fun ensurePlayer(context: Context, config: PlayerConfig) {
        if (player == null) {
            val playerEngine = clientHolder.getOrCreate(context, config).apply {
                addListener(object : PlayerListener {
                    override fun onStateChanged(state: PlayerEngine.State) {
                        when(state) {
                            PlayerEngine.State.Idle -> {
                                model?.segmentPlayState?.value = PlayState.IDLE
                                // Idle and End both report PlayState.IDLE, but the tracker tells
                                // them apart by the boolean: true for Idle, false for End.
                                PlayPerformanceTracker.recordIdleOrEnd(buildPlaybackKey(), true)
                            }
                            PlayerEngine.State.Ready -> {
                               Logger.logDebug("sss") { "onReady: ${model?.playInfo?.durationMs}"  }
                                model?.isLoading?.value = false
                                // PLAYING is set here only once the engine reports it is prepared.
                                // A Ready state without that leaves segmentPlayState unchanged.
                                if (player?.isPrepared() == true) {
                                    model?.isLoading?.value = false
                                    model?.segmentPlayState?.value = PlayState.PLAYING
                                }
                                // The engine duration is truncated to Int for the view's LiveData.
                                model?.videoDuration?.value = getDuration().toInt()
                                Logger.logDebug("MMPlayer") { "currentModel?.videoDuration?.value:${
                                    model?.videoDuration?.value}--${model}----${model?.videoDuration}--getDuration():${getDuration()}" }

                                if (!playbackStarted) {
                                    playbackStarted = true
                                    listener?.onReady()
                                }
                                PlayPerformanceTracker.recordReady(buildPlaybackKey())
                            }
                            PlayerEngine.State.Buffering -> {
                                model?.segmentPlayState?.value = PlayState.BUFFERING
                                PlayPerformanceTracker.recordBuffering(buildPlaybackKey())
                            }
                            PlayerEngine.State.End -> {
                                model?.segmentPlayState?.value = PlayState.IDLE
                                PlayPerformanceTracker.recordIdleOrEnd(buildPlaybackKey(), false)
                                listener?.onPlayEnd()
                            }
                        }
                        // Forwarded for every state, after the item fields and the tracker have
                        // been updated.
                        listener?.onStateChanged(state)
                    }

                    override fun onSizeChanged(width: Int, height: Int) {
                        listener?.onSizeChanged(width, height)
                    }

                    override fun onError(error: String) {
                        model?.segmentPlayState?.value = PlayState.IDLE
                        PlayPerformanceTracker.recordError(buildPlaybackKey(), error)
                        listener?.onError(error)
                        // The item is marked idle and the error is recorded before the external
                        // listener hears about it.
                        handleError(error)
                    }

                    override fun onPlayWhenReadyChanged(
                        playWhenReady: Boolean,
                        reason: Int
                    ) {
                        Logger.logDebug("VideoDetailItemFragment") { "onPlayWhenReadyChanged playWhenReady:$playWhenReady reason:$reason" }
                        // PLAYING/PAUSE is written only when the engine is Ready. While buffering,
                        // the BUFFERING value set above stays.
                        if (player?.state == PlayerEngine.State.Ready) {
                            model?.segmentPlayState?.value = if (playWhenReady) PlayState.PLAYING else PlayState.PAUSE
                        }
                        // Only changes to false are recorded, and not those with reason 1. Every
                        // change, recorded or not, is still forwarded.
                        if (!playWhenReady && reason != 1) {
                            PlayPerformanceTracker.recordPlayWhenReadyChanged(buildPlaybackKey(), reason)
                        }
                        listener?.onPlayWhenReadyChanged(playWhenReady, reason)
                    }
                })
                addEventListener(EmptyPlayerEventListener())
            }

            player = playerEngine
        }

        // Runs whether or not the engine was just created.
        if (config.preload) player?.preload()
    }

    private class EmptyPlayerEventListener : PlayerEventListener {
        override fun onEvent(player: PlayerEngine, event: PlayerEventListener.Event) {
            // 空实现
        }
    }

    /**
     * Does nothing without an engine, which is why play() calls ensurePlayer first. The previous
     * item is released whenever one is attached, even if it is paused. The view must have a
     * non-null surfaceView when its type is SurfaceView, and a non-null textureView otherwise.
     */
    private fun attachView(model: MediaItem, view: PlayerView) {
        if (player != null) {
            // 释放旧模型资源
            if (player?.isPlaying() == true || this.model != null) {
                releasePlayer()
            }

            // 更新当前追踪数据
            this.model = model
            this.view = view

            // 配置播放信息
            player?.setDataSource(model.playInfo)

            // 根据视图类型设置对应的Surface和Holder
            if (view.surfaceType == SurfaceType.SurfaceView) {
                player?.setVideoSurfaceView(view.surfaceView!!)
                player?.setVideoSurfaceHolder(view.surfaceView!!)
            } else {
                player?.setVideoTextureView(view.textureView!!)
                player?.setVideoTextureHolder(view.textureView!!)
            }
        }
    }

    /**
     * Order matters: the listener is stored before the view callback is registered, and polling
     * starts last.
     */
    private fun attachListener(view: PlayerView, listener: PlayerListener?) {
        // 存储外部监听器
        bindListener(listener)

        // 注册MMPlayer视图回调
        registerViewCallback(view)

        // 启动进度更新Job
        setupProgressUpdate()
    }

    private fun bindListener(listener: PlayerListener?) {
        this.listener = listener
    }

    /**
     * 初始化进度更新Job
     */
    private fun setupProgressUpdate() {
        // 取消可能已存在的Job
        progressJob?.cancel()

        // 创建新的进度更新Job
        val job = CoroutineScope(AppDispatchers.fastMain).launch {
            // The loop runs on AppDispatchers.fastMain, about 33 times per second, truncating the
            // position to Int. Its scope is not tied to any lifecycle, so only
            // progressJob.cancel() stops it.
            while (isActive) {
                player?.apply {
                    val currentDuration = getCurrentPosition()
                    model?.segmentProgress?.value = currentDuration.toInt()
                }
                delay(30)
            }
        }

        // 保存Job引用
        progressJob = job
    }

    private fun registerViewCallback(view: PlayerView) {
        view.addListener(viewCallback)
    }

    private fun applyPlayerConfig(
        playerConfig: PlayerConfig
    ) {
        // playWhenReady and the start seek are set before prepare(). A startPosition of zero or
        // less means no seek, so playback begins from the engine's default position.
        player?.apply {
            setPlayWhenReady(playerConfig.autoPlay)
            if (playerConfig.startPosition > 0) {
                seekTo(playerConfig.startPosition)
            }

            prepare()

            // 记录播放开始时间
            PlayPerformanceTracker.recordLoadStart(buildPlaybackKey())
        }
    }

    fun releasePlayer() {
        // Polling is cancelled first so it does not keep writing into an item that is about to be
        // released.
        progressJob?.cancel()
        player?.stop()

        // 清除Surface绑定
        view?.surfaceView?.let { surfaceView ->
            player?.setVideoSurfaceView(surfaceView)
            surfaceView.holder.setFormat(PixelFormat.TRANSPARENT)
            surfaceView.holder.setFormat(PixelFormat.OPAQUE)
        }

        view?.textureView?.let { textureView ->
            player?.setVideoTextureView(textureView)
        }

        // The item and view are released before their references are cleared. The engine itself is
        // kept for the next play().
        model?.release()
        view?.reset()
        model = null
        view = null
    }

    /**
     * 按视频宽高比设置各视图的 dimensionRatio
     *
     * @return 视频与视图的宽高比相同时返回 true
     */
    private fun applyAspectRatio(
        view: PlayerView,
        viewConfig: PlayerViewConfig,
        videoWidth: Int, videoHeight: Int
    ): Boolean {
        // 处理surfaceView
        view.surfaceView?.let { surfaceView ->
            if (surfaceView.layoutParams is ConstraintLayout.LayoutParams) {
                // Example: a 1920×1080 video gives videoRatio 1.7777778. With
                // viewConfig.aspectRatio 1.7777778 the difference is under 0.001, so the ratio is
                // written and the method returns true at once. The texture and cover views are
                // then left untouched.
                surfaceView.layoutParams.let {
                    it as ConstraintLayout.LayoutParams

                    // 计算视频真实宽高比
                    val videoRatio = videoWidth.toFloat() / videoHeight
                    val screenRatio = viewConfig.aspectRatio

                    // 如果aspectRatio相同，则直接应用ratio
                    if (kotlin.math.abs(screenRatio - videoRatio) < 0.001) {
                        it.dimensionRatio = videoRatio.toString()
                        return true
                    }

                    // 如果视频比屏幕宽（横屏视频用于竖屏播放）
                    if (videoRatio > screenRatio) {
                        it.dimensionRatio = videoRatio.toString()
                    } else {
                        // 视频比屏幕高（竖屏视频用于横屏播放）
                        it.dimensionRatio = videoRatio.toString()
                    }

                    // 设置SurfaceView尺寸
                    surfaceView.layoutParams = it
                }
            }
        }

        // 处理TextureView
        view.textureView?.let { textureView ->
            if (textureView.layoutParams is ConstraintLayout.LayoutParams) {
                textureView.layoutParams.let {
                    it as ConstraintLayout.LayoutParams

                    // 计算视频真实宽高比
                    val videoRatio = videoWidth.toFloat() / videoHeight
                    val screenRatio = viewConfig.aspectRatio

                    // 如果aspectRatio相同，则直接应用ratio
                    if (kotlin.math.abs(screenRatio - videoRatio) < 0.001) {
                        it.dimensionRatio = videoRatio.toString()
                        return true
                    }

                    if (videoRatio > screenRatio) {
                        // 如果视频比屏幕宽（横屏视频用于竖屏播放）
                        it.dimensionRatio = videoRatio.toString()
                    } else {
                        // 视频比屏幕高（竖屏视频用于横屏播放）
                        it.dimensionRatio = videoRatio.toString()
                    }

                    // 设置TextureView尺寸
                    textureView.layoutParams = it
                }
            }
        }

        view.coverView?.let { coverView ->
            if (coverView.layoutParams is ConstraintLayout.LayoutParams) {
                coverView.layoutParams.let {
                    it as ConstraintLayout.LayoutParams

                    // 计算视频真实宽高比
                    val videoRatio = videoWidth.toFloat() / videoHeight
                    val screenRatio = viewConfig.aspectRatio

                    // 如果aspectRatio相同，则直接返回
                    if (kotlin.math.abs(screenRatio - videoRatio) < 0.001) {
                        // On a match the cover view returns true without writing a ratio.
                        return true
                    }

                    // 如果视频比屏幕宽（横屏视频用于竖屏播放）
                    if (videoRatio > screenRatio) {
                        it.dimensionRatio = videoRatio.toString()
                    } else {
                        // 视频比屏幕高（竖屏视频用于横屏播放）
                        it.dimensionRatio = videoRatio.toString()
                    }

                    // 设置封面视图尺寸
                    coverView.layoutParams = it
                }
            }
        }

        // Reached when no view had ConstraintLayout params or when no ratio matched within 0.001.
        return false
    }

    fun play(
        model: MediaItem,
        view: PlayerView,
        playerConfig: PlayerConfig,
        viewConfig: PlayerViewConfig,
        listener: PlayerListener? = null,
    ) {
        onBindModel(model)

        // When the same item is requested again (MediaItem equality), the existing binding is kept
        // and only resumed if paused. Tracking, view binding and the listener are not updated.
        if (model == this.model) {
            resumeIfPaused()
            return
        }

        pageId = viewConfig.pageName
        sourcePage = viewConfig.sourcePage
        val uniqueId = buildPlaybackKey(model)
        PlayPerformanceTracker.startTracking(
            uniqueId,
            model.video,
            viewConfig.pageName,
            viewConfig.sourcePage
        )

        Logger.logDebug("sss") { "playVideo: ${model.video.videoId()} on page: $pageId, sourcePage: $sourcePage" }

        // Order matters: the view is bound before ensurePlayer, because ensurePlayer needs the
        // view's context. attachView releases the old item before the new data source is set, and
        // applyPlayerConfig calls prepare() only after the listeners and polling are in place.
        applyKeepScreenOn(playerConfig)
        bindModelToView(model, view, viewConfig)
        ensurePlayer(view.getSurfaceContext(), playerConfig)
        attachView(model, view)
        // Reset after the old item is released and before prepare(), so the first Ready of the new
        // item fires onReady.
        playbackStarted = false
        attachListener(view, listener)
        applyPlayerConfig(playerConfig)
    }

    private fun onBindModel(model: MediaItem) {}

    private fun resumeIfPaused() {
        player?.apply {
            // Only sets playWhenReady. It does not seek or re-prepare.
            if (!isPlaying()) {
                setPlayWhenReady(true)
            }
        }
    }

    private fun applyKeepScreenOn(playerConfig: PlayerConfig){
        // Acquired only when the config asks for it. destroy() releases the keeper regardless.
        if (playerConfig.keepScreenOn) {
            // 播放时保持屏幕常亮
            ScreenKeeper.acquire()
        }
    }

    private fun bindModelToView(model: MediaItem, view: PlayerView, viewConfig: PlayerViewConfig) {
        view.attach(model, viewConfig)
        // 隐藏封面图片
        ViewAnimUtils.hide(view.coverView)
        // 应用宽高比
        val suitable = applyAspectRatio(view, viewConfig, model.video.width, model.video.height)
        // The cover flag is true when the video ratio does not match the view's, and false when
        // applyAspectRatio found a match.
        model.segmentCoverVisible.value = !suitable
    }

    private fun buildPlaybackKey(model: MediaItem? = null): String {
        val resolved = model ?: this.model
        // Example: sourcePage "feed", pageId "detail" and videoId "v1" give "feed_detail_v1".
        // Without an argument or a current item, the key is an empty string.
        return resolved?.let { "${sourcePage}_${pageId}_${it.video.videoId()}" } ?: ""
    }

    private fun handleError(error: String) {
        // 分类错误类型
        when {
            error.contains("network") -> Unit
            error.contains("decode") -> Unit
        }
    }

    fun destroy() {
        releasePlayer()

        // Setting player to null makes the next play() create a new engine through ensurePlayer,
        // with fresh listeners.
        clientHolder.release()
        player = null

        ScreenKeeper.release()
    }
}
