/*
 * Binds an auto-advancing banner carousel as one header item of a multi-type list. The holder's
 * ViewPager2 uses BannerAdapter, which reports a large virtual page count and maps each virtual
 * index back to a banner by modulo, so paging continues either way. BannerState keeps the real
 * index in LiveData. bindData restores the pager at that index, page selections write it back, and
 * taps read it to open the link. A main-thread Handler advances one page every 3000 ms. It starts
 * on attach or bind and stops on detach or drag.
 */
package feed.video

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.banner.BannerBean
import app.event.Event
import app.list.ListAdapter
import app.log.LogFlags
import app.log.Logger
import app.sequence.ClaymoreServiceLoader
import app.ui.multitype.BaseMultiTypeAdapter
import app.ui.multitype.BaseViewHolder
import com.bumptech.glide.Priority
import com.pelneren.moss.common.util.loadImage
import feed.binding.FeedBinding
import router.api.SchemeHandler
import kotlin.math.abs

/**
 * Autoplay follows window attachment: it resumes on attach only when the holder already has data,
 * and always stops on detach.
 */
class FeedBannerItemBinder : BaseMultiTypeAdapter<FeedBannerItemBinder.BannerState, FeedBannerItemBinder.FeedBannerViewHolder>() {

    override fun onViewRecycled(holder: FeedBannerViewHolder) {
        super.onViewRecycled(holder)
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): FeedBannerViewHolder {
        return FeedBannerViewHolder(
            FeedBinding.inflate(inflater, parent, false)
        )
    }

