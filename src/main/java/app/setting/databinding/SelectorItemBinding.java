/*
 * Abstract binding for the selector item layout: it carries one bindable option, of type
 * ReportBottomDialog.ContentItem.ContentOption, and no view fields. Its factories bind an existing
 * view tree or inflate SettingRes.layout.selectorItem through ViewDataBinding. Each factory
 * without a component fills in DataBindingUtil.getDefaultComponent() and delegates. Subclasses
 * supply setSelectorViewModel.
 */
package app.setting.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelneren.moss.business.setting.impl.SettingRes;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import report2.ReportBottomDialog;

public abstract class SelectorItemBinding extends ViewDataBinding {

    /**
     * The single bindable variable; getSelectorViewModel returns it exactly as stored.
     */
    @Bindable
    public ReportBottomDialog.ContentItem.ContentOption selectorViewModel;

    /**
     * i10 is passed unchanged to ViewDataBinding; this class keeps no view references.
     */
    public SelectorItemBinding(Object obj, View view, int i10) {
        super(obj, view, i10);
    }

    public static SelectorItemBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SelectorItemBinding bindWithComponent(@NonNull View view, @Nullable Object obj) {
        return (SelectorItemBinding) ViewDataBinding.bind(obj, view, SettingRes.layout.selectorItem);
    }

    @NonNull
    public static SelectorItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectorItemBinding inflateWithGroup(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z10) {
        return inflateWithGroupAndComponent(layoutInflater, viewGroup, z10, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SelectorItemBinding inflateWithGroupAndComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z10, @Nullable Object obj) {
        // z10 reaches inflateInternal as its attach-to-parent flag, which only takes effect
        // together with a non-null viewGroup.
        return (SelectorItemBinding) ViewDataBinding.inflateInternal(layoutInflater, SettingRes.layout.selectorItem, viewGroup, z10, obj);
    }

    @Deprecated
    @NonNull
    public static SelectorItemBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates with no parent and false, so the root is left unattached.
        return (SelectorItemBinding) ViewDataBinding.inflateInternal(layoutInflater, SettingRes.layout.selectorItem, null, false, obj);
    }

    @Nullable
    public ReportBottomDialog.ContentItem.ContentOption getSelectorViewModel() {
        return this.selectorViewModel;
    }

    /**
     * The only way the option is set from outside; a subclass decides how the change reaches the
     * views.
     */
    public abstract void setSelectorViewModel(@Nullable ReportBottomDialog.ContentItem.ContentOption contentOption);
}
