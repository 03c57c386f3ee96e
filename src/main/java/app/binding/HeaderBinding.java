/*
 * Declares the six views and two string variables of the detail item layout, together with the
 * static ways to inflate or bind it into this type. The strings live in primarytext and
 * secondarytext and can be read through the getVariable_ methods. Writing them goes through the
 * abstract setters, so the subclass can flag the change and schedule a rebind. Every inflate and
 * bind path uses R.layout.wallet_subscribe_view_detail_item, with the default component unless one
 * is given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.wallet.impl.R;

/**
 * Binding base for the wallet_subscribe_view_detail_item layout, with two string variables. The implementations define how
 * each one is shown.
 */
public abstract class HeaderBinding extends ViewDataBinding {

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ConstraintLayout rowLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Assigned by the subclass's setPrimarytext. It stays null until set.
     */
    @Bindable
    public String primarytext;

    @Bindable
    public String secondarytext;

    /**
     * Parameter order is not field order: badgeImage, subtitleText, iconImage, footerLayout,
     * titleText, rowLayout. A subclass passing views from its bindings array must follow this
     * order.
     */
    public HeaderBinding(Object component, View root, int localFieldCount, ImageView badgeImage, TextView subtitleText, ImageView iconImage, ConstraintLayout footerLayout, TextView titleText, ConstraintLayout rowLayout) {
        super(component, root, localFieldCount);
        this.badgeImage = badgeImage;
        this.footerLayout = footerLayout;
        this.iconImage = iconImage;
        this.rowLayout = rowLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @NonNull
    public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component, which is null unless the app has set one.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithParentAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HeaderBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the wallet_subscribe_view_detail_item layout produces this binding type.
        return (HeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wallet_subscribe_view_detail_item, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static HeaderBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (HeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wallet_subscribe_view_detail_item, null, false, component);
    }

    public static HeaderBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HeaderBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a wallet_subscribe_view_detail_item layout.
        return (HeaderBinding) ViewDataBinding.bind(component, view, R.layout.wallet_subscribe_view_detail_item);
    }

    /**
     * Has no body here. The concrete subclass decides which view shows the text and which dirty
     * bit it sets.
     */
    public abstract void setPrimarytext(@Nullable String text);

    public abstract void setSecondarytext(@Nullable String text);

    /**
     * A plain field read with no lock, so it returns whatever the last setter stored.
     */
    @Nullable
    public String getVariable_secondarytext() {
        return this.secondarytext;
    }

    @Nullable
    public String getVariable_primarytext() {
        return this.primarytext;
    }
}
