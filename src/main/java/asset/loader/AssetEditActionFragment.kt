package asset.loader

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.feed.BR
import feed.asset.AssetContainerFragment
import feed.binding.AbstractMediaItemBinding

/**
 * The action bar shown over the asset list in selection mode: download, favorite, add to folder,
 * delete and (inside a folder) remove from folder. Its state follows the selection of the asset
 * list shown in the same activity; [refresh] re-reads it.
 */
class AssetEditActionFragment : Fragment() {

    enum class ActionType {
        Download,
        Favorite,
        AddToFolder,
        Delete,
        RemoveFromFolder,
    }

    interface ActionListener {
        fun onAction(type: ActionType)
    }

    private var listener: ActionListener? = null
    private var model: ParamDraft? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inFolder = arguments?.getBoolean(ARG_FOLDER_MODE) ?: false
        val viewModel = ParamDraft(inFolder).also { model = it }
        // Actions are mapped by constant name. ParamDraft.Action and ActionType must keep the same
        // names, or valueOf throws IllegalArgumentException.
        viewModel.onActionListener = { action -> listener?.onAction(ActionType.valueOf(action.name)) }
        val binding = AbstractMediaItemBinding.inflate(inflater, container, false)
        binding.setVariable(BR.viewModel, viewModel)
        // Tying the binding to the view's lifecycle stops LiveData updates once the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        // This runs after model is set, so the bar starts out matching the current selection.
        refresh()
        return binding.root
    }

    /** Re-reads the selection of the asset list: enabled when something is selected. */
    fun refresh() {
        // Before onCreateView there is no model, so this call does nothing.
        val viewModel = model ?: return
        // With no visible asset container, the selection counts as empty and the actions are
        // disabled.
        val selected = findAssetContainer(activity?.supportFragmentManager)?.viewModel?.selectedVideos ?: emptyList()
        viewModel.enabledLive.value = selected.isNotEmpty()
        // The emptiness check is needed because all on an empty list is true, and without it the
        // favorite state would show with nothing selected.
        viewModel.favoriteLive.value = selected.isNotEmpty() && selected.all { it.favoriteState.value?.isFavorite == true }
    }

    private fun findAssetContainer(manager: FragmentManager?): AssetContainerFragment? {
        manager ?: return null
        for (fragment in manager.fragments) {
            // The search is depth-first and the first visible container wins; child fragments are
            // searched only when the parent is not a match.
            if (fragment is AssetContainerFragment && fragment.isVisible) return fragment
            findAssetContainer(fragment.childFragmentManager)?.let { return it }
        }
        return null
    }

    companion object {
        private const val ARG_FOLDER_MODE = "folder_mode"

        fun newInstance(isFolderMode: Boolean, listener: ActionListener): AssetEditActionFragment =
            AssetEditActionFragment().apply {
                arguments = Bundle().apply { putBoolean(ARG_FOLDER_MODE, isFolderMode) }
                this.listener = listener
            }
    }
}
