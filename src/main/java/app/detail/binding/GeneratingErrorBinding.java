/*
 * Declares the binding for the detail_list_loadmore_layout layout, with one bindable
 * PagingViewModel slot and no view references of its own. Each static inflate and bind overload
 * resolves to that layout id and supplies DataBindingUtil's default component when none is given.
 * The concrete subclass reads the view model's LiveData and decides what the footer shows.
 */
package app.detail.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import android.view.View;

public abstract class GeneratingErrorBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    public app.paging.PagingViewModel mErrorViewModel;

    public GeneratingErrorBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        // Only the local field count is forwarded; the concrete subclass captures its own views.
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setErrorViewModel(@Nullable app.paging.PagingViewModel ErrorViewModel);
    @Nullable
    public app.paging.PagingViewModel getErrorViewModel() {
        return mErrorViewModel;
    }
    @NonNull
    public static GeneratingErrorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in the default component; root supplies layout parameters and, when attachToRoot
        // is true, becomes the parent.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GeneratingErrorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Throws ClassCastException if the layout id maps to a binding class other than
        // GeneratingErrorBinding.
        return ((GeneratingErrorBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.pelneren.moss.business.detail.impl.R.layout.detail_list_loadmore_layout, root, attachToRoot, component));
    }

    @NonNull
    public static GeneratingErrorBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GeneratingErrorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // root.
        return ((GeneratingErrorBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.pelneren.moss.business.detail.impl.R.layout.detail_list_loadmore_layout, null, false, component));
    }

    @Deprecated
    public static GeneratingErrorBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view inflated from this same layout instead of inflating a new one.
        return ((GeneratingErrorBinding)bind(component, view, com.pelneren.moss.business.detail.impl.R.layout.detail_list_loadmore_layout));
    }

    public static GeneratingErrorBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

}
