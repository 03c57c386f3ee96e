package detail.videoaction

import account2.AccountManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.media.AssetType
import app.media.FeedItemBean
import app.state.StateHolder
import app.util.combineLatest2
import com.pelneren.moss.business.detail.impl.R
import com.pelneren.moss.common.util.ResourceUtils

/**
 * Exposes LiveData for the right action button, all built lazily from one feed item.
 */
class VideoRightActionButtonDelegate(feedItemBean: FeedItemBean) : BottomActionContract.BottomActionModel {
    private val feedItem: MutableLiveData<StateHolder> = MutableLiveData(StateHolder(feedItemBean))

    // True when the item's author is the signed-in user.
    override val reuseEnabled: MediatorLiveData<Boolean> by lazy {
        // Null state or null user both compare as null, so two missing ids count as equal.
        MediatorLiveData(false).combineLatest2(item, AccountManager.userTransform) { state, userBean ->
            state?.feedItem?.video?.userId == userBean?.userId
        }.also { mediator ->
            // Observed forever so the mediator keeps its sources active.
            mediator.observeForever { }
        }
    }
    override val coverVisible: LiveData<Boolean> by lazy {
        item.map { it.feedItem.video?.coverUrl2 != null }
    }
    /**
     * Outer value changes with the item; inner value re-evaluates on post state changes.
     */
    override val reuseState: LiveData<LiveData<Boolean>> by lazy {
        item.map { state ->
            state.getStatusFlow().map {
                // Reads reuseEnabled's current value instead of observing it, so a later change
                // appears only after post state emits again.
                reuseEnabled.value == true && state.feedItem.resolveCardType() != AssetType.IMAGE
            }
        }
    }
    override val imageVisible: LiveData<LiveData<Boolean>> by lazy {
        item.map { state -> state.getStatusFlow().map { it.isPost } }
    }
    override val titleText: LiveData<LiveData<String>> by lazy {
        item.map { state ->
            state.likeState.map { videoLikeState ->
                videoLikeState.formatLikeCount().takeIf { it.isNotEmpty() }
                    ?: ResourceUtils.getString(R.string.detail_like)
            }
        }
    }
    override val buttonEnabled: LiveData<Boolean> by lazy {
        // Mirrors reuseEnabled; mapping it also makes it an active source.
        reuseEnabled.map { it }
    }
    private var videoId: String? = null

    override val item: MutableLiveData<StateHolder>
        get() = this.feedItem

    /**
     * Returns videoId, which this class never assigns, so it stays null.
     */
    override val caption: String?
        get() = this.videoId
}
