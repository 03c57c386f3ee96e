package com.pelneren.moss.common.uikit.widget

/**
 * The colour types a [CommonButton] can take from server data: [ColorType.key] is the key the
 * server sends (the same keys as [UiKitWidgets.ButtonStyle.value]).
 */
object CommonButtonStyle {

    /**
     * Each key equals its style's value, so a server key and a layout key name the same look. A
     * new type needs a ButtonStyle with the same key.
     */
    enum class ColorType(val key: String, val style: UiKitWidgets.ButtonStyle) {
        PRIMARY("primary", UiKitWidgets.ButtonStyle.PRIMARY),
        SECONDARY("secondary", UiKitWidgets.ButtonStyle.SECONDARY),
        NEUTRAL("neutral", UiKitWidgets.ButtonStyle.NEUTRAL),
        WARNING("warning", UiKitWidgets.ButtonStyle.WARNING),
        OUTLINE("outline", UiKitWidgets.ButtonStyle.OUTLINE),
        TEXT("text", UiKitWidgets.ButtonStyle.TEXT),
    }
}

/** Gives the button the colours (background, text, stroke) of [type]. */
fun CommonButton.setColorType(type: CommonButtonStyle.ColorType) = applyButtonType(type.style)
