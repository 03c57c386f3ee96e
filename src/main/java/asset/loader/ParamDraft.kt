package asset.loader

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State of the asset edit action bar: whether the actions are enabled (something is selected),
 * whether the selection is already all favorites, and whether the bar is shown inside a folder
 * (which offers "remove from folder"). Clicks are handed to [onActionListener].
 */
class ParamDraft(private val inFolder: Boolean) : ViewModel() {

    /**
     * These names must match AssetEditActionFragment.ActionType, which is looked up by name.
     */
    enum class Action {
        Download,
        Favorite,
        AddToFolder,
        Delete,
        RemoveFromFolder,
    }

    /**
     * Both flags start false, so every action stays off until refresh sets them.
     */
    val enabledLive = MutableLiveData(false)
    val favoriteLive = MutableLiveData(false)

    var onActionListener: ((Action) -> Unit)? = null

    fun isInFolder(): Boolean = inFolder

    fun onAction(action: Action) {
        // Nothing to act on while no asset is selected.
        if (enabledLive.value != true) return
        onActionListener?.invoke(action)
    }
}
