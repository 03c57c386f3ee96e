/*
 * Typed handle onto the detail_video_list_fragment layout: a SmartRefreshLayout and a ViewPager2,
 * with two bindable inputs. headerState is a DetailListViewModel and footerState is the
 * DetailListFragment. RefreshPagerBindingImpl reads list and scroll LiveData from the first and
 * the pager adapter from the second. Setters are abstract, getters return the public fields, and
 * the static factories inflate or bind the layout using the default component unless one is
 * passed.
 */
package app.detail.binding;

import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelneren.moss.business.detail.impl.R;
import androidx.viewpager2.widget.ViewPager2;

import detail.list.DetailListFragment;
import detail.list.DetailListViewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

public abstract class RefreshPagerBinding extends ViewDataBinding {

    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final ViewPager2 pager;

    /**
     * The source of the paging data and scroll position that the implementation pushes into the
     * pager.
     */
    @Bindable
    public DetailListViewModel headerState;

    /**
     * Provides the adapter set on the pager; changing it reattaches the adapter.
     */
    @Bindable
    public DetailListFragment footerState;

    /**
     * Keeps only the two views that have fields; the root is held by ViewDataBinding.
     */
    public RefreshPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, SmartRefreshLayout refreshLayout, ViewPager2 pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.pager = pager;
    }

    public abstract void setHeaderState(@Nullable DetailListViewModel headerState);

    @Nullable
    public DetailListViewModel getHeaderState() {
        return headerState;
    }

    public abstract void setFooterState(@Nullable DetailListFragment footerState);

    @Nullable
    public DetailListFragment getFooterState() {
        return footerState;
    }

    @NonNull
    public static RefreshPagerBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RefreshPagerBinding inflateView(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RefreshPagerBinding inflateView(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A ClassCastException results if the binding created for detail_video_list_fragment is
        // not a RefreshPagerBinding.
        return (RefreshPagerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.detail_video_list_fragment, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static RefreshPagerBinding inflateView(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (RefreshPagerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.detail_video_list_fragment, null, false, component);
    }

    public static RefreshPagerBinding bindView(@NonNull View view) {
        // Binds an existing detail_video_list_fragment view with the default component.
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RefreshPagerBinding bindView(@NonNull View view, @Nullable Object component) {
        return (RefreshPagerBinding)ViewDataBinding.bind(component, view, R.layout.detail_video_list_fragment);
    }
}
