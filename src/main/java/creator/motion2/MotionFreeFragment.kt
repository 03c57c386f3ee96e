/*
 * Shows free camera-motion cards and keeps the chosen ones in the view model's selectedBeans map,
 * keyed by beanKey. Selections come in two ways: a card tap through the binder callback, or the
 * parent CreatorViewModel's selection LiveData, whose ids are matched against the templates
 * currently in the adapter. When the map changes, the list is redrawn. If the fragment is also
 * visible, resumed and the parent is submitting, the new selection is sent to the activity's
 * create contract. The map is cleared when submitting turns false, when the fragment is hidden, or
 * when a TabHolder event names another tab.
 */
package creator.motion2

import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.creator.CreatorViewModel
import app.impression.ImpressionManager
import app.list.ListFragment
import app.motion.MotionFreeBinder
import app.motion.TabType
import app.braritor.FreeSelection
import app.util.observeWhenChanged as observeSkipFirst
import app.util.setOrPostValue
import camera.TabHolder
import com.drakeet.multitype.MultiTypeAdapter
import com.pelneren.moss.business.creator.impl.CreatorRes
import com.pelneren.moss.business.creator.impl.create.ui.VideoCreateActivity
import app.creator.binding.RecyclerBindingBase as CreatorBottomPanelMotionFreeFragmentBinding
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.ViewAnimUtils
import app.viewmodel.ancestorViewModelsOrNull
import creator.motion.WebContextContract
import creator.panel.bean.CameraOption
import creator.panel.bean.OnCameraChangedResp
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Free 选项 Tab：以卡片列表展示可选的运镜，
 * 选中的值保存在 LiveData 里面。
 */
class MotionFreeFragment : ListFragment() {

    override val layoutRes: Int = CreatorRes.LayoutId.creator_bottom_panel_motion_free_fragment

    private val listHelper: ImpressionManager = ImpressionManager(this)

    override val viewModel: MotionFreeListViewModel by viewModels { createViewModelFactory() }

    /**
     * 父组件 ViewModel，用于获取绑定的 Selection 等信息。
     */
    private val parentViewModel: CreatorViewModel? by ancestorViewModelsOrNull<CreatorViewModel>()

    override val eventBusEnabled: Boolean = true

    /**
     * Tapping a card sends updateBeans a list holding only that bean.
     */
    override fun renderState(adapter: MultiTypeAdapter) = adapter.register(
        MotionFreeBinder.CardItemState::class.java,
        MotionFreeBinder(listHelper, viewModel) { bean: FreeSelection ->
            viewModel.updateBeans(listOf(bean))
        }
    )

    /**
     * This cast works only because bindView returns this binding type.
     */
    override val binding: CreatorBottomPanelMotionFreeFragmentBinding
        get() = super.binding as CreatorBottomPanelMotionFreeFragmentBinding

    override fun bindView(view: View): ViewBinding {
        return CreatorBottomPanelMotionFreeFragmentBinding.bind(view).apply {
            lifecycleOwner = viewLifecycleOwner
            setItem(this@MotionFreeFragment)
            // listHelper is the same manager passed to MotionFreeBinder in renderState, so it is
            // attached to this recycler view here.
            listHelper.bindRecyclerView(recyclerView)
            executePendingBindings()
        }
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        super.setupViews(view, savedInstanceState)
        // 选中项提示
        binding.emptyText.also { textView ->
            val maxCountText = viewModel.maxCount.toString()
            val template = ResourceUtils.getString(CreatorRes.CreatorStringKeys.motion_free_select_tip, maxCountText)
            // Finds the first place the count text appears in the formatted tip. For example, with
            // a maxCount of 3, start is the index of the first "3". The highlight range begins at
            // that index.
            val start = template.indexOf(maxCountText)
            ViewAnimUtils.highlightText(textView, template, IntRange(start, start + 1), ::createHighlightSpan)
        }
        // 拦截根布局的点击
        binding.root.setOnClickListener(this::onButtonClick)
        val beans = viewModel.selectedBeans
        // Selection uses plain observe, so LiveData delivers its current value as soon as the
        // observer is added. Beans and submitting use the aliased observer.
        beans.observeSkipFirst(viewLifecycleOwner, this::onBeansChanged)
        parentViewModel?.isSubmitting?.observeSkipFirst(viewLifecycleOwner, this::onPanelVisible)
        parentViewModel?.getSelectionLiveData()?.observe(viewLifecycleOwner, this::onSelectionResult)
    }

