package detail.videoaction

import account2.AccountManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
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

    // Keeps reuseEnabled active; its owner removes it when it is cleared.
    val reuseEnabledObserver = Observer<Boolean> { }

    // True when the item's author is the signed-in user.
    override val reuseEnabled: MediatorLiveData<Boolean> by lazy {
        // Null state or null user both compare as null, so two missing ids count as equal.
        MediatorLiveData(false).combineLatest2(getItem(), AccountManager.userTransform) { state, userBean ->
            state?.getFeedItem()?.getVideo()?.getUserId() == userBean?.getRealUserIdValue()
        }.also { mediator ->
            // Observed until the owner is cleared, so the mediator keeps its sources active.
            mediator.observeForever(reuseEnabledObserver)
        }
    }
    override val coverVisible: LiveData<Boolean> by lazy {
        getItem().map { it.getFeedItem().getCover() != null }
    }
    /**
     * Outer value changes with the item; inner value re-evaluates on post state or reuseEnabled changes.
     */
    override val reuseState: LiveData<LiveData<Boolean>> by lazy {
        getItem().map { state ->
            MediatorLiveData(false).combineLatest2(state.getPostState(), getReuseEnabled()) { _, enabled ->
                // Observes reuseEnabled alongside post state, so either change re-evaluates.
                enabled == true && state.getFeedItem().getAssetType() != AssetType.IMAGE
            }
        }
    }
    override val imageVisible: LiveData<LiveData<Boolean>> by lazy {
        getItem().map { state -> state.getPostState().map { !it.isHidden() } }
    }
    override val titleText: LiveData<LiveData<String>> by lazy {
        getItem().map { state ->
            state.getLikeState().map { videoLikeState ->
                videoLikeState.getLikeCountText().takeIf { it.isNotEmpty() }
                    ?: ResourceUtils.getString(R.string.detail_like)
            }
        }
    }
    override val buttonEnabled: LiveData<Boolean> by lazy {
        // Mirrors reuseEnabled; mapping it also makes it an active source.
        getReuseEnabled().map { it }
    }
    private var videoId: String? = null

    // The first form of these members; the properties above are what the contract reads.

    @JvmName("reuseEnabledLiveData")
    fun getReuseEnabled(): MediatorLiveData<Boolean> {
        return this.reuseEnabled
    }

    @JvmName("itemLiveData")
    fun getItem(): MutableLiveData<StateHolder> {
        return this.feedItem
    }

    @JvmName("reuseStateLiveData")
    fun getReuseState(): LiveData<LiveData<Boolean>> {
        return this.reuseState
    }

    @JvmName("imageVisibleLiveData")
    fun getImageVisible(): LiveData<LiveData<Boolean>> {
        return this.imageVisible
    }

    @JvmName("titleTextLiveData")
    fun getTitleText(): LiveData<LiveData<String>> {
        return this.titleText
    }

    @JvmName("coverVisibleLiveData")
    fun getCoverVisible(): LiveData<Boolean> {
        return this.coverVisible
    }

    /**
     * Returns videoId, which this class never assigns, so it stays null.
     */
    @JvmName("captionValue")
    fun getCaption(): String? {
        return this.videoId
    }

    @JvmName("buttonEnabledLiveData")
    fun getButtonEnabled(): LiveData<Boolean> {
        return this.buttonEnabled
    }

    override val item: MutableLiveData<StateHolder>
        get() = this.feedItem

    override val caption: String?
        get() = this.videoId
}
