/*
 * Declares the abstract binding for the feed list layout. It exposes the RecyclerView, the
 * pull-to-refresh container and the empty-state FrameLayout as final fields, set once by the
 * constructor. Subclasses implement setState and setViewModel for the two bindable variables. The
 * static inflate and bind methods resolve the feedList layout through ViewDataBinding and cast the
 * result to this type, and the non-deprecated forms only supply the default binding component
 * before delegating.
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
import com.pelneren.moss.business.feed.impl.FeedIds;
import app.feed2.FolderListFragment;

public abstract class FeedListBinding2 extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final FrameLayout emptyContainer;

    @Bindable
    public FolderListFragment.FolderListViewModel state;

    @Bindable
    public FolderListFragment viewModel;

    /**
     * The views arrive already resolved, so a subclass must pass them in its super call; the local
     * field count goes straight to ViewDataBinding.
     */
    public FeedListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                            RecyclerView recyclerView, SmartRefreshLayout refreshLayout, FrameLayout emptyContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyContainer = emptyContainer;
    }

    public abstract void setViewModel(@Nullable FolderListFragment viewModel);

    public abstract void setState(@Nullable FolderListFragment.FolderListViewModel state);

    @Nullable
    public FolderListFragment.FolderListViewModel getState() {
        return state;
    }

    @Nullable
    public FolderListFragment getViewModel() {
        return viewModel;
    }

    @NonNull
    public static FeedListBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    @Deprecated
    public static FeedListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root's layout params from the layout are not applied
        // and the caller attaches the root view itself.
        return (FeedListBinding2) ViewDataBinding.inflateInternal(inflater, FeedIds.FeedLayouts.feedList, null, false, component);
    }

    @NonNull
    public static FeedListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    @Deprecated
    public static FeedListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot true, the inflated view is added to root at once;
        // with false, root only supplies layout params.
        return (FeedListBinding2) ViewDataBinding.inflateInternal(inflater, FeedIds.FeedLayouts.feedList, root, attachToRoot, component);
    }


    public static FeedListBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static FeedListBinding2 bind(@NonNull View view, @Nullable Object component) {
        // Attaches a binding to a view that already exists instead of inflating, for views
        // inflated from feedList elsewhere.
        return (FeedListBinding2) ViewDataBinding.bind(component, view, FeedIds.FeedLayouts.feedList);
    }
}
