/*
 * Exposes the views of R.layout.creator_image_history_empty as typed final fields, and offers
 * static factories that either inflate that layout or bind a view already inflated from it. Every
 * inflate and bind overload ends in a ViewDataBinding static call with that one layout id and
 * casts the result to this abstract type. The concrete subclass that the data binding library maps
 * to the layout therefore supplies the binding logic. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package app.creator.binding;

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

import com.pelneren.moss.business.creator.impl.R;
import com.pelneren.moss.common.uikit.widget.CommonButton;

public abstract class CreatorFooterBinding extends ViewDataBinding {

    @NonNull
    public final CommonButton actionButton;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final FrameLayout container;

    /**
     * Receives the views already located by the subclass and stores each one once. Because the
     * fields are final, a binding never points at a different view after construction.
     */
    public CreatorFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                CommonButton actionButton, ImageView icon, TextView titleView,
                                TextView descriptionView, LinearLayout footerLayout, FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.icon = icon;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.footerLayout = footerLayout;
        this.container = container;
    }

    @NonNull
    public static CreatorFooterBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attachToRoot false, the new view comes back detached, and the caller
        // must add binding.getRoot() to a container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CreatorFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                               boolean attachToRoot) {
        // Passing a parent lets the inflater build layout params from it even when attachToRoot is
        // false; when it is true, the new root is also added to that parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CreatorFooterBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only while R.layout.creator_image_history_empty is generated with this binding class.
        return (CreatorFooterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.creator_image_history_empty, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CreatorFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (CreatorFooterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.creator_image_history_empty, null, false, component);
    }

    public static CreatorFooterBinding bind(@NonNull View view) {
        // Takes a view hierarchy already inflated from this layout rather than creating one, using
        // the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CreatorFooterBinding bind(@NonNull View view, @Nullable Object component) {
        return (CreatorFooterBinding) ViewDataBinding.bind(component, view, R.layout.creator_image_history_empty);
    }
}
