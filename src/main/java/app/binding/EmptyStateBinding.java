/*
 * Provides a binding type with no views for the feature item layout. Its static methods inflate
 * that layout, or attach to an existing root view, and cast the result to this type. Subclasses
 * such as BannerBinding supply the actual views and the rebind logic.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.wallet.impl.R;

/**
 * Binding base for the wallet_subscribe_view_all_feature_item layout. It declares no views or variables of its own.
 */
public abstract class EmptyStateBinding extends ViewDataBinding {

    /**
     * No views are passed up, so subclasses keep their own view fields and choose localFieldCount;
     * BannerBinding passes 0.
     */
    public EmptyStateBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    @NonNull
    public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, which leaves the root detached and without layout params from
        // a container.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true and a non-null root, the inflated layout is added to root
        // immediately.
        return inflateWithParentAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EmptyStateBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the wallet_subscribe_view_all_feature_item layout produces this binding type.
        return (EmptyStateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wallet_subscribe_view_all_feature_item, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static EmptyStateBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (EmptyStateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wallet_subscribe_view_all_feature_item, null, false, component);
    }

    public static EmptyStateBinding bind(@NonNull View view) {
        // Falls back to DataBindingUtil's default component, which is null unless the app has set
        // one.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EmptyStateBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an wallet_subscribe_view_all_feature_item layout.
        return (EmptyStateBinding) ViewDataBinding.bind(component, view, R.layout.wallet_subscribe_view_all_feature_item);
    }
}
