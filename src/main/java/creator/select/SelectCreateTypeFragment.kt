/*
 * Shows the four create types as a list that builds up item by item with a fade, and records a
 * view event each time the page resumes. Page parameters come from a ParamsHolder that is given
 * this fragment before the base view setup runs, and getResult, getKey and getExtras2 all read
 * from that holder. The login check is delegated to LoginCheck and attached in the same step.
 */
package creator.select

import login.FragmentHost
import login.LoginCheck
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.create.CreateType
import app.creator.binding.PreviewListBinding
import app.creator.selectbinder.SelectCreateTypeBinder
import app.event.Event
import app.executor2.AppDispatchers
import app.log.Logger
import page.PageInfo
import app.paging.BaseFragment
import app.ui.context.PageState
import app.util.setActivityNavigationBarTransparent
import com.drakeet.multitype.MultiTypeAdapter
import com.pelneren.moss.business.creator.impl.CreatorRes
import com.pelneren.moss.common.util.ViewAnimUtils
import com.pelneren.moss.common.util.finishHostActivity
import fragment.ParamsHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import recyclerAnimation.FadeItemAnimator

class SelectCreateTypeFragment : BaseFragment(), PageState<PageInfo>, FragmentHost by LoginCheck() {
  private val pageDelegate: ParamsHolder<PageInfo> = ParamsHolder()
  override val layoutRes = CreatorRes.LayoutId.select_create_type_fragment

  /**
   * The order here is the order on screen, because each item's index is used as its insert
   * position.
   */
  private val createTypes = listOf(
    SelectCreateTypeBinder.SelectCreateTypeItem(CreateType.I2V),
    SelectCreateTypeBinder.SelectCreateTypeItem(CreateType.T2V),
    SelectCreateTypeBinder.SelectCreateTypeItem(CreateType.A2I),
    SelectCreateTypeBinder.SelectCreateTypeItem(CreateType.S2V)
  )

  /**
   * Starts with an empty mutable list so the `as? MutableList` casts in setupViews succeed; if
   * items were replaced with an immutable list, those casts would yield null and nothing would be
   * shown.
   */
  val adapter = MultiTypeAdapter().apply {
    items = ArrayList<Any>()
    setHasStableIds(true)
  }

  override fun onResume() {
    super.onResume()
    Event("tabbar_create_wnd_view").trackFragment(this)
  }

  override fun setupViews(view: View, savedInstanceState: Bundle?) {
    super.setupViews(view, savedInstanceState)

    // 注册item
    adapter.register(SelectCreateTypeBinder.SelectCreateTypeItem::class.java, SelectCreateTypeBinder())

    activity?.setActivityNavigationBarTransparent()

    // With a null binding none of the list setup and no fade-in happens.
    binding?.let { viewBinding ->
      val rv = viewBinding.recyclerView
      rv.adapter = adapter
      rv.itemAnimator = FadeItemAnimator().apply {
        addDuration = 120L
      }
      // 逐个插入item，每次间隔30ms
      viewLifecycleOwner.lifecycleScope.launch(AppDispatchers.fastMain) {
        (adapter.items as? MutableList<Any>)?.clear()
        // Clearing and doing a full refresh first means a rerun of setupViews starts from an empty
        // list. Then each item is added at its index and announced as inserted, 30 between each:
        // index 0 goes in at once and index 3 follows three delays later. The coroutine is tied to
        // the view lifecycle, so it stops if the view is destroyed mid-way.
        adapter.notifyDataSetChanged()
        createTypes.forEachIndexed { index, item ->
          (adapter.items as? MutableList<Any>)?.add(createTypes[index])
          adapter.notifyItemInserted(index)
          Logger.logError("SelectCreateTypeFragment") { "notifyItemInserted $index" }
          delay(30)
        }
      }
      // Fades in the whole root view, not only the list.
      ViewAnimUtils.fadeIn(view, 300)
    }
  }

  /**
   * Yields null if the base binding is of another type.
   */
  override val binding: PreviewListBinding?
    get() = super.binding as? PreviewListBinding

  override fun onAttachFragment(fragment: Fragment) {
    pageDelegate.onAttachFragment(fragment)
  }

  override fun getResult(): PageInfo? = pageDelegate.getResult()

  override fun bindView(v: View): PreviewListBinding {
    val binding = PreviewListBinding.bind(v)
    // Hands the fragment to the layout as its list data source.
    binding.listData = this
    binding.lifecycleOwner = viewLifecycleOwner
    return binding
  }

  override fun getExtras2(): Map<String, Any?> = pageDelegate.getExtras2()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Registering with pageDelegate comes before super.onViewCreated, so the base setup can
    // already read the result and extras.
    onAttachFragment(this)
    // The create flow asks this page (the container's fragment) to sign the user in first.
    attachToFragment()
    super.onViewCreated(view, savedInstanceState)
  }

  /**
   * Falls back to a fixed key when there is no result or it has no pageName.
   */
  override fun getKey(): String = getResult()?.pageName ?: "select_create_type_page"

  fun registerSelf() {
    // Only finishes the host activity.
    finishHostActivity()
  }
}
