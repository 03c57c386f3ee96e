/*
 * Holds typed view references for the panel_layout layout plus a bindable model of type
 * CommonConfirmDialogFragment. It offers the usual bind and inflate factories, which end in
 * ViewDataBinding.bind or inflateInternal with R.layout.panel_layout; overloads without a
 * component supply DataBindingUtil.getDefaultComponent(). The model is read through getModel and
 * replaced through the abstract setModel. PanelLayoutBindingImpl implements setModel by marking
 * the binding dirty and requesting a rebind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.common.util.R;

import app.ui.dialog.CommonConfirmDialogFragment;

public abstract class PanelLayoutBinding extends ViewDataBinding {

    /**
     * Assigned by setModel; writing this public field directly changes what the next
     * executeBindings reads, but it neither marks the binding dirty nor schedules a rebind.
     */
    @Bindable
    public CommonConfirmDialogFragment mModel;

    @NonNull
    public final LinearLayout actionBar;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout footer;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Views arrive in layout-slot order rather than field order: PanelLayoutBindingImpl passes
     * slots 3, 7, 2, 8, 10, 1 and 9 for container through actionBar.
     */
    public PanelLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, ScrollView scrollView, TextView titleText, View divider, LinearLayout footer, TextView subtitleText, LinearLayout actionBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.container = container;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.divider = divider;
        this.footer = footer;
        this.subtitleText = subtitleText;
    }

    public static PanelLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PanelLayoutBinding bind(@NonNull View view,
                                          @Nullable Object component) {
        return (PanelLayoutBinding)bind(component, view, R.layout.panel_layout);
    }

    @NonNull
    public static PanelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PanelLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (PanelLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.panel_layout, parent,
                attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static PanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable Object component) {
        // Used by the one-argument inflate: the root is inflated without a parent and left
        // unattached.
        return (PanelLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.panel_layout, null, false, component);
    }

    @Nullable
    public CommonConfirmDialogFragment getModel() {
        return mModel;
    }

    /**
     * Implementations must store the model and make the next binding pass re-read it.
     */
    public abstract void setModel(@Nullable CommonConfirmDialogFragment model);

}
