package feed.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.detail.DetailEventModel
import app.sequence.ClaymoreServiceLoader
import app.ui.multitype.BaseMultiTypeAdapter
import app.ui.multitype.BaseViewHolder
import com.pelneren.moss.business.feed.impl.FeedIds
import com.pelneren.moss.common.util.getHostAppCompatActivity
import feed.asset.SelectionState
import feed.binding.CircleProgressBinding
import feed.item.CardItem
import generation.GenerationItem
import video.dialog.DetailArgs
import video.dialog.DetailNavigator

/**
 * Binder of the asset cards (CardItem.VideoCard) of the assets list, on the feed_asset_card
 * layout. In selection mode a tap toggles the card's selection and reports it to onSelectClick;
 * otherwise it opens the asset's detail page.
 */
class AssetGridModel(
    internal val onSelectClick: (CardItem.VideoCard) -> Unit,
) : BaseMultiTypeAdapter<CardItem.VideoCard, AssetGridModel.AssetCell>() {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): AssetCell {
        // attachToRoot is false because the RecyclerView adds the view itself.
        val v = inflater.inflate(FeedIds.FeedLayouts.circle_progress_item, parent, false)
        return AssetCell(v, onSelectClick)
    }

    /** The holder of one asset card; it is the layout's actions variable. */
    class AssetCell(
        v: View,
        internal val onSelectClick: (CardItem.VideoCard) -> Unit,
    ) : BaseViewHolder<CardItem.VideoCard>(v), GenerationItem.GenerationActions {

        val binding: CircleProgressBinding = CircleProgressBinding.bind(itemView)

        /** The bound card's selection, for code that clears every cell's mark. */
        val selected get() = data?.selected

        init {
            // Set once per holder; the layout calls this cell for its clicks through every rebind.
            binding.setActions(this)
            // The host activity, not a fragment, owns the observing of the card's LiveData.
            binding.setLifecycleOwner(v.getHostAppCompatActivity())
        }

        override fun bindData(data: CardItem.VideoCard) {
            super.bindData(data)
            binding.setContent(data)
            // Applies the new card at once, so a recycled view does not show the old card for a
            // frame.
            binding.executePendingBindings()
        }

        override fun onItemClick() {
            val card = data ?: return
            // The mode is shared by every card, so one switch changes what every tap does.
            if (card.mode.value == SelectionState.Selection) {
                // A null selection counts as false, so the first tap selects the card.
                card.selected.value = card.selected.value != true
                onSelectClick(card)
            } else {
                onPlayClick()
            }
        }

        override fun onPlayClick() {
            val card = data ?: return
            val bean = card.feedItem.value ?: return
            // Opens with the first DetailNavigator the loader finds. isBookmarked is true only
            // when the favorite state says so, so an unknown state opens as not bookmarked.
            ClaymoreServiceLoader.loadFirst(DetailNavigator::class.java).start(
                itemView.context,
                DetailArgs(
                    videoId = card.videoId,
                    detailEventModel = DetailEventModel(),
                    feedItemBean = bean,
                    isBookmarked = card.favoriteEvent.value?.state?.isFavorite == true,
                )
            )
        }
    }
}
