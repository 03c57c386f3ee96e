/*
 * Data-binding adapters that pass bound content and a fold listener to an AutoFoldTextView; a null
 * listener is skipped, so any earlier one stays.
 */
@file:JvmName("ViewUtils")

package com.pelneren.moss.common.ui.view

import androidx.databinding.BindingAdapter

@BindingAdapter("content")
fun bindContent(textView: AutoFoldTextView, content: CharSequence?) {
    textView.setContent(content)
}

@BindingAdapter(value = ["onFoldClickListener"])
fun bindFoldListener(textView: AutoFoldTextView, listener: AutoFoldTextView.FoldListener?) {
    if (listener == null) {
        return
    }
    textView.setFoldListener(listener)
}
