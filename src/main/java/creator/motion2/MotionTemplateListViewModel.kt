/*
 * Supplies a list screen with motion templates taken from the app settings and tracks which one
 * the user has selected. loadPage returns the whole template list as one page, and fetchData turns
 * that page into bindable TemplateItem rows. The current choice lives in selectedTemplate, which
 * toggleSelection flips and observers watch.
 */
package creator.motion2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.model.Bindable
import app.list.ListViewModel
import app.list.LabeledItem
import app.list.PageData
import app.motion.MotionTemplateBinder
import app.motion.TabType
import app.braritor.MotionEvent2
import app.sequence.ClaymoreServiceLoader
import app.util.setValueSafe
import camera.TabHolder
import org.greenrobot.eventbus.EventBus
import privacy.PrivacyManager

class MotionTemplateListViewModel : ListViewModel() {
    class ViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MotionTemplateListViewModel() as T
        }
    }

    var selectedTemplate = MutableLiveData<MotionEvent2?>(null)

    override suspend fun fetchData(pageData: PageData, labeledItem: LabeledItem): List<Bindable> {
        // Entries that are not MotionEvent2 are dropped by mapNotNull, so the bound list can be
        // shorter than the page's itemList.
        return pageData.itemList.mapNotNull {
            (it as? MotionEvent2)?.let { item -> MotionTemplateBinder.TemplateItem(item) }
        }
    }

    override suspend fun loadPage(labeledItem: LabeledItem, refresh: Boolean): PageData {
        // Every call, refresh or not, returns the same full list from settings, so labeledItem and
        // refresh are not used.
        val templates = ClaymoreServiceLoader.loadFirst(PrivacyManager::class.java).appSetting.createMotionTemplateList
        return PageData(true, false, itemList = templates)
    }

    fun toggleSelection(item: MotionEvent2) {
        // Choosing the current selection again clears it to null.
        if (selectedTemplate.value == item) {
            selectedTemplate.setValueSafe(null)
        } else {
            selectedTemplate.setValueSafe(item)
            // Only a new selection posts a TabHolder event for the TEMPLATE tab, and clearing
            // posts nothing.
            EventBus.getDefault().post(TabHolder(TabType.TEMPLATE))
        }
    }
}