    private fun createViewModelFactory(): MotionFreeListViewModel.Factory {
        return MotionFreeListViewModel.Factory()
    }

    /**
     * Gives null when the host is not a VideoCreateActivity. Then closePanel and the camera-change
     * forwarding do nothing.
     */
    private fun getCreateViewModel(): WebContextContract? =
        (activity as? VideoCreateActivity)?.fragmentCreate

    /**
     * 处理父组件的选中结果：按 id 在列表中找到对应的 bean，存储到 LiveData 里。
     */
    private fun onSelectionResult(option: CameraOption?) {
        if (option == null) {
            return
        }
        // shots 类型的 option 不处理
        if (option.tab == "shots") {
            return
        }
        val cameraMotions = option.motions
        if (!cameraMotions.isNullOrEmpty()) {
            val items = viewModel.adapter.items
            val freeTabItems = items.filterIsInstance<MotionFreeBinder.CardItemState>()
            // Collects the templates of every card into one list. A card with null templates adds
            // nothing.
            val allItems = freeTabItems.flatMap { it.data.templates ?: emptyList() }
            // Ids with no matching template are dropped. Duplicate keys collapse in associateBy,
            // and the last one wins. For example, motion ids [a, x, a] with only template a give a
            // map with a single entry for a.
            val movesBeans = cameraMotions.mapNotNull {
                allItems.firstOrNull { free -> free.id == it.id }
            }
            // 存储到 LiveData 里面
            viewModel.selectedBeans.setOrPostValue(movesBeans.associateBy(viewModel::beanKey))
        } else {
            // Null or empty motions clear the selection.
            viewModel.selectedBeans.setOrPostValue(emptyMap())
        }
    }

    private fun createHighlightSpan(): ForegroundColorSpan {
        return ForegroundColorSpan(ResourceUtils.getColor(this, CreatorRes.ColorRes.motion_free_tip_highlight))
    }

    private fun onButtonClick(view: View) {
    }

    private fun onBeansChanged(map: Map<String, FreeSelection>) {
        // Redraws the whole list so every card shows whether it is in the new map. This happens
        // even when the fragment is not visible.
        viewModel.adapter.notifyDataSetChanged()
        if (!isVisible || !isResumed) {
            return
        }
        // Forwarding also needs a non-null monitorListener, which builds the camera option from
        // the selected values.
        if (parentViewModel?.isSubmitting?.value == true) {
            getCreateViewModel()?.also { vm ->
                vm.monitorListener?.let { session ->
                    vm.onCameraChanged(
                        OnCameraChangedResp(
                            camera = session.buildFreeSelectionOption(map.values.toList())
                        )
                    )
                }
            }
        }
    }

    private fun onPanelVisible(visible: Boolean) {
        // 选中状态清空
        if (!visible) {
            viewModel.selectedBeans.setOrPostValue(emptyMap())
        }
    }

    fun closePanel() {
        getCreateViewModel()?.onCreatePanelDidHide()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Writes only when something is selected, so an already empty map is not emitted again.
        if (hidden && !viewModel.selectedBeans.value.isNullOrEmpty()) {
            viewModel.selectedBeans.setOrPostValue(emptyMap())
        }
    }


    /**
     * EventBus calls this on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMotionSelected(event: TabHolder) {
        // Events for the FREE tab keep the current selection.
        if (event.tab == TabType.FREE) return
        if (!viewModel.selectedBeans.value.isNullOrEmpty()) {
            viewModel.selectedBeans.setOrPostValue(emptyMap())
        }
    }


    companion object {
        fun create() = MotionFreeFragment()
    }

}
