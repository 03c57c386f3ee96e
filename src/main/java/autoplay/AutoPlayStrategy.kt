/*
 * Autoplays video items in a list screen. Scroll events and list reloads call findOneToPlay, which
 * picks the first visible AutoPlayItem not yet played and passes it with its view holder to a
 * lazily created player delegate. The player's end and error callbacks call the same selection
 * again, so playback moves on to the next item. playedItems holds the current rotation, so each
 * visible item plays once before the rotation resets, and currentItem marks the item now playing.
 * attachRecyclerView must run before anything else, because it sets the lateinit fragment and
 * recyclerView that every other method reads.
 */
package autoplay

import app.list.ListAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.paging.BaseFragment
import com.pelneren.moss.mmplayer.widget.PlayerListener
import com.pelneren.moss.common.util.isNotActive
import com.pelneren.moss.common.util.visiblePercent
import com.pelneren.moss.mmplayer.widget.MMPlayerDelegate
import app.event.Event
import app.util.orDefault
import app.list.ListFragment
import app.list.TitledGroup
import app.log.Logger
import page.PageInfo
import page.findPageHost
import app.player2.PlayerConfig
import app.player2.PlayerViewConfig
import app.engine.PlayerEngine

class AutoPlayStrategy : AutoPlayHost {
    companion object {
        const val TAG = "AutoPlayStrategy"
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var fragment: BaseFragment
    private var currentItem: AutoPlayItem? = null
    /**
     * Lazy, so it is first built on the first play or release call, which must come after
     * attachRecyclerView has set fragment.
     */
    private val player: MMPlayerDelegate by lazy { MMPlayerDelegate(fragment) }
    /**
     * Items already started in the current rotation. contains and clear on this list decide which
     * visible item plays next.
     */
    private val playedItems = mutableListOf<AutoPlayItem>()

    /**
     * Returns null when the adapter is not a ListAdapter, so every item lookup then finds nothing
     * to play.
     */
    private fun getItems(recyclerView: RecyclerView): List<Any>? {
        return (recyclerView.adapter as? ListAdapter)?.items
    }

    /**
     * playAt has already recorded the item as current and played, so an early return here leaves
     * that item marked as playing without starting the player.
     */
    private fun startPlayback(item: AutoPlayItem, holder: AutoPlayHolder?) {
        if (holder == null) {
            return
        }
        if (fragment.isNotActive()) {
            return
        }

        val mmPlayer = player
        val source = item.playerModel

        val playerView = holder.playerView
        val scaleType = PlayerEngine.ScaleType.CENTER_CROP
        val mmPlayerOptions = PlayerConfig(
            scaleType = scaleType,
            loop = true,
            continuePlayInBackground = true
        )
        val config = PlayerViewConfig(
            pageName = fragment.findPageHost()?.key.orEmpty(),
            sourcePage = (fragment.findPageHost()?.result as? PageInfo)?.parentPage.orEmpty(),
        )

        mmPlayer.play(
            source,
            playerView,
            mmPlayerOptions,
            config,
            object : PlayerListener {
                override fun onStateChanged(state: PlayerEngine.State) {
                    Logger.logDebug(TAG) {
                        "onStateChanged: $state"
                    }
                    // End stops and clears the current item and picks again; that item stays in
                    // playedItems, so the next unplayed visible item is chosen.
                    if (state == PlayerEngine.State.End) {
                        findOneToPlay(true, false)
                    } else if (state == PlayerEngine.State.Ready) {
                        Event(
                            "video_play",
                            mapOf("video_id" to item.playerModel.video.videoId())
                        ).trackFragment(fragment)
                    }
                }

                override fun onError(error: String) {
                    Logger.logDebug(TAG) {
                        "onError: $error"
                    }
                    // Only picks a replacement while the fragment is visible and resumed, so an
                    // error in the background does not start new playback.
                    if (fragment.isVisible && fragment.isResumed) {
                        findOneToPlay(true, false)
                    }
                }
            }
        )
    }

    fun stopPlayer() {
        player.releasePlayer()
    }

    /**
     * Extension on ListFragment, so `this` is the fragment and viewModel is that fragment's view
     * model.
     */
    override fun ListFragment.attachRecyclerView(recyclerView: RecyclerView) {
        this@AutoPlayStrategy.fragment = this
        this@AutoPlayStrategy.recyclerView = recyclerView
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Posting delays the search until after the pending layout pass, so visibility
                    // is measured on settled positions; clearCur is false, so an item that is
                    // still visible enough keeps playing.
                    recyclerView.post {
                        findOneToPlay(false, false)
                    }
                } else {
                    // 滑动中当前播放项不够可见时停止播放
                    if (currentItem != null && !isCurrentVisibleEnough()) {
                        currentItem = null
                        stopPlayer()
                    }
                }
            }
        })

        viewModel.loadState
            .observe(this) { event ->
                // 收到刷新事件后延迟重新查找播放项
                if (event is TitledGroup) {
                    // Both flags are true, so the old player stops and the refreshed list starts a
                    // new rotation.
                    recyclerView.postDelayed(
                        { findOneToPlay(true, true) },
                        300L
                    )
                }
            }
    }

    private fun getFirstLastVisiblePositions(recyclerView: RecyclerView): Pair<Int, Int> {
        val layoutManager = recyclerView.layoutManager
        when (layoutManager) {
            is LinearLayoutManager -> {
                // The linear case counts partially visible items, while the staggered case below
                // counts only completely visible ones.
                val first = layoutManager.findFirstVisibleItemPosition()
                val last = layoutManager.findLastVisibleItemPosition()
                return Pair(first, last)
            }

            is StaggeredGridLayoutManager -> {
                // Reads spans 0 and 1; -1 means that span has no completely visible item. For
                // example, [-1, 4] gives first 4 and [2, 3] gives first 2.
                val firstVisibleItemPositions = layoutManager.findFirstCompletelyVisibleItemPositions(null)
                Logger.logDebug(TAG) {
                    "first complete visible positions: ${firstVisibleItemPositions.getOrNull(0)}, ${firstVisibleItemPositions.getOrNull(1)}"
                }
                val first = when {
                    firstVisibleItemPositions[0] == -1 -> firstVisibleItemPositions[1]
                    firstVisibleItemPositions[1] == -1 -> firstVisibleItemPositions[0]
                    else -> minOf(firstVisibleItemPositions[0], firstVisibleItemPositions[1])
                }

                val lastVisibleItemPositions = layoutManager.findLastCompletelyVisibleItemPositions(null)
                Logger.logDebug(TAG) {
                    "last complete visible positions: ${lastVisibleItemPositions.getOrNull(0)}, ${lastVisibleItemPositions.getOrNull(1)}"
                }
                // If both spans return -1, last is -1, and findOneToPlay stops on that check.
                val last = maxOf(lastVisibleItemPositions[0], lastVisibleItemPositions[1])
                return Pair(first, last)
            }

            else -> return Pair(RecyclerView.NO_POSITION, RecyclerView.NO_POSITION)
        }
    }

    /**
     * clearCur stops the current item even if it is still visible; clearList starts a fresh
     * rotation.
     */
    private fun findOneToPlay(clearCur: Boolean, clearList: Boolean) {
        Logger.logDebug(TAG) {
            "findOneToPlay clearCur: $clearCur, clearList: $clearList"
        }
        if (clearCur) {
            currentItem = null
            stopPlayer()
        }
        if (clearList) {
            playedItems.clear()
        }

        // 当前播放项仍足够可见则继续播放
        if (currentItem != null) {
            if (isCurrentVisibleEnough()) {
                Logger.logDebug(TAG) {
                    "curPlayingItem is visible, return"
                }
                return
            }
            currentItem = null
        }

        // Both values are NO_POSITION (-1) for layout managers other than linear and staggered
        // grid, so nothing plays.
        val (firstIndex, lastIndex) = getFirstLastVisiblePositions(recyclerView)

        if (firstIndex == -1 || lastIndex == -1) {
            Logger.logDebug(TAG) {
                "no visible item, return, firstIndex: $firstIndex, lastIndex: $lastIndex"
            }
            return
        }

        // 找到第一个没播放的
        for (index in firstIndex..lastIndex) {
            val item = getItems(recyclerView)?.getOrNull(index) as? AutoPlayItem
            if (item != null && !playedItems.contains(item)) {
                playAt(item, index)
                return
            }
        }
        // 找不到没播放过的，清空已播放列表
        Logger.logDebug(TAG) {
            "find nothing, clear list and play $firstIndex"
        }
        // For example, if positions 3..5 are visible and all were played, the list is cleared and
        // the first AutoPlayItem from 3 plays.
        playedItems.clear()
        // 找到第一个匹配的
        for (index in firstIndex..lastIndex) {
            val item = getItems(recyclerView)?.getOrNull(index) as? AutoPlayItem
            if (item != null) {
                playAt(item, index)
                return
            }
        }
    }

    private fun playAt(item: AutoPlayItem, index: Int) {
        // The item is recorded before the holder lookup, so it counts as played even when no
        // holder is bound.
        playedItems.add(item)
        currentItem = item
        Logger.logDebug(TAG) {
            "do playVideo index: $index"
        }
        val holder = recyclerView.findViewHolderForAdapterPosition(index) as? AutoPlayHolder
        startPlayback(item, holder)
    }

    /**
     * 检查当前播放中的是否仍在可视范围内。
     * 若不存在当前播放则直接返回 false。
     */
    private fun isCurrentVisibleEnough(): Boolean {
        if (currentItem == null) return false

        // indexOf matches by equals and returns -1 when the item is gone, which equals
        // NO_POSITION.
        val pos = getItems(recyclerView)?.indexOf(currentItem!!) ?: RecyclerView.NO_POSITION
        if (pos == RecyclerView.NO_POSITION) return false

        // Returns null when the position is not laid out on screen.
        val holder = recyclerView.findViewHolderForAdapterPosition(pos)

        // A missing holder reads as 0 percent visible. Playback
        // continues only at 75 percent or more.
        return holder?.itemView.visiblePercent >= 75
    }
}
