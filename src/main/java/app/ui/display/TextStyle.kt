package app.ui.display

import android.os.Build
import android.widget.TextView
import androidx.databinding.BindingAdapter
import app.typography.InterTypography

/**
 * 文本样式扩展函数
 * 提供常用的文本样式快捷设置方法
 */

/**
 * 设置 H9 Label10 粗体样式
 */
@BindingAdapter("textStyle_H9_Label10_B")
fun TextView.applyH9Label10Bold(includeFontPadding: Boolean) {
    // The bound attribute's value is passed through as includeFontPadding. Each adapter only
    // forwards to one InterTypography helper, so the attribute name decides which helper runs.
    InterTypography.applyBold10Lh12(this, includeFontPadding)
}

/**
 * 设置 H9 Label10 中等样式
 */
@BindingAdapter("textStyle_H9_Label10_M")
fun TextView.applyH9Label10Medium(includeFontPadding: Boolean) {
    InterTypography.applyMedium10Lh12(this, includeFontPadding)
}

/**
 * 设置 H9 Label10 常规样式
 */
@BindingAdapter("textStyle_H9_Label10_R")
fun TextView.applyH9Label10Regular(includeFontPadding: Boolean) {
    InterTypography.applyRegular10Lh12(this, includeFontPadding)
}

/**
 * 设置行高（px 单位），仅 Android P 及以上生效
 *
 * @param lineHeight 行高（px）
 */
fun TextView.setLineHeightCompat(lineHeight: Int) {
    // Below Android P this is a silent no-op. The argument is in px, not sp or dp, so convert
    // first with the helpers in Density.kt.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        this.lineHeight = lineHeight
    }
}

/**
 * 设置 H0 HeadlineLarge 样式
 */
@BindingAdapter("textStyle_H0_HeadlineLarge")
fun TextView.applyH0HeadlineLarge(includeFontPadding: Boolean) {
    // H0 is the largest style here. It uses the SemiBold 40/60 helper.
    InterTypography.applySemiBold40Lh60(this, includeFontPadding)
}

/**
 * 设置 H10 Label9 粗体样式
 */
@BindingAdapter("textStyle_H10_Label9_B")
fun TextView.applyH10Label9Bold(includeFontPadding: Boolean) {
    // The H10 to H11 label styles all share the 12 line-height suffix, despite sizes 9 and 8.
    InterTypography.applyBold9Lh12(this, includeFontPadding)
}

/**
 * 设置 H10 Label9 中等样式
 */
@BindingAdapter("textStyle_H10_Label9_M")
fun TextView.applyH10Label9Medium(includeFontPadding: Boolean) {
    InterTypography.applyMedium9Lh12(this, includeFontPadding)
}

/**
 * 设置 H10 Label9 半粗体样式
 */
@BindingAdapter("textStyle_H10_Label9_SB")
fun TextView.applyH10Label9SemiBold(includeFontPadding: Boolean) {
    InterTypography.applySemiBold9Lh12(this, includeFontPadding)
}

/**
 * 设置 H11 Label8 粗体样式
 */
@BindingAdapter("textStyle_H11_Label8_B")
fun TextView.applyH11Label8Bold(includeFontPadding: Boolean) {
    InterTypography.applyBold8Lh12(this, includeFontPadding)
}

/**
 * 设置 H11 Label8 中等样式
 */
@BindingAdapter("textStyle_H11_Label8_M")
fun TextView.applyH11Label8Medium(includeFontPadding: Boolean) {
    InterTypography.applyMedium8Lh12(this, includeFontPadding)
}

/**
 * 设置 H11 Label8 半粗体样式
 */
@BindingAdapter("textStyle_H11_Label8_SB")
fun TextView.applyH11Label8SemiBold(includeFontPadding: Boolean) {
    InterTypography.applySemiBold8Lh12(this, includeFontPadding)
}

/**
 * 设置 H1 Headline 粗体样式
 */
@BindingAdapter("textStyle_H1_HeadlineBold")
fun TextView.applyH1HeadlineBold(includeFontPadding: Boolean) {
    InterTypography.applyBold24Lh32(this, includeFontPadding)
}

/**
 * 设置 H2 Headline 半粗体样式
 */
@BindingAdapter("textStyle_H2_HeadlineSemiBold")
fun TextView.applyH2HeadlineSemiBold(includeFontPadding: Boolean) {
    InterTypography.applySemiBold20Lh24(this, includeFontPadding)
}

