package feed.item

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.favorite.VideoFavoriteState
import app.media.FeedItemBean
import app.media.StatusGroups
import app.model.Bindable
import app.state.StateHolder
import state.StateWrapper
import feed.asset.SelectionState
import generation.GenerationItem

/** The cards of the assets list besides the date headers (feed.ui.CardContract.CardViewModel). */
sealed class CardItem : Bindable {

    /**
     * One generated asset (a video, or a batch of images) under the date header groupKey; mode is
     * the list's shared plain/selection mode.
     */
    class VideoCard(
        bean: FeedItemBean,
        val groupKey: String,
        override val mode: MutableLiveData<SelectionState>
    ) : CardItem(), GenerationItem.CreditCombo {

        /**
         * onPlayClick opens the detail page with whatever bean this holds at that moment.
         */
        val feedItem: MutableLiveData<FeedItemBean> = MutableLiveData(bean)

        /**
         * This is null when the bean has no video, and every value below then falls back.
         */
        private val asset = bean.firstItemOrSelf().video

        /**
         * An empty assetId2 counts as missing, and the bean's own id is used instead.
         */
        val videoId: String = asset?.assetId2?.takeIf { it.isNotEmpty() } ?: bean.id

        /**
         * Taken from videoId's hash, so cards with the same videoId share an id, and different
         * videoIds can collide.
         */
        override val id: Long
            get() = videoId.hashCode().toLong()

        /**
         * Every card starts unselected; card taps and header taps flip it.
         */
        override val selected: MutableLiveData<Boolean> = MutableLiveData(false)

        /** The like, favorite and post states of the card's video, kept current by the state stores. */
        private val stateHolder = StateHolder(bean)

        /** The favorite state as the favorite store reads and writes it (batch favorite observes it). */
        val favoriteEvent: MutableLiveData<StateWrapper<VideoFavoriteState>>
            get() = stateHolder.favoriteEvent

        val favoriteState: LiveData<VideoFavoriteState>
            get() = stateHolder.favoriteState

        override val favorite: LiveData<VideoFavoriteState>
            get() = favoriteState

        /**
         * The inner value is the cover URL, not a title text, wrapped in a second LiveData.
         */
        override val title: LiveData<MutableLiveData<String>> = MutableLiveData(MutableLiveData(asset?.coverURL.orEmpty()))

        /**
         * Captured from the bean when the card is made, as are status, loading, label and count.
         */
        override val progress: LiveData<Int> = MutableLiveData(asset?.percent ?: 0)

        override val status: LiveData<GenerationItem.GenerationStatus> = MutableLiveData(
            when (asset?.status) {
                // With no status the card is Normal. groupA is checked before groupB, so a status
                // in both groups shows Creating.
                null -> GenerationItem.GenerationStatus.Normal
                in StatusGroups.groupA() -> GenerationItem.GenerationStatus.Creating
                in StatusGroups.groupB() -> GenerationItem.GenerationStatus.Error
                else -> GenerationItem.GenerationStatus.Normal
            }
        )

        /**
         * True exactly for groupA statuses, which matches Creating above.
         */
        override val loading: LiveData<Boolean> = MutableLiveData(asset?.status in StatusGroups.groupA())

        /** The video's length as "m:ss", empty when unknown. */
        override val label: LiveData<String> = MutableLiveData(
            (asset?.duration ?: 0L).takeIf { it > 0 }?.let { seconds -> "%d:%02d".format(seconds / 60, seconds % 60) }.orEmpty()
        )

        /**
         * Only batches get a count: 3 items give "3", while one item or none gives an empty
         * string.
         */
        override val count: LiveData<String> = MutableLiveData(bean.items?.size?.takeIf { it > 1 }?.toString().orEmpty())
    }
}
