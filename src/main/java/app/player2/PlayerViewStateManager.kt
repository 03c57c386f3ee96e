/*
 * Decides which player control views are visible by mapping each PlayerState to a list of views
 * and showing only the list for the current state. setState is the one place that changes
 * visibility, restarts or cancels the auto-hide timer and notifies the listener.
 * onPlayStateChanged and showControls send playback events and user requests through it.
 * applyConfig edits the full-controls list in place, so its change shows from the next setState.
 * The auto-hide runnable is posted on the binding's root view, and three seconds later it moves
 * the full-controls state back to NOTHING.
 */
package app.player2

import android.view.View
import databinding.MmplayerViewBinding as PlayerViewBinding

class PlayerViewStateManager(private val binding: PlayerViewBinding) {

    private var state: PlayerState = PlayerState.NOTHING
    private var onStateChange: ((state: PlayerState) -> Unit)? = null

    /**
     * Any view listed under any state is hidden whenever another state's list is shown.
     */
    private val controlsByState: MutableMap<PlayerState, List<View>> = mutableMapOf()

    /**
     * The runnable checks the state when it runs, not when it is posted, so a state change in the
     * meantime makes it do nothing.
     */
    private val autoHideTask by lazy {
        Runnable {
            if (state == PlayerState.SHOW_PROGRESS_AND_BTN) {
                setState(PlayerState.NOTHING)
            }
        }
    }

    init {
        controlsByState[PlayerState.NOTHING] = emptyList()
        controlsByState[PlayerState.SHOW_PROGRESS] =
            listOf(
                binding.progressBar
            )
        controlsByState[PlayerState.USER_SEEK] = listOf(
            binding.seekBar, binding.currentTimeTv, binding.totalTimeTv
        )
        // Mutable so that applyConfig can add or remove the back and more buttons
        controlsByState[PlayerState.SHOW_PROGRESS_AND_BTN] = mutableListOf(
            binding.videoBackIv,
            binding.videoMoreIv,
            binding.videoPlayIv,
            binding.bottomBarLl,
            binding.videoTitleTv,
            binding.videoFullScreenIv,
            binding.bottomProgressBar
        )
    }

    /**
     * Only the full-controls list is changed: showCover adds or removes the back button and
     * landscape adds or removes the more button. The contains check keeps each button in the list
     * at most once. Both buttons start in the list, so both show if this is never called. A
     * removed button is then in no list, so setState no longer changes its visibility.
     */
    fun applyConfig(config: PlayerViewConfig) {
        controlsByState.forEach { (s, views) ->
            when (s) {
                PlayerState.SHOW_PROGRESS_AND_BTN -> {
                    (views as? MutableList<View>)?.let { list ->
                        if (config.showCover) {
                            if (!list.contains(binding.videoBackIv)) {
                                list.add(binding.videoBackIv)
                            }
                        } else {
                            list.remove(binding.videoBackIv)
                        }

                        if (config.landscape) {
                            if (!list.contains(binding.videoMoreIv)) {
                                list.add(binding.videoMoreIv)
                            }
                        } else {
                            list.remove(binding.videoMoreIv)
                        }
                    }
                }

                else -> {

                }
            }
        }
    }

    fun setOnStateChangeListener(listener: ((state: PlayerState) -> Unit)) {
        this.onStateChange = listener
    }

    fun setState(state: PlayerState) {
        this.state = state

        // A state with no entry maps to no views, so every listed control ends up GONE.
        val currentVisibleViews = controlsByState[state] ?: emptyList()

        // 遍历所有控件集合，根据它们是否在 currentVisibleViews 中来设置可见性
        // controlsByState.values.flatten() 会将所有状态对应的 View 合并成一个扁平的列表
        controlsByState.values.flatten().forEach { control ->
            control.visibility = if (control in currentVisibleViews) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        // Entering the full-controls state, even again, restarts the three-second timer, while any
        // other state drops a pending hide.
        if (state == PlayerState.SHOW_PROGRESS_AND_BTN) {
            scheduleAutoHide()
        } else {
            cancelAutoHide()
        }
        onStateChange?.invoke(state)
    }

    fun getState(): PlayerState {
        return state
    }

    /**
     * LOADING and IDLE hide everything and PAUSE shows the full controls. BUFFERING and PLAYING
     * only restart the hide timer when the full controls are already up, so SHOW_PROGRESS and
     * USER_SEEK stay as they are.
     */
    fun onPlayStateChanged(state: PlayState) {
        when (state) {
            PlayState.LOADING -> {
                setState(PlayerState.NOTHING)
            }

            PlayState.BUFFERING -> {
                if (this.state == PlayerState.SHOW_PROGRESS_AND_BTN) {
                    scheduleAutoHide()
                }
            }

            PlayState.PLAYING -> {
                if (this.state == PlayerState.SHOW_PROGRESS_AND_BTN) {
                    scheduleAutoHide()
                }
            }

            PlayState.PAUSE -> {
                setState(PlayerState.SHOW_PROGRESS_AND_BTN)
            }

            PlayState.IDLE -> {
                setState(PlayerState.NOTHING)
            }
        }
    }

    /**
     * setState is skipped when the full controls are already showing, so a repeated call neither
     * restarts the timer nor calls the listener again.
     */
    fun showControls() {
        if (state != PlayerState.SHOW_PROGRESS_AND_BTN) {
            setState(PlayerState.SHOW_PROGRESS_AND_BTN)
        }
    }

    fun cancelAutoHide() {
        binding.root.removeCallbacks(autoHideTask)
    }

    /**
     * Removing first keeps at most one pending hide, so each call moves the deadline to three
     * seconds from now.
     */
    fun scheduleAutoHide() {
        binding.root.removeCallbacks(autoHideTask)
        binding.root.postDelayed(autoHideTask, 3000L)
    }
}
