/*
 * Data-binding adapters that let layout XML set CommonButton properties through custom attributes,
 * each forwarding its bound value to one CommonButton member. Most adapters skip a null value so
 * the button keeps its current setting, while the two icon adapters assign null as is. The JvmName
 * annotation fixes the name of the generated class for Java callers.
 */
@file:JvmName("ButtonBindingAdapters")

package com.pelneren.moss.common.uikit.widget

import android.graphics.drawable.Drawable
import androidx.databinding.BindingAdapter

/**
 * CommonButton 数据绑定适配器
 * 提供属性绑定支持，使 XML 可以直接绑定 CommonButton 的属性
 */

/**
 * 按钮类型绑定
 */
@BindingAdapter("btType")
fun CommonButton.bindType(type: UiKitWidgets.ButtonStyle?) {
    // A null style leaves the current style untouched.
    type?.let { this.applyButtonType(it) }
}

/**
 * 按钮尺寸绑定
 */
@BindingAdapter("btSize")
fun CommonButton.bindSize(size: UiKitWidgets.ButtonSize?) {
    // A null size keeps the current size.
    size?.let { this.setButtonSize(it) }
}

/**
 * 禁用状态提示文案绑定
 */
@BindingAdapter("btDisableToast")
fun CommonButton.bindDisableToast(text: String?) {
    // A null text keeps the previous disabled-state message.
    text?.let { this.disableToast = it }
}

/**
 * 左侧图标绑定
 */
@BindingAdapter("leadingIc")
fun CommonButton.bindLeadingIcon(drawable: Drawable?) {
    // Unlike the text and style adapters, null is assigned directly rather than skipped.
    this.leadingIcon = drawable
}

/**
 * 右侧图标绑定
 */
@BindingAdapter("trailingIc")
fun CommonButton.bindTrailingIcon(drawable: Drawable?) {
    this.trailingIcon = drawable
}

/**
 * 按钮文本绑定（支持字符串）
 * 说明：用于直接传入文本字符串
 */
@BindingAdapter("btText")
fun CommonButton.bindText(text: String?) {
    text?.let { this.buttonTextStr = it }
}

/**
 * 按钮圆角绑定
 * 设置按钮的圆角半径
 */
@BindingAdapter("btRadius")
fun CommonButton.bindRadius(radius: Float?) {
    // The radius is taken as given, with no dp conversion here.
    radius?.let { this.radius = it }
}

/**
 * 加载状态绑定
 * 控制按钮是否显示加载动画
 */
@BindingAdapter("showButtonLoading")
fun CommonButton.bindShowLoading(show: Boolean?) {
    // A null binding leaves the loading state as it was.
    show?.let { this.showLoading = it }
}
