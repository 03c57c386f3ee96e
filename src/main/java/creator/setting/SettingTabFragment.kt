/*
 * Builds the parameter list in code rather than from item layouts. ConstraintListBinding supplies
 * the RecyclerView, the view model's selector serves as its adapter, and RowBinder draws each
 * RefreshViewDefaults row as a horizontal LinearLayout of TextViews. The selected option is the
 * one whose type id equals the value stored in selectedValues under the row's type. A click hands
 * the row type and option back to viewModel.updateSetting.
 */
package creator.setting

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.creator.binding.ConstraintListBinding
import app.payment.model.ModelSetting
import com.drakeet.multitype.ItemViewBinder
import com.pelneren.moss.business.creator.impl.R
import panel.RefreshView

/**
 * The generation-setting tab of the creator's bottom panel: one row per parameter (resolution,
 * duration, speed) with its options; tapping an option selects it in [SettingViewModel].
 */
class SettingTabFragment : Fragment() {

    /**
     * viewModels() scopes the view model to this fragment, so the selection survives a
     * configuration change but not the fragment's removal.
     */
    val viewModel: SettingViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ConstraintListBinding.inflate(inflater, container, false)
        // The layout's model variable is the fragment itself.
        binding.setModel(this)
        // Uses the view lifecycle so layout observers stop when the view is destroyed, even if the
        // fragment stays.
        binding.lifecycleOwner = viewLifecycleOwner
        // The lookup may yield null; the safe calls below then leave the list unset and still
        // return the root.
        val list = binding.root.findViewById<RecyclerView>(R.id.recycler_header)
        // The binder is registered before the adapter is attached, so the first layout pass can
        // resolve RefreshViewDefaults items.
        viewModel.selector.register(RefreshView.RefreshViewDefaults::class.java, RowBinder(viewModel))
        list?.layoutManager = LinearLayoutManager(inflater.context)
        list?.adapter = viewModel.selector
        return binding.root
    }

    /** A parameter row: its title, then its options; the selected option is marked. */
    private class RowBinder(private val viewModel: SettingViewModel) :
        ItemViewBinder<RefreshView.RefreshViewDefaults, RowBinder.Holder>() {

        class Holder(val row: LinearLayout) : RecyclerView.ViewHolder(row)

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
            val row = LinearLayout(parent.context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return Holder(row)
        }

        override fun onBindViewHolder(holder: Holder, item: RefreshView.RefreshViewDefaults) {
            val row = holder.row
            // Holders are recycled, so the previous row's title and options are cleared first;
            // otherwise they would pile up on rebinding.
            row.removeAllViews()
            val context = row.context
            row.addView(TextView(context).apply { text = item.title })
            // Null when nothing is stored yet for this row's type.
            val selected = viewModel.selectedValues.value?.get(item.type)
            item.options.forEach { option: ModelSetting ->
                row.addView(TextView(context).apply {
                    // Falls back from the value text to the string text, then to an empty label.
                    text = option.getValueText() ?: option.getValueStrText() ?: ""
                    isSelected = option.getTypeId() == selected
                    // The selected option shows at full opacity, every other option at half.
                    alpha = if (isSelected) 1f else 0.5f
                    // Only an explicit false disables an option; a null answer counts as usable.
                    isEnabled = option.isCanUse() != false
                    // These padding values are raw pixels, not dp.
                    setPadding(24, 12, 24, 12)
                    // The click uses the row type and option captured at bind time.
                    setOnClickListener { viewModel.updateSetting(item.type, option) }
                })
            }
        }
    }
}