/**
 * 设置 H3 Headline Medium 样式
 */
@BindingAdapter("textStyle_H3_HeadlineMedium")
fun TextView.applyH3HeadlineMedium(includeFontPadding: Boolean) {
    // H3 HeadlineMedium is bound to the SemiBold helper, not a Medium one.
    InterTypography.applySemiBold18Lh28(this, includeFontPadding)
}

/**
 * 设置 H4 BodyLarge 粗体样式
 */
@BindingAdapter("textStyle_H4_BodyLarge_B")
fun TextView.applyH4BodyLargeBold(includeFontPadding: Boolean) {
    // BodyLarge_B is bound to the SemiBold helper, not a Bold one.
    InterTypography.applySemiBold16Lh20(this, includeFontPadding)
}

/**
 * 设置 H4 BodyLarge 中等样式
 */
@BindingAdapter("textStyle_H4_BodyLarge_M")
fun TextView.applyH4BodyLargeMedium(includeFontPadding: Boolean) {
    InterTypography.applyMedium16Lh20(this, includeFontPadding)
}

/**
 * 设置 H4 BodyLarge 常规样式
 */
@BindingAdapter("textStyle_H4_BodyLarge_R")
fun TextView.applyH4BodyLargeRegular(includeFontPadding: Boolean) {
    // BodyLarge_R uses the 14-size helper, while the B and M variants of H4 use 16.
    InterTypography.applyRegular14Lh22(this, includeFontPadding)
}

/**
 * 设置 H5 BodyLarge 粗体样式
 */
@BindingAdapter("textStyle_H5_BodyLarge_B")
fun TextView.applyH5BodyLargeBold(includeFontPadding: Boolean) {
    // BodyLarge_B for H5 maps to the SemiBold 14 helper, sharing size 14 with the H5 BodyMedium
    // variants.
    InterTypography.applySemiBold14Lh20(this, includeFontPadding)
}

/**
 * 设置 H5 BodyMedium 中等样式
 */
@BindingAdapter("textStyle_H5_BodyMedium_M")
fun TextView.applyH5BodyMediumMedium(includeFontPadding: Boolean) {
    InterTypography.applyMedium14Lh20(this, includeFontPadding)
}

/**
 * 设置 H5 BodyMedium 常规样式
 */
@BindingAdapter("textStyle_H5_BodyMedium_R")
fun TextView.applyH5BodyMediumRegular(includeFontPadding: Boolean) {
    // H5 regular uses the 14/18 helper, while H5 medium uses 14/20.
    InterTypography.applyRegular14Lh18(this, includeFontPadding)
}

/**
 * 设置 H6 BodySmall 粗体样式
 */
@BindingAdapter("textStyle_H6_BodySmall_B")
fun TextView.applyH6BodySmallBold(includeFontPadding: Boolean) {
    InterTypography.applyBold13Lh20(this, includeFontPadding)
}

/**
 * 设置 H6 BodySmall 中等样式
 */
@BindingAdapter("textStyle_H6_BodySmall_M")
fun TextView.applyH6BodySmallMedium(includeFontPadding: Boolean) {
    InterTypography.applyMedium13Lh20(this, includeFontPadding)
}

/**
 * 设置 H6 BodySmall 常规样式
 */
@BindingAdapter("textStyle_H6_BodySmall_R")
fun TextView.applyH6BodySmallRegular(includeFontPadding: Boolean) {
    InterTypography.applyRegular13Lh20(this, includeFontPadding)
}

/**
 * 设置 H7 BodyXSmall 粗体样式
 */
@BindingAdapter("textStyle_H7_BodyXSmall_B")
fun TextView.applyH7BodyXSmallBold(includeFontPadding: Boolean) {
    InterTypography.applyBold12Lh18(this, includeFontPadding)
}

/**
 * 设置 H7 BodyXSmall 中等样式
 */
@BindingAdapter("textStyle_H7_BodyXSmall_M")
fun TextView.applyH7BodyXSmallMedium(includeFontPadding: Boolean) {
    // H7 medium uses the 12/16 helper, while the H7 bold and regular variants use 12/18.
    InterTypography.applyMedium12Lh16(this, includeFontPadding)
}

/**
 * 设置 H7 BodyXSmall 常规样式
 */
