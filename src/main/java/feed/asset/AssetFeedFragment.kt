package feed.asset

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.list.ListFragment
import com.drakeet.multitype.MultiTypeAdapter
import com.pelneren.moss.business.feed.impl.R
import feed.binding.RecyclerRefreshBinding
import feed.item.CardItem
import feed.params.FeedParams
import feed.ui.AssetGridModel
import feed.ui.CardContract

/**
 * The list of the user's assets (videos and image batches) grouped under date headers, with the
 * filter row (all, video, image, template) above it. Inside the assets page it shares that page's
 * AssetFeedModel, so the page's selection actions work on this list; elsewhere (the select dialog)
 * it makes its own from the params it was started with.
 */
class AssetFeedFragment : ListFragment() {

    companion object {
        /**
         * newInstance and feedParams must use this same key.
         */
        private const val ARG_PARAMS = "asset_feed_params"

        fun newInstance(params: FeedParams?): AssetFeedFragment = AssetFeedFragment().apply {
            // A null params is stored as well, and feedParams then reads back null.
            arguments = bundleOf(ARG_PARAMS to params)
        }
    }

    /**
     * This is lazy, because the arguments are only there once newInstance has set them.
     */
    private val feedParams: FeedParams? by lazy { arguments?.getParcelable(ARG_PARAMS) }

    /**
     * Created only when viewModel falls back to it, since the viewModels delegate is lazy.
     */
    private val ownModel: AssetFeedModel by viewModels { AssetFeedModel.AssetFeedModelFactory(feedParams) }

    /**
     * Resolved on every access: inside AssetContainerFragment it is the page's model, and in any
     * other host it is this fragment's own.
     */
    override val viewModel: AssetFeedModel
        get() = (parentFragment as? AssetContainerFragment)?.viewModel ?: ownModel

    override val layoutRes: Int get() = R.layout.feed_asset_fragment

    override fun bindView(view: View): ViewBinding = RecyclerRefreshBinding.bind(view).apply {
        // The list and refresh variables point at the same model that viewModel resolves to at
        // bind time.
        setListViewModel(this@AssetFeedFragment.viewModel)
        setRefreshViewModel(this@AssetFeedFragment)
        lifecycleOwner = this@AssetFeedFragment
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        super.setupViews(view, savedInstanceState)
        // An empty state's action asks for a reload.
        viewModel.reloadSignal.observe(viewLifecycleOwner) { reload ->
            if (reload == true) {
                // Reset before reloading so one signal gives one reload. A recreated view's
                // observer would otherwise get the stored true again and reload a second time.
                viewModel.reloadSignal.value = false
                refreshFeed()
            }
        }
    }

    override fun renderState(adapter: MultiTypeAdapter) {
        adapter.register(
            CardContract.CardViewModel::class.java,
            CardContract { header ->
                // A date header selects or clears every card of its group.
                val select = header.selected.value != true
                header.selected.value = select
                // This walks the whole adapter list and matches cards by groupKey, not by
                // position.
                viewModel.adapter.items.filterIsInstance<CardItem.VideoCard>()
                    .filter { it.groupKey == header.groupKey }
                    .forEach { it.selected.value = select }
                // Reported once after the whole group has changed, not once per card.
                onSelectionChanged()
            },
        )
        // A single card's tap goes through the same selection path as a header's.
        adapter.register(
            CardItem.VideoCard::class.java,
            AssetGridModel { onSelectionChanged() },
        )
    }

    /**
     * Only the parent that is present gets called. In any other host only the count is updated.
     */
    private fun onSelectionChanged() {
        // hasSelection is not whether anything is selected: the model's readers take it as "only
        // favorites are listed" (the loaders ask for bookmarked assets, its empty state, and a batch
        // favorite drops the cards then), so a selection leaves it as it is.
        viewModel.updateSelectedCount()
        (parentFragment as? AssetContainerFragment)?.deleteSelectedItems()
        (parentFragment as? AssetFeedDialog)?.updateConfirmEnabled()
    }

    /** Called by the filter row: shows only the assets of the given type. */
    fun selectFilterType(type: FilterType) {
        // Choosing the filter that is already shown does nothing, so there is no reload.
        if (viewModel.filterType.value == type) return
        // Set before the refresh, so the reload asks for the new type.
        viewModel.filterType.value = type
        refreshFeed()
    }

    /** Whether the filter row offers the template filter; it is offered on every assets list. */
    fun isTemplateEnabled(): Boolean = true

    /** The assets page switches the filter back (to All) when it brings this tab to the front. */
    fun selectFilterTab(type: FilterType) = selectFilterType(type)

    /** Reloads the list from its first page. */
    fun refreshFeed() {
        viewModel.refresh(true)
    }
}
