package detail.videoaction

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.state.StateHolder

/**
 * What a detail item's page model gives its action views besides the buttons: the item with its
 * states, whether it is the signed-in user's own, whether its title shows, the scene it was
 * opened in and its tags.
 */
interface DetailActionContract {

    /**
     * The same host also feeds the tag list, since it extends VideoTagContract.Model.
     */
    interface ActionHost : VideoTagContract.Model {
        /**
         * Mutable, so the item can be replaced; the action views read its like, favorite and post
         * states from the held StateHolder.
         */
        val itemHolder: MutableLiveData<StateHolder>

        /**
         * True when the item belongs to the signed-in user.
         */
        val isSelf: LiveData<Boolean>

        val showTitle: LiveData<Boolean>

        /** The scene the item was opened in ("assets", "folder", ...), null when unknown. */
        val itemType: String?

        /** The item can be bookmarked: it has a video. */
        val canFavorite: LiveData<Boolean>

        /** The item can be shared: its video is finished. */
        val canShare: LiveData<Boolean>

        /** The line under the title: the video's description. */
        val subtitleText: LiveData<String>
    }
}
