/*
 * Shows motion templates as a list with a single selection held in selectedTemplate. A card tap
 * toggles the selection, and the ancestor CreatorViewModel's selection restores it by id. Hiding
 * the fragment, the end of submitting, or any non-template TabHolder event clears it. When the
 * selection changes while the fragment is visible and resumed and the ancestor is submitting, the
 * fragment forwards shot options built from the selection to the create host.
 */
package creator.motion2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import camera.TabHolder
import com.drakeet.multitype.MultiTypeAdapter
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.business.creator.impl.create.ui.VideoCreateActivity
import app.creator.binding.RecyclerPanelBinding as CreatorBottomPanelMotionTemplateFragmentBinding
import app.viewmodel.ancestorViewModelsOrNull
import creator.motion.WebContextContract
import app.creator.CreatorViewModel
import app.impression.ImpressionManager
import app.list.ListFragment
import app.util.observeWhenChanged as observeSkipFirst
import app.util.setValueSafe
import app.motion.MotionTemplateBinder
import app.motion.MotionTemplateBinder.TemplateItem
import app.motion.TabType
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import creator.panel.bean.OnCameraChangedResp

class MotionTemplateFragment : ListFragment() {
    /**
     * Built through the view model's own factory rather than the default one.
     */
    override val viewModel by viewModels<MotionTemplateListViewModel>(factoryProducer = { MotionTemplateListViewModel.ViewModelFactory() })
    private val playbackController: ImpressionManager = ImpressionManager(this)
    /**
     * Null when no ancestor provides a CreatorViewModel; each use below is null-safe.
     */
    private val ancestorViewModel: CreatorViewModel? by ancestorViewModelsOrNull<CreatorViewModel>()
    private val createHost: WebContextContract?
        get() {
            // Null unless the host activity is a VideoCreateActivity, in which case host calls are
            // skipped.
            return (activity as? VideoCreateActivity)?.fragmentCreate
        }

    override val eventBusEnabled: Boolean = true

    override val binding: CreatorBottomPanelMotionTemplateFragmentBinding
        get() = super.binding as CreatorBottomPanelMotionTemplateFragmentBinding

    override val layoutRes: Int
        get() = R.layout.creator_bottom_panel_motion_template_fragment

    override fun renderState(adapter: MultiTypeAdapter) {
        // The binder shares playbackController, and a tap passes the card's data to
        // toggleSelection.
        adapter.register(TemplateItem::class.java, MotionTemplateBinder(playbackController, viewModel) { bean -> viewModel.toggleSelection(bean.data) })
    }

    override fun bindView(view: View): ViewBinding {
        val binding : CreatorBottomPanelMotionTemplateFragmentBinding = CreatorBottomPanelMotionTemplateFragmentBinding.bind(view)
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setModel(this)
        // Attaches the impression controller to this recycler view so card playback can track it.
        playbackController.bindRecyclerView(binding.recyclerView)
        binding.executePendingBindings()
        return binding
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        super.setupViews(view, savedInstanceState)
        // Swallow clicks on the panel background
        binding.root.setOnClickListener { }
        viewModel.selectedTemplate.observeSkipFirst(viewLifecycleOwner) { option ->
            viewModel.adapter.notifyDataSetChanged()
            if (isVisible && isResumed) {
                // Shot options are forwarded only while submitting and only when both the host and
                // its monitorListener exist.
                val submitting = ancestorViewModel?.isSubmitting?.value == true
                if (submitting) {
                    createHost?.let { host ->
                        host.monitorListener?.let { session ->
                            host.onCameraChanged(OnCameraChangedResp(session.buildShotsOption(option)))
                        }
                    }
                }
            }
        }
        ancestorViewModel?.isSubmitting?.observeSkipFirst(viewLifecycleOwner) { loading ->
            if (!loading) {
                // When submitting turns false, the template selection is cleared.
                viewModel.selectedTemplate.setValueSafe(null)
            }
        }
        ancestorViewModel?.getSelectionLiveData()?.observe(viewLifecycleOwner) { option ->
            if (option == null) {
                return@observe
            }
            // Free selections belong to the free panel, so they must not set a template here.
            if (option.tab == "free_selection") {
                return@observe
            }
            val template = option.template
            if (template != null) {
                // Matches by id among the items already in the adapter; if the template is not
                // loaded yet, the selection is not restored.
                val item = viewModel.adapter.items.filterIsInstance<TemplateItem>().find { it.data.id == template.id }
                if (item != null) {
                    viewModel.selectedTemplate.setValueSafe(item.data)
                }
            }
        }
    }

    fun closePanel() {
        createHost?.onCreatePanelDidHide()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // Hiding the panel drops the selection, so reopening starts with nothing selected.
            viewModel.selectedTemplate.setValueSafe(null)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMotionSelected(event: TabHolder) {
        // Other tabs, such as the FREE event posted by MotionFreeListViewModel.updateBeans, clear
        // the template, which keeps template and free selections from being active together.
        if (event.tab == TabType.TEMPLATE) {
            // ignore template change
            return
        }
        viewModel.selectedTemplate.setValueSafe(null)
    }

    companion object {
        fun newInstance(): MotionTemplateFragment {
            return MotionTemplateFragment()
        }
    }
}
