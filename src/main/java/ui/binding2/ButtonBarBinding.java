package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelneren.moss.common.uikit.R;
import com.pelneren.moss.common.uikit.widget.CommonButton;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

/**
 * @Description: Represents layout of a common button bar.
 */
public abstract class ButtonBarBinding extends ViewDataBinding {

    /**
     * Progress bar of layout.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Title view of layout.
     */
    @NonNull
    public final TextView titleView;

    /**
     * Icon start of layout.
     */
    @NonNull
    public final ImageView iconStart;

    /**
     * Icon end of layout.
     */
    @NonNull
    public final ImageView iconEnd;

    /**
     * CommonButton object.
     */
    @Bindable
    public CommonButton button;

    /**
     * Inflate ButtonBarBinding.
     *
     * @param inflater The LayoutInflater used to inflate the ButtonBarBinding.
     * @return The ButtonBarBinding object.
     */
    @NonNull
    public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component so callers need not pass one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate ButtonBarBinding.
     *
     * @param inflater The LayoutInflater used to inflate the ButtonBarBinding.
     * @param parent The parent view group the content should be attached to.
     * @param attachToParent Whether the content should be attached to the root.
     * @return The ButtonBarBinding object.
     */
    @NonNull
    public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Whether the inflated root is attached to parent is decided by attachToParent.
        return inflate(inflater, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated inflate ButtonBarBinding.
     *
     * @param inflater The LayoutInflater used to inflate the ButtonBarBinding.
     * @param bindingComponent The bindingComponent object.
     * @return The ButtonBarBinding object.
     */
    @Deprecated
    @NonNull
    public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so layout params from a container are not applied.
        return (ButtonBarBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.uikit_button_bar, null, false, bindingComponent);
    }

    /**
     * Deprecated inflate ButtonBarBinding.
     *
     * @param inflater The LayoutInflater used to inflate the ButtonBarBinding.
     * @param parent The parent view group the content should be attached to.
     * @param attachToParent Whether the content should be attached to the root.
     * @param bindingComponent The bindingComponent object.
     * @return The ButtonBarBinding object.
     */
    @Deprecated
    @NonNull
    public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (ButtonBarBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.uikit_button_bar, parent, attachToParent, bindingComponent);
    }

    /**
     * Bind ButtonBarBinding.
     *
     * @param view The view to set to ButtonBarBinding.
     * @return The ButtonBarBinding object.
     */
    public static ButtonBarBinding bind(@NonNull View view) {
        // Fails inside bindTo if the view was not inflated from R.layout.uikit_button_bar.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated bind ButtonBarBinding.
     *
     * @param view The view to set to ButtonBarBinding.
     * @param bindingComponent The bindingComponent object.
     * @return The ButtonBarBinding object.
     */
    @Deprecated
    public static ButtonBarBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ButtonBarBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.uikit_button_bar);
    }

    /**
     * Get CommonButton.
     *
     * @return The CommonButton object.
     */
    @Nullable
    public CommonButton getButton() {
        // Returns null until setButton or setVariable has supplied a button.
        return button;
    }

    /**
     * Set CommonButton.
     *
     * @param button The CommonButton object.
     */
    public abstract void setButton(@Nullable CommonButton button);

    /**
     * The four views are final, while the button stays mutable through setButton.
     */
    public ButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar progressBar
        , TextView titleView
        , ImageView iconStart
        , ImageView iconEnd
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
    }
}
