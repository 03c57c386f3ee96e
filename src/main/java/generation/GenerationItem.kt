package generation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.favorite.VideoFavoriteState
import feed.asset.SelectionState

/** What a generated-asset card of the assets list (feed_asset_card, GenerationItemBinding) shows and does. */
interface GenerationItem {

    /** Where the asset's creation stands: still being made, failed, or done. */
    enum class GenerationStatus { Creating, Error, Normal }

    /** The card's content. */
    interface CreditCombo {
        /** The card's caption (a holder of the live text). */
        val title: LiveData<MutableLiveData<String>>
        /** Plain list or picking for a batch action. */
        val mode: MutableLiveData<SelectionState>
        /** Creation progress in percent. */
        val progress: LiveData<Int>
        val loading: LiveData<Boolean>
        /**
         * Creating, Error or Normal. The card reads progress alongside this state.
         */
        val status: LiveData<GenerationStatus>
        val favorite: LiveData<VideoFavoriteState>
        /** Short label on the cover (the video's length). */
        val label: LiveData<String>
        /** How many assets the card holds, for a batch. */
        val count: LiveData<String>
        /**
         * Whether the card is picked. It matters while mode is picking for a batch action.
         */
        val selected: MutableLiveData<Boolean>
    }

    /** What a tap on the card (or its play button) does. */
    interface GenerationActions {
        /**
         * A tap on the play button goes to onPlayClick. A tap anywhere else on the card goes to
         * onItemClick.
         */
        fun onItemClick()
        fun onPlayClick()
    }
}