    override fun onViewAttachedToWindow(holder: FeedBannerViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder.data != null) {
            holder.startAutoPlay()
        }
    }

    override fun onViewDetachedFromWindow(holder: FeedBannerViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.stopAutoPlay()
    }

    class BannerState(bannerBean: List<BannerBean>) : ListAdapter.Header {
        val banners: List<BannerBean> = bannerBean
        val count: Int = bannerBean.size
        /**
         * Exposes whether there is more than one banner to the layout binding; the holder itself
         * checks count == 1 instead.
         */
        val hasMultiple: Boolean = count > 1
        /**
         * Holds the real banner index in 0 until count. onPageSelected and bindData write it;
         * restorePosition and trackBannerClick read it, so it carries the last page across
         * rebinds.
         */
        val position = MutableLiveData<Int>(0) // real position

        /**
         * Every BannerState reports the same constant id.
         */
        override val id: Long get() {
            return 1863604423L
        }
    }

    // BannerAdapter implementation
    class BannerAdapter : RecyclerView.Adapter<BannerAdapter.BannerViewHolder>() {
        companion object {
            /**
             * The item count the pager sees, whatever the number of banners; onBindViewHolder
             * folds each virtual index back with a modulo.
             */
            const val VIRTUAL_ITEM_COUNT = 10000
        }

        /**
         * Stays 5 until restorePosition calls setPageCount with the bound banner count.
         */
        private var pageCount: Int = 5
        var banners: List<BannerBean> = emptyList()

        override fun getItemCount(): Int {
            return VIRTUAL_ITEM_COUNT
        }

        override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
            // For example, virtual position 5002 with 3 banners gives 5002 % 3 = 1, the second
            // banner.
            val realPosition = position % pageCount
            holder.bindBanner(realPosition, pageCount, banners[realPosition])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
            val imageView = ImageView(parent.context)
            imageView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            return BannerViewHolder(imageView)
        }

        fun setPageCount(count: Int) {
            pageCount = count
            // A full refresh is needed because the modulo mapping of every virtual page changes
            // with the count.
            notifyDataSetChanged()
        }

        class BannerViewHolder(private val imageView: ImageView) : RecyclerView.ViewHolder(imageView) {
            /**
             * Loads the banner image center-cropped with Glide's IMMEDIATE priority and a
             * cross-fade; only bannerBean affects the result.
             */
            fun bindBanner(realPosition: Int, itemPosition: Int, bannerBean: BannerBean) {
                imageView.loadImage(
                    bannerBean.imageUrl,
                    centerCrop = true,
                    priority = Priority.IMMEDIATE,
                    crossFade = true
                )
            }
        }
    }

    class FeedBannerViewHolder(val binding: FeedBinding) : BaseViewHolder<BannerState>(
        binding.root
    ) {
        companion object {
            /**
             * Middle of the virtual range, so the user can swipe backward as far as forward before
             * reaching an end.
             */
            private const val INITIAL_POSITION = 5000
            private const val VIRTUAL_COUNT = 10000
        }

        private var adapter = BannerAdapter()
        private var autoPlayRunnable: Runnable? = null
        private var handler: Handler? = null
        val trackedPositions = mutableListOf<Int>()

        private var gestureDetector: GestureDetectorCompat
        private var downX = 0f
        private var downY = 0f
        private var isSwiping = false

        init {
            binding.stateData = this
            setupPager()

            // 设置手势检测器
            gestureDetector =
                GestureDetectorCompat(itemView.context, object : GestureDetector.SimpleOnGestureListener() {
                    // Returning true makes onTouchEvent report the down as handled, which the root
                    // listener passes back so the view keeps getting the gesture until a tap is
                    // confirmed.
                    override fun onDown(e: MotionEvent): Boolean = true

                    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                        trackBannerClick()
                        return true
                    }
                })
        }

        override fun bindData(item: BannerState) {
            super.bindData(item)
            binding.itemData = item
            adapter.banners = item.banners

            try {
                // The cast yields null when the context is not a LifecycleOwner, and any exception
                // from the assignment is dropped.
                binding.lifecycleOwner = binding.root.context as? LifecycleOwner
            } catch (e: Exception) {
            }

            // 恢复保存的位置
            restorePosition()

            // 更新position
            val position = binding.pager.currentItem % item.count
            // Derives the real index from the restored virtual item, e.g. 4999 % 3 = 1.
            item.position.value = position

            // A single banner never rotates; otherwise autoplay restarts with a fresh 3000 ms
            // delay.
            if (item.count == 1) {
                stopAutoPlay()
            } else {
                startAutoPlay()
            }
        }

        private fun trackBannerClick() {
            // Uses the LiveData real index, defaulting to 0, and does nothing when no data is
            // bound.
            val banner = data?.banners?.get(data?.position?.value ?: 0) ?: return
            Event("banner_view", mapOf("banner_id" to (banner.linkUrl ?: ""))).trackView(itemView)
            // Hands the link to the first SchemeHandler found by the service loader to navigate.
            ClaymoreServiceLoader.loadFirst(SchemeHandler::class.java).handleScheme(itemView.context, banner.linkUrl)
        }

        private fun setupPager() {
            binding.pager.adapter = adapter
            // Starts mid-range before any data; restorePosition later realigns it to the saved
            // banner.
            binding.pager.setCurrentItem(INITIAL_POSITION, false)

            setupTouchListeners()

            // Keeps five pages on each side of the current one bound.
            binding.pager.offscreenPageLimit = 5
            binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    when (state) {
                        // While dragging, the parent may not intercept, so outer scrolling can't
                        // steal the swipe, and autoplay pauses.
                        ViewPager2.SCROLL_STATE_DRAGGING -> {
                            binding.pager.parent?.requestDisallowInterceptTouchEvent(true)
                            stopAutoPlay()
                        }

                        // Also reached after each autoplay smooth scroll settles, so startAutoPlay
                        // reposts its runnable and the 3000 ms interval restarts from that moment.
                        ViewPager2.SCROLL_STATE_IDLE -> {
                            binding.pager.parent?.requestDisallowInterceptTouchEvent(false)
                            startAutoPlay()
                        }
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val itemData = binding.itemData ?: return
                    val pageCount = itemData.count
                    val realPos = position % pageCount
                    // Logs a banner_view event for the selected banner unless its virtual position
                    // is listed in trackedPositions.
                    if (!trackedPositions.contains(position)) {
                        val banner = itemData.banners[realPos]
                        Event("banner_view", mapOf("banner_id" to banner.linkUrl)).trackView(itemView)
                    }

                    Log.d("ViewPagerIndicator", "ViewPager position: $position, realPosition: $realPos, pageCount: $pageCount")
                    itemData.position.value = realPos
                }
            })
        }

        private fun setupTouchListeners() {
            // 设置根视图的触摸监听器
            binding.root.setOnTouchListener { v, event ->
                if (!binding.pager.isUserInputEnabled) {
                    // 只在 ViewPager2 禁用触摸时处理点击事件
                    gestureDetector.onTouchEvent(event)
                } else {
                    // Returning false lets the enabled pager handle the touch itself.
                    false
                }
            }


            // 设置 ViewPager2 内部 RecyclerView 的触摸监听器
            binding.pager.getChildAt(0)?.setOnTouchListener { v, event ->
                gestureDetector.onTouchEvent(event)

                // Every event first goes to the gesture detector, which is how taps on pages reach
                // trackBannerClick; the down point is then kept to judge drag direction.
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.x
                        downY = event.y
                        isSwiping = false
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val dx = abs(event.x - downX)
                        val dy = abs(event.y - downY)
                        val touchSlop = ViewConfiguration.get(itemView.context).scaledTouchSlop

                        // Direction is chosen only after movement exceeds the touch slop. For
                        // example, with dx 20, dy 5 and slop 8, the drag is horizontal and the
                        // parent is kept from intercepting.
                        if (dx > touchSlop || dy > touchSlop) {
                            isSwiping = true
                            if (dx > dy) {
                                // 水平滑动：让 ViewPager2 正常处理
                                binding.pager.parent?.requestDisallowInterceptTouchEvent(true)
                            } else {
                                // 垂直滑动：不拦截，交给外层滚动
                                binding.pager.parent?.requestDisallowInterceptTouchEvent(false)
                            }
                        }
                    }

                    // Ending the gesture always lets the parent intercept again.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        binding.pager.parent?.requestDisallowInterceptTouchEvent(false)
                        isSwiping = false
                    }
                }

                // 对于子项的触摸事件，我们总是返回 false，让其他监听器也能处理事件
                false
            }
        }

        fun startAutoPlay() {
            val itemData = data
            // Only a bound single-banner item skips autoplay; with no data it still starts.
            if (itemData != null && itemData.count == 1) return
            Logger.logDebug(TAG, LogFlags(true)) { "startAutoPlay" }
            // Clearing first leaves at most one pending runnable when attach, bind and idle each
            // call this.
            stopAutoPlay()

            handler = Handler(Looper.getMainLooper())
            autoPlayRunnable = object : Runnable {
                override fun run() {
                    val currentItem = binding.pager.currentItem
                    binding.pager.setCurrentItem(currentItem + 1, true)
                    // Moves to the next virtual page with a smooth scroll and reschedules itself
                    // every 3000 ms until stopAutoPlay removes it.
                    handler?.postDelayed(this, 3000)
                }
            }

            handler?.postDelayed(autoPlayRunnable!!, 3000)
        }

        fun stopAutoPlay() {
            Logger.logDebug(TAG, LogFlags(true)) { "stopAutoPlay" }
            // Removes the pending runnable before dropping the references, so no queued step runs
            // after stopping.
            autoPlayRunnable?.let { handler?.removeCallbacks(it) }
            handler = null
            autoPlayRunnable = null
        }

        /**
         * 重置ViewPager的位置并恢复最后的滑动位置
         */
        private fun restorePosition() {
            val itemData = data ?: return
            val pageCount = itemData.count

            // The adapter must know the count before the jump below so the new virtual index maps
            // to the right banner.
            adapter.setPageCount(pageCount)

            val savedPosition = itemData.position.value ?: 0
            // Aligns to a multiple of pageCount near the middle, then adds the saved index. With 3
            // banners and saved index 1: 5000 - 5000 % 3 = 4998, plus 1 is 4999, and 4999 % 3 = 1.
            val newPosition = VIRTUAL_COUNT / 2 - (VIRTUAL_COUNT / 2) % pageCount + savedPosition
            binding.pager.setCurrentItem(newPosition, false)
        }
    }

    companion object {
        private const val TAG = "FeedBannerItemBinder"
    }
}
