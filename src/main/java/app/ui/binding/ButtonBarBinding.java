/*
 * Holds typed references to the six views of the button_bar layout and provides static factories
 * that either wrap a view already inflated from that layout (bind) or inflate it (inflate). Each
 * overload without an explicit component fills in DataBindingUtil.getDefaultComponent() and
 * forwards to a deprecated overload that takes one. Those pass R.layout.button_bar to
 * ViewDataBinding's bind or inflateInternal and cast the result to this type. No variables or
 * bindable state are declared, so callers only read the final view fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.common.uikit.widget.CommonButton;
import com.pelneren.moss.common.util.R;

public abstract class ButtonBarBinding extends ViewDataBinding {

    @NonNull
    public final CommonButton actionButton;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Parameters arrive in a different order from the field declarations (icon before title,
     * container and frame last), so a subclass must pass views in this parameter order. The local
     * field count goes to ViewDataBinding unchanged.
     */
    public ButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonButton actionButton, ImageView iconImage, TextView titleText, TextView subtitleText, LinearLayout container, FrameLayout frame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.container = container;
        this.frame = frame;
    }

    public static ButtonBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ButtonBarBinding bind(@NonNull View view, @Nullable Object component) {
        // Works only on a view inflated from button_bar, since the layout id passed here selects
        // which binding is created for the view.
        return (ButtonBarBinding)bind(component, view, R.layout.button_bar);
    }

    @NonNull
    public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent, @Nullable Object component) {
        return (ButtonBarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.button_bar, parent,
                attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component
    ) {
        return (ButtonBarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.button_bar, null, false, component);
    }

}
