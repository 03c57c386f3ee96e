/*
 * Shows a bottom-anchored, full-width dialog that lists debug entries in a RecyclerView driven by
 * a MultiTypeAdapter. On creation it inflates the list layout, attaches the adapter and fills it
 * with one entry holding the bundle as pretty-printed JSON, followed by any custom items. Later
 * entries can be appended with addItem or addItems. Items added before the dialog is created are
 * replaced, because the initial fill overwrites the whole list.
 */
package ui.debug

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import app.base.AppBundle
import app.base.ServiceLocator
import com.drakeet.multitype.MultiTypeAdapter
import com.pelneren.moss.common.util.tryOrNull
import kotlinx.parcelize.Parcelize
import ui.card.RecyclerListBinding

class DebugDialog(
    context: Context, 
    private val debugInfo: DebugInfo?, 
    private val customItems: List<DebugListAdapter.DebugItem> = emptyList()
) : Dialog(context) {
    companion object {
        fun create(context: Context, debugInfo: DebugInfo?, customItems: List<DebugListAdapter.DebugItem> = emptyList()): DebugDialog {
            return DebugDialog(context, debugInfo, customItems)
        }
    }

    private lateinit var binding: RecyclerListBinding

    /**
     * Stable ids come from DebugItem ids, which hash the title, so two items with the same title
     * share one id.
     */
    val adapter: MultiTypeAdapter by lazy {
        MultiTypeAdapter().apply {
            setHasStableIds(true)
            register(DebugListAdapter.DebugItem::class.java, DebugListAdapter())
        }
    }

    @Parcelize
    data class DebugInfo(
        val bundleInfo: AppBundle?
    ) : Parcelable

    fun addItem(item: DebugListAdapter.DebugItem) {
        // The adapter exposes a read-only list, so a copy is extended and reassigned; with 3
        // existing items the new one is announced at index 3.
        val newItems = adapter.items.toMutableList().apply { add(item) }
        adapter.items = newItems
        adapter.notifyItemInserted(newItems.size - 1)
    }

    fun addItems(items: List<DebugListAdapter.DebugItem>) {
        // The size is read before appending, so the range starts at the first new row: 2 existing
        // plus 3 new notifies positions 2 to 4.
        val currentSize = adapter.items.size
        val newItems = adapter.items.toMutableList().apply { addAll(items) }
        adapter.items = newItems
        adapter.notifyItemRangeInserted(currentSize, items.size)
    }

    private fun describeBundle(bundle: AppBundle?): String {
        // A null bundle and a serialization failure both yield the text "Null".
        bundle ?: return "Null"
        return tryOrNull { prettyGson.toJson(bundle) } ?: "Null"
    }

    private fun buildDefaultItems(): List<DebugListAdapter.DebugItem> {
        val bundleInfoText = describeBundle(debugInfo?.bundleInfo)

        return listOf(
            DebugListAdapter.DebugItem("bundleInfo", bundleInfoText) {

            }
        )
    }

    private fun initDebugList() {
        ServiceLocator.getNetwork().debug("MMDebugDialog", "initDebugList called")
        val allItems = mutableListOf<DebugListAdapter.DebugItem>()
        
        val defaultItems = buildDefaultItems()
        allItems.addAll(defaultItems)
        
        if (customItems.isNotEmpty()) {
            allItems.addAll(customItems)
        }
        
        if (allItems.isEmpty()) {
            allItems.add(DebugListAdapter.DebugItem("No Debug Info", "暂无调试信息"))
        }
        
        // Replaces the entire list, discarding anything added through addItem or addItems before
        // this point.
        adapter.items = allItems
        adapter.notifyDataSetChanged()
        ServiceLocator.getNetwork().debug("MMDebugDialog", "initDebugList completed, items count: ${allItems.size}")
    }

    private fun initViews() {
        ServiceLocator.getNetwork().debug("MMDebugDialog", "initViews called")
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        
        binding.recyclerView.adapter = adapter
        initDebugList()
        ServiceLocator.getNetwork().debug("MMDebugDialog", "initViews completed")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ServiceLocator.getNetwork().debug("MMDebugDialog", "onCreate called")
        // The binding is lateinit, so initViews and anything else that reads it must run after
        // this assignment.
        binding = RecyclerListBinding.inflate(LayoutInflater.from(context))
        setContentView(
            binding.root
        )
        binding.setListItem(this)
        initViews()
        ServiceLocator.getNetwork().debug("MMDebugDialog", "onCreate completed")
    }

    override fun show() {
        ServiceLocator.getNetwork().debug("MMDebugDialog", "show() called")
        // On first call this creates the dialog and runs onCreate, so the window and the list
        // exist before the steps below.
        super.show()
        window?.let { window ->
            val layoutParams = window.attributes
            // Only gravity and width change; the height keeps whatever the window already had, and
            // reassigning the attributes makes the window apply them.
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = layoutParams
            ServiceLocator.getNetwork().debug("MMDebugDialog", "Window size set - width: MATCH_PARENT, height: ${layoutParams.height}")
        }
        
        // Refills the list only when nothing is present, so repeated show calls keep the items
        // added since creation.
        if (adapter.items.isEmpty()) {
            ServiceLocator.getNetwork().debug("MMDebugDialog", "Adapter items empty, initializing debug list")
            initDebugList()
        }
        ServiceLocator.getNetwork().debug("MMDebugDialog", "show() completed, adapter items count: ${adapter.items.size}")
    }
}
