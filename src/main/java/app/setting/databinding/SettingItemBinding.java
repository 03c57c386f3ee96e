/*
 * Abstract base binding for the setting_delete_account_fragment layout. It holds the title,
 * container and subtitle views and a DeleteAccountConfirmDialog variable that a subclass sets and
 * binds. Its inflate and bind helpers use the default component and cast the result, so they work
 * only when the binding registered for that layout extends this class.
 */
package app.setting.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.setting.account.DeleteAccountConfirmDialog;
import com.pelneren.moss.business.setting.impl.R;

/**
 * Subclasses store the value given to setViewModel in mViewModel; the getter reads that field.
 */
public abstract class SettingItemBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    @Bindable
    public DeleteAccountConfirmDialog mViewModel;

    /**
     * Argument order is title, container, subtitle; a subclass passing views in another order puts
     * them in the wrong fields.
     */
    public SettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title, FrameLayout container, TextView subtitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.container = container;
        this.subtitle = subtitle;
    }

    @Nullable
    public DeleteAccountConfirmDialog getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable DeleteAccountConfirmDialog ViewModel);

    @NonNull
    public static SettingItemBinding inflate(@NonNull
            LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the caller adds the root view.
        return inflateInternal(inflater,
                    DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingItemBinding inflate(@NonNull
         LayoutInflater inflater, @Nullable
         ViewGroup root,  boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot,
                    DataBindingUtil.getDefaultComponent());
    }

    public static SettingItemBinding bind(@NonNull  View view) {
        // Expects a view inflated from setting_delete_account_fragment.
        return bindWithComponent(view,
                    DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingItemBinding inflateInternal(@NonNull
            LayoutInflater inflater, @Nullable Object component) {
        // Throws ClassCastException if the binding registered for that layout is not this type.
        return (SettingItemBinding) ViewDataBinding.inflateInternal
            (inflater, R.layout.setting_delete_account_fragment, null, false, component);
    }

    @NonNull
    @Deprecated
    public static SettingItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup root,  boolean attachToRoot, @Nullable Object component) {
        return (SettingItemBinding) ViewDataBinding.inflateInternal
            (inflater, R.layout.setting_delete_account_fragment, root, attachToRoot, component);
    }

    @Deprecated
    public static SettingItemBinding bindWithComponent(
             @NonNull View view, @Nullable Object component) {
        return (SettingItemBinding) ViewDataBinding.bind(component, view,
            R.layout.setting_delete_account_fragment
            );
    }

}
