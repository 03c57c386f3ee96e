/*
 * Connects data binding's two-way android:selected attribute to SelectableImageView's
 * selectedState: the setter writes it, the getter reads it back, and the listener adapter hands
 * the view the InverseBindingListener that reports changes.
 */
package app.uikit

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

@InverseBindingAdapter(attribute = "android:selected", event = "android:selectedAttrChanged")
fun getSelected(view: com.pelneren.moss.common.uikit.widget.SelectableImageView): Boolean {
    return view.selectedState
}

@BindingAdapter("android:selected")
fun setSelected(view: com.pelneren.moss.common.uikit.widget.SelectableImageView, selected: Boolean) {
    view.selectedState = selected
}

@BindingAdapter(value = ["android:selectedAttrChanged"], requireAll = false)
fun setSelectedInverseBindingListener(view: com.pelneren.moss.common.uikit.widget.SelectableImageView?, listener: InverseBindingListener?) {
    view?.inverseBindingListener = listener
}
