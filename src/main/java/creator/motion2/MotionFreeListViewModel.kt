/*
 * Holds a multi-select map of free motion selections keyed by category and id, and loads the free
 * motion cards from the app setting of the first loaded PrivacyManager. updateBeans walks the
 * incoming selections in order against a copy of the current map: a key already present is
 * removed; a static key wipes the map; any other key evicts static entries and the entry of its
 * own category, then is added only while fewer than maxCount remain. Before any change it posts a
 * TabHolder FREE event, which MotionTemplateFragment uses to clear its template, and it publishes
 * the resulting map once at the end.
 */
package creator.motion2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import camera.TabHolder
import app.sequence.ClaymoreServiceLoader
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.common.util.resString as getString
import com.pelneren.moss.common.util.showToast
import app.list.LabeledItem
import app.list.ListViewModel
import app.list.PageData
import app.model.Bindable
import app.util.setValueSafe
import app.motion.MotionFreeBinder.CardItemState
import app.motion.TabType
import app.braritor.FreeSelection
import app.braritor.MotionItem
import org.greenrobot.eventbus.EventBus
import privacy.PrivacyManager

class MotionFreeListViewModel : ListViewModel() {
    /**
     * Upper bound on non-static selections; a pick that would exceed it is dropped with a toast
     * naming this number.
     */
    val maxCount: Int = 3
    val selectedBeans = MutableLiveData<Map<String, FreeSelection>>(emptyMap())
    private val staticKeys = listOf("static")

    fun updateBeans(beans: List<FreeSelection>) {
        // Empty input returns early, so no FREE tab event is posted and selectedBeans is not
        // republished.
        if (beans.isEmpty()) return
        EventBus.getDefault().post(TabHolder(TabType.FREE))
        // Works on a new mutable copy, so observers see the changes only through the final
        // setValueSafe call.
        val map = (selectedBeans.value ?: emptyMap()).toMutableMap()
        beans.forEach {
            val key = beanKey(it)
            // Picking a key that is already selected deselects it.
            if (map.containsKey(key)) {
                map.remove(key)
            } else if (isStaticKey(key)) {
                // A static selection replaces everything else
                map.clear()
                map[key] = it
            } else {
                // A non-static pick removes any static selection, so static and regular selections
                // never coexist.
                if (map.keys.any { k -> isStaticKey(k) }) {
                    map.entries.removeAll { entry -> isStaticKey(entry.key) }
                }
                // Only one selection per category
                val category = map.keys.firstOrNull { k -> k.startsWith(it.category + "-") }
                if (category != null) {
                    map.remove(category)
                }
                // With maxCount 3 and keys "a-1", "b-1" and "c-1" held, picking "d-1" is rejected
                // with the toast, while "a-2" replaces "a-1".
                if (map.size < maxCount) {
                    map[key] = it
                } else {
                    showToast(getString(R.string.creator_motion_max_tip, maxCount))
                }
            }
        }
        selectedBeans.setValueSafe(map)
    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return MotionFreeListViewModel() as T
        }
    }

    /**
     * Ignores item and index and returns one page built from the setting's createFreeMotionList.
     */
    override suspend fun loadPage(item: LabeledItem, index: Boolean): PageData {
        val setting = ClaymoreServiceLoader.loadFirst(PrivacyManager::class.java).appSetting
        return PageData(true, false, itemList = setting.createFreeMotionList)
    }

    override suspend fun fetchData(
        bean: PageData,
        item: LabeledItem,
    ): List<Bindable> {
        // Entries that are not MotionItem are dropped before wrapping.
        return bean.itemList.mapNotNull { it as? MotionItem }.map { CardItemState(it) }
    }

    fun beanKey(bean: FreeSelection): String {
        // For example, category "face" and id "12" give "face-12".
        return bean.category + "-" + bean.id
    }

    fun isStaticKey(key: String): Boolean {
        // Case-insensitive: "static" and "Static-3" match, while "statics" does not.
        return staticKeys.any { key.equals(it, ignoreCase = true) || key.startsWith("$it-", ignoreCase = true) }
    }
}
