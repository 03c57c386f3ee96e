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
import detail.videoaction.RightActionContract.ButtonState

/**
 * Per-item button state; the item is wrapped in a StateHolder and every derived value is mapped
 * from it.
 */
internal class FeedItemViewModel(feedItemBean: FeedItemBean) : ButtonState {

    override val item = MutableLiveData(StateHolder(feedItemBean))

    // Keeps reuseEnabled active; its owner removes it when it is cleared.
    val reuseObserver = Observer<Boolean> { }

    /**
     * Built lazily so the companion helpers read a fully initialised item.
     */
    override val reuseEnabled by lazy { createReuseState(this) }

    override val imageVisible2 by lazy { createImageFlag(this) }

    override val titleText2 = item.map { it.resolveTitle() }

    override val buttonEnabled2 = item.map { it.enabled() }

    override var caption: String? = null

    val canFavorite: LiveData<Boolean> = item.map { it.bean.video != null }

    val canShare: LiveData<Boolean> = item.map { it.bean.video?.isStatusInGroupC == true }

    val subtitleText: LiveData<String> = item.map { it.bean.video?.description2.orEmpty() }

    init {
        // Observed forever with a no-op so the item stays active.
        item.observeForever { it.observe() }
    }

    internal companion object {

        private fun createReuseState(model: FeedItemViewModel): MediatorLiveData<Boolean> {
            // True only when the video's userId equals the current user's realUserIdValue; the
            // empty observer keeps the mediator active so its value stays current without a UI
            // observer, until the model's owner is cleared.
            return MediatorLiveData(false).combineLatest2(model.item, AccountManager.userTransform) { holder, user ->
                holder?.bean?.video?.userId == user?.userId
            }.apply { observeForever(model.reuseObserver) }
        }

        private fun createImageFlag(model: FeedItemViewModel): LiveData<Boolean> {
            return model.item.map { it.imageVisible() }
        }

        private fun StateHolder.resolveTitle(): String {
            return when (bean.resolveCardType()) {
                AssetType.TEMPLATE -> ResourceUtils.getString(R.string.template_title)
                else -> ResourceUtils.getString(R.string.image_title)
            }
        }

        private fun StateHolder.imageVisible(): Boolean {
            return bean.resolveCardType() == AssetType.IMAGE
        }

        private fun StateHolder.enabled(): Boolean {
            // A missing video gives null, which is not false, so the button is disabled.
            return bean.video?.disableGenerateSimilar2 == false
        }

        private fun StateHolder.observe() {
        }
    }
}
