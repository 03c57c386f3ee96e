/*
 * Gives the recycler_refresh layout a typed handle holding a RecyclerView, a SmartRefreshLayout
 * and an empty-state FrameLayout. It also has two bindable model slots, one for the list model and
 * one for the refresh-side fragment. Each static inflate and bind overload ends in the library's
 * inflateInternal or bind with that single layout id, using the default binding component unless
 * one is passed. Models are set through the abstract setters, which the concrete binding for this
 * layout implements.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelneren.moss.business.feed.impl.R;

import feed.asset.AssetFeedFragment;
import feed.asset.AssetFeedModel;

public abstract class RecyclerRefreshBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final FrameLayout emptyContainer;

    public RecyclerRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
            FrameLayout emptyContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        // The subclass supplies the views already looked up; the fields are final, so no later
        // lookup happens.
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyContainer = emptyContainer;
    }


    /**
     * Set the list model through this setter and not the field, so that the concrete binding can
     * mark itself dirty and rebind.
     */
    public abstract void setListViewModel(@Nullable AssetFeedModel listViewModel);

    @Nullable
    public AssetFeedModel getListViewModel() {
        return listViewModel;
    }

    /**
     * Same rule as setListViewModel: going through the setter is what lets the views follow the
     * new fragment.
     */
    public abstract void setRefreshViewModel(@Nullable AssetFeedFragment refreshViewModel);

    @Nullable
    public AssetFeedFragment getRefreshViewModel() {
        return refreshViewModel;
    }

    @Bindable
    public AssetFeedModel listViewModel;
    @Bindable
    public AssetFeedFragment refreshViewModel;

    @NonNull
    public static RecyclerRefreshBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated detached and gets no layout params from a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecyclerRefreshBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerRefreshBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot,
                @Nullable Object bindingComponent) {
        // The result is the binding the library maps to recycler_refresh, cast to this base type.
        return ViewDataBinding.<RecyclerRefreshBinding>inflateInternal(inflater, R.layout.recycler_refresh, root, attachToRoot,
                bindingComponent);
    }

    @Deprecated
    @NonNull
    public static RecyclerRefreshBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable Object bindingComponent) {
        return ViewDataBinding.<RecyclerRefreshBinding>inflateInternal(inflater, R.layout.recycler_refresh,
                null,
                false,
                bindingComponent);
    }

    public static RecyclerRefreshBinding bind(@NonNull View view) {
        return bind(view,
            DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerRefreshBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The cast holds only for a view that was inflated from recycler_refresh.
        return (RecyclerRefreshBinding)bind(bindingComponent, view,
                R.layout.recycler_refresh);
    }
}
