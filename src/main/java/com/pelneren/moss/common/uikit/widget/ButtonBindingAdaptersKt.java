package com.pelneren.moss.common.uikit.widget;

/**
 * The button binding adapters under their Kotlin file-class name, for generated bindings that call
 * ButtonBindingAdaptersKt: each forwards to {@link ButtonBindingAdapters}.
 */
public final class ButtonBindingAdaptersKt {
    /**
     * No instances; only the static forwarders are used.
     */
    private ButtonBindingAdaptersKt() {
    }

    public static void bindText(CommonButton button, String text) {
        ButtonBindingAdapters.bindText(button, text);
    }

    public static void bindType(CommonButton button, UiKitWidgets.ButtonStyle type) {
        ButtonBindingAdapters.bindType(button, type);
    }

    public static void bindSize(CommonButton button, UiKitWidgets.ButtonSize size) {
        ButtonBindingAdapters.bindSize(button, size);
    }

    /**
     * The flag stays a boxed Boolean, so a null from the binding reaches ButtonBindingAdapters
     * unchanged.
     */
    public static void bindShowLoading(CommonButton button, Boolean show) {
        ButtonBindingAdapters.bindShowLoading(button, show);
    }
}
