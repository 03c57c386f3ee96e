/*
 * Gives typed access to the views and the account-fragment variable of setting_account_fragment,
 * and creates instances of it. Each factory overload ends in one of the two deprecated methods
 * that take a component. The shorter overloads pass DataBindingUtil.getDefaultComponent().
 * Inflation goes through ViewDataBinding.inflateInternal, and binding a view that already exists
 * goes through ViewDataBinding.bind. The concrete subclass decides how the variable becomes view
 * content.
 */
package app.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import com.pelneren.moss.business.setting.impl.R;

/**
 * Base for the setting_account_fragment layout: holds the seven views that carry ids and the account fragment
 * variable; the concrete subclass does the binding.
 */
public abstract class AbstractSettingCardBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setViewModel and read back by getViewModel; it stays null until a
     * fragment is set, and the setter also accepts null.
     */
    @Bindable
    public app.setting.account.SettingAccountFragment mViewModel;

    @NonNull

    public final ShapeableImageView avatarImage;

    @NonNull

    public final ImageView iconImage;

    @NonNull

    public final TextView titleText;

    @NonNull

    public final LinearLayout container;

    @NonNull

    public final TextView subtitleText;

    @NonNull

    public final TextView valueText;

    @NonNull

    public final TextView descriptionText;

    /**
     * Implemented by the concrete binding, which stores the value in mViewModel, marks it dirty
     * and asks for a rebind; null is accepted.
     */
    public abstract void setViewModel(@Nullable app.setting.account.SettingAccountFragment ViewModel);
    @Nullable
    public app.setting.account.SettingAccountFragment getViewModel() {
        return mViewModel;
    }
    /**
     * The subclass passes views it has already looked up, in the listed order. _localFieldCount is
     * how many observable sources the subclass may register; the card binding passes 4.
     */
    public AbstractSettingCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
         ShapeableImageView avatarImage,
         ImageView iconImage,
         TextView titleText,
         LinearLayout container,
         TextView subtitleText,
         TextView valueText,
         TextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.container = container;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.descriptionText = descriptionText;
    }

    /**
     * Inflates with no parent and without attaching, by way of the component overload below.
     */
    @NonNull
    public static AbstractSettingCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * When attachToRoot is true the inflated layout is added to root; root may be null, and then
     * nothing is attached.
     */
    @NonNull
    public static AbstractSettingCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AbstractSettingCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates through R.layout.setting_account_fragment, so the cast holds only if that layout generates
        // a subclass of this type.
        return (AbstractSettingCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.setting_account_fragment, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static AbstractSettingCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (AbstractSettingCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.setting_account_fragment, null, false, component);
    }
    /**
     * Same as bind(view, component) with the default component; the returned binding wraps the
     * given view.
     */
    public static AbstractSettingCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AbstractSettingCardBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated; the view must come from setting_account_fragment, or the cast
        // fails.
        return (AbstractSettingCardBinding)ViewDataBinding.bind(component, view, R.layout.setting_account_fragment);
    }
}
