/*
 * Declares the abstract binding for the feed header layout. It holds the bindable item and click
 * handler, which concrete subclasses set. Its static factories inflate or bind the feedHeader
 * layout and cast the result to this type. The non-deprecated overloads fill in the default
 * binding component and delegate to their deprecated counterparts, which take an explicit
 * component.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.feed.impl.FeedIds;
import app.feed2.SelectAdapter;

public abstract class FeedHeaderBinding extends ViewDataBinding {

    @Bindable
    public SelectAdapter.SelectItem item;

    @Bindable
    public SelectAdapter.SelectViewHolder handler;

    public FeedHeaderBinding(Object bindingComponent, View _root, int _localFieldCount) {
        super(bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable SelectAdapter.SelectItem item);

    public abstract void setHandler(@Nullable SelectAdapter.SelectViewHolder handler);

    @Nullable
    public SelectAdapter.SelectItem getItem() {
        return item;
    }

    @Nullable
    public SelectAdapter.SelectViewHolder getHandler() {
        return handler;
    }

    @NonNull
    public static FeedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FeedHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy itself.
        return (FeedHeaderBinding) ViewDataBinding.inflateInternal(inflater, FeedIds.FeedLayouts.feedHeader, null, false, component);
    }

    @NonNull
    public static FeedHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FeedHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FeedHeaderBinding) ViewDataBinding.inflateInternal(inflater, FeedIds.FeedLayouts.feedHeader, root, attachToRoot, component);
    }

    public static FeedHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FeedHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches a binding to an existing view inflated from the feedHeader layout, rather than
        // inflating a new one.
        return (FeedHeaderBinding) ViewDataBinding.bind(component, view, FeedIds.FeedLayouts.feedHeader);
    }

}