@BindingAdapter("textStyle_H7_BodyXSmall_R")
fun TextView.applyH7BodyXSmallRegular(includeFontPadding: Boolean) {
    InterTypography.applyRegular12Lh18(this, includeFontPadding)
}

/**
 * 设置 H8 Label11 粗体样式
 */
@BindingAdapter("textStyle_H8_Label11_B")
fun TextView.applyH8Label11Bold(includeFontPadding: Boolean) {
    InterTypography.applyBold11Lh16(this, includeFontPadding)
}

/**
 * 设置 H8 Label11 中等样式
 */
@BindingAdapter("textStyle_H8_Label11_M")
fun TextView.applyH8Label11Medium(includeFontPadding: Boolean) {
    InterTypography.applyMedium11Lh16(this, includeFontPadding)
}

/**
 * 设置 H8 Label11 常规样式
 */
@BindingAdapter("textStyle_H8_Label11_R")
fun TextView.applyH8Label11Regular(includeFontPadding: Boolean) {
    InterTypography.applyRegular11Lh16(this, includeFontPadding)
}

/*
 * Named styles that the binding classes apply by role; each is one of the scale styles above.
 */

/** 标题样式 */
fun TextView.applyTitleStyle(includeFontPadding: Boolean) = applyH4BodyLargeMedium(includeFontPadding)

/** 突出显示（价格等）样式 */
fun TextView.applyHighlightStyle(includeFontPadding: Boolean) = applyH2HeadlineSemiBold(includeFontPadding)

/** 列表项标题样式 */
fun TextView.applyItemTitleStyle(includeFontPadding: Boolean) = applyH5BodyMediumMedium(includeFontPadding)

/** 列表项副标题样式 */
fun TextView.applyItemSubtitleStyle(includeFontPadding: Boolean) = applyH6BodySmallRegular(includeFontPadding)

/** 两行文本的第一行样式 */
fun TextView.applyFirstTextStyle(includeFontPadding: Boolean) = applyH5BodyMediumMedium(includeFontPadding)

/** 两行文本的第二行样式 */
fun TextView.applySecondTextStyle(includeFontPadding: Boolean) = applyH6BodySmallRegular(includeFontPadding)

/** 状态标签样式 */
fun TextView.applyStatusTextStyle(includeFontPadding: Boolean) = applyH7BodyXSmallMedium(includeFontPadding)

/** 框内文本样式 */
fun TextView.applyFrameTextStyle(includeFontPadding: Boolean) = applyH6BodySmallRegular(includeFontPadding)

/** 普通文本样式 */
fun TextView.applyTextStyle(includeFontPadding: Boolean) = applyH6BodySmallMedium(includeFontPadding)

// The styles under the names other binding classes call them by.
fun TextView.setBold(includeFontPadding: Boolean) = applyH5BodyLargeBold(includeFontPadding)

fun TextView.setMedium(includeFontPadding: Boolean) = applyH5BodyMediumMedium(includeFontPadding)

fun TextView.setSemiBold(includeFontPadding: Boolean) = applyH2HeadlineSemiBold(includeFontPadding)

fun TextView.setMediumBold(includeFontPadding: Boolean) = applyH6BodySmallMedium(includeFontPadding)

fun TextView.setFoldTextStyle(includeFontPadding: Boolean) = applyH6BodySmallRegular(includeFontPadding)

fun TextView.setLabelTextStyle(includeFontPadding: Boolean) = applyH8Label11Medium(includeFontPadding)

fun TextView.setRowTextStyle(includeFontPadding: Boolean) = applyH6BodySmallRegular(includeFontPadding)

fun TextView.setHintTextStyle(includeFontPadding: Boolean) = applyH7BodyXSmallRegular(includeFontPadding)

fun TextView.setCaptionTextStyle(includeFontPadding: Boolean) = applyH7BodyXSmallRegular(includeFontPadding)

fun TextView.setBadgeTextStyle(includeFontPadding: Boolean) = applyH9Label10Medium(includeFontPadding)

fun TextView.applySubtitleStyle(includeFontPadding: Boolean) = applyH6BodySmallRegular(includeFontPadding)

/** 使用应用字体（Inter），保留当前的粗细 */
fun TextView.applyCustomTypeface(includeFontPadding: Boolean) {
    this.includeFontPadding = includeFontPadding
    typeface = if (typeface?.isBold == true) InterTypography.boldTypeface else InterTypography.regularTypeface
}
