/*
 * Binds one template category row, whose holder owns a nested MultiTypeAdapter of TemplateItems.
 * On each bind it sizes the items so that columnCount cards fill the screen width, derives their
 * height from dimensionRatio, merges the caller's event params into each item's impression params,
 * and then sets the adapter on the inner RecyclerView. Item width and height are written onto the
 * items themselves, and TemplateItemBinder reads them when it lays out each card.
 */
package feed.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.model.Bindable
import com.drakeet.multitype.MultiTypeAdapter
import app.impression.ImpressionManager
import app.ui.display.intDpToPx
import com.pelneren.moss.business.feed.impl.R
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.setHeight
import feed.binding.FeedListBaseBinding
import app.ui.multitype.BaseMultiTypeAdapter
import app.ui.multitype.BaseViewHolder

class TemplateCateBinder(val imprMgr: ImpressionManager, val eventParams: Map<String, Any>, val callback: TemplateClickListener) :
    BaseMultiTypeAdapter<TemplateCateBinder.TemplateCate, TemplateCateBinder.TemplateCateViewHolder>() {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): TemplateCateViewHolder {
        val itemView = inflater.inflate(R.layout.feed_template_cate, parent, false)
        return TemplateCateViewHolder(itemView, imprMgr, eventParams, callback)
    }

    /**
     * id comes from hashCode, which for this plain class is per instance, so two categories with
     * equal fields still get different ids.
     */
    class TemplateCate(val templateCateName: String, val dimensionRatio: String, val columnCount: Float, val templateCateList: MutableList<TemplateItemBinder.TemplateItem> = ArrayList()) : Bindable {
        override val id: Long
            get() = this.hashCode().toLong()
    }

    class TemplateCateViewHolder(v: View, imprMgr: ImpressionManager, val eventParams: Map<String, Any>, val callback: TemplateClickListener)
        : BaseViewHolder<TemplateCate>(v) {

        private val binding: FeedListBaseBinding = FeedListBaseBinding.bind(v)
        /**
         * One adapter per holder, reused across binds; only its items change.
         */
        private val adapter = MultiTypeAdapter()

        init {
            adapter.setHasStableIds(true)
            adapter.register(TemplateItemBinder.TemplateItem::class.java, TemplateItemBinder(imprMgr, callback))
        }

        override fun bindData(item: TemplateCate) {
            super.bindData(item)
            binding.listItem = item

            // Totally occupy all the screen width
            val columnCount = item.columnCount.toInt()
            // Worked example at density 3 (8 dp = 24 px, 16 dp = 48 px), with a 1080 px screen and
            // columnCount 2.5: the integer part is 2, so the width is (1080 - 2*24 - 48) / 2.5 =
            // 393.6. Spacing is subtracted only for whole columns, but the division uses the
            // fractional count.
            val itemWidth = (ResourceUtils.getScreenWidth(itemView.context) - columnCount * intDpToPx(4 * 2) - intDpToPx(8 * 2)) / item.columnCount
            // Height-to-width ratio, given either as a number or as "width:height"
            val ratio = item.dimensionRatio.toFloatOrNull()
                ?: item.dimensionRatio.split(":").let { it[1].toFloat() / it[0].toFloat() }
            // Continuing the example, 393.6 * 0.5625 = 221.4, which becomes 221 px for the row and
            // for each card.
            val itemHeight = (itemWidth * ratio).toInt()
            binding.recyclerView.let {
                it.setHeight(itemHeight)
                item.templateCateList.forEach {
                    (it.eventParams() as MutableMap<String, Any>).putAll(eventParams)
                    it.width = itemWidth.toInt()
                    it.height = itemHeight
                }

                adapter.items = item.templateCateList
                adapter.notifyDataSetChanged()
                it.adapter = adapter
            }

            binding.executePendingBindings()
        }
    }
}
