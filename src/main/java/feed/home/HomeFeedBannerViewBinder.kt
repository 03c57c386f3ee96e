/*
 * Turns banner entries into full-size image cells for a multi-type list and sends taps to the
 * handler given to the binder. createViewHolder gives each cell a match-parent ImageView and
 * passes that handler on to every ViewHolder. bindData stores the item as the holder's data and
 * loads its image. Taps go through SingleClickListener, which shuts a click guard, posts its reset
 * to the main handler, and then calls the handler with the bound item.
 */
package feed.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.banner.BannerBean
import app.model.Bindable
import com.bumptech.glide.Priority
import com.pelneren.moss.common.util.isClickEnabled
import com.pelneren.moss.common.util.loadImage
import com.pelneren.moss.common.util.setClickEnabled
import app.ui.multitype.BaseMultiTypeAdapter
import app.ui.multitype.BaseViewHolder
import app.util.mainHandler

class HomeFeedBannerViewBinder(private val onClick: (HomeFeedBannerViewBinder.BannerItem) -> Unit) :
    BaseMultiTypeAdapter<HomeFeedBannerViewBinder.BannerItem, HomeFeedBannerViewBinder.ViewHolder>()
{
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            view = ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            },
            onClick = onClick
        )
    }

    class BannerItem(
        val bannerBean: BannerBean,
        val highlighted: Boolean = false,
    ) : Bindable {
        /**
         * BannerItem is not a data class, so the hash comes from object identity: two items
         * wrapping the same BannerBean get different ids.
         */
        override val id: Long
            get() = hashCode().toLong()
        /**
         * This image URL is what bindData loads.
         */
        val title = bannerBean.imageUrl
    }

    class ViewHolder(view: View, private val onClick: (BannerItem) -> Unit): BaseViewHolder<BannerItem>(view) {
        override fun bindData(item: BannerItem) {
            super.bindData(item)
            data = item
            (itemView as? ImageView)?.apply {
                // An empty URL skips loading, and whatever image the view already shows is left in
                // place.
                item.title.takeIf { it.isNotEmpty() }?.let {
                    loadImage(
                        url = it,
                        priority = Priority.IMMEDIATE,
                    )
                }
            }
        }

        // Ignores further taps until the 500 ms guard is reset.
        private class SingleClickListener(private val view: View, private val holder: ViewHolder) : View.OnClickListener {
            override fun onClick(v: View) {
                if (isClickEnabled()) {
                    setClickEnabled(enable = false)
                    mainHandler.postDelayed(ClickGuardResetTask, 500L)

                    // If no item is bound yet, the tap is dropped. The guard stays closed until
                    // the reset posted above runs 500 ms later.
                    holder.onClick.invoke(holder.data ?: return)
                }
            }

            private object ClickGuardResetTask : Runnable {
                override fun run() {
                    setClickEnabled(enable = true)
                }
            }
        }

        init {
            // One listener is attached per holder when it is created. It reads holder.data at tap
            // time, so a rebound holder reports its current item.
            itemView.setOnClickListener(SingleClickListener(itemView, this))
        }
    }
}
