package app.detail.binding;

import V0.N_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelneren.moss.business.detail.impl.R;
import com.pelneren.moss.common.ui.viewpager.viewpager2.widget.SafeViewPager2;

import detail.list.DetailListFragment;
import detail.list.DetailListViewModel;

import l.O_2;
import l.Q_2;

/**
 * Binding for the refreshable pager; the model supplies the paging data and the fragment supplies
 * the adapter.
 */
public abstract class RefreshPagerBinding extends N_2 {

    @O_2
    public final SmartRefreshLayout refreshLayout;
    @O_2
    public final SafeViewPager2 pager;

    @V0.c_2
    public DetailListViewModel headerState;

    @V0.c_2
    public DetailListFragment footerState;

    /**
     * The subclass passes the refresh layout from slot 2 and the pager from slot 1 of its bindings
     * array.
     */
    public RefreshPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, SmartRefreshLayout refreshLayout, SafeViewPager2 pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.pager = pager;
    }

    /**
     * The implementation sets flag 0x4 and rebinds; the fragment setter uses 0x8 instead.
     */
    public abstract void setHeaderState(@Q_2 DetailListViewModel headerState);

    @Q_2
    public DetailListViewModel getHeaderState() {
        return headerState;
    }

    public abstract void setFooterState(@Q_2 DetailListFragment footerState);

    @Q_2
    public DetailListFragment getFooterState() {
        return footerState;
    }

    @O_2
    public static RefreshPagerBinding inflateView(@O_2 LayoutInflater inflater) {
        return inflateView(inflater, V0.m_2.i());
    }

    @O_2
    public static RefreshPagerBinding inflateView(@O_2 LayoutInflater inflater,
        @Q_2 ViewGroup root, boolean attachToRoot) {
        return inflateView(inflater, root, attachToRoot, V0.m_2.i());
    }

    /**
     * Inflates refresh_pager; the cast fails for any other layout.
     */
    @Deprecated
    @O_2
    public static RefreshPagerBinding inflateView(@O_2 LayoutInflater inflater,
        @Q_2 ViewGroup root, boolean attachToRoot, @Q_2 Object component) {
        return (RefreshPagerBinding)N_2.m0(inflater, R.layout.detail_video_list_fragment, root, attachToRoot, component);
    }

    @Deprecated
    @O_2
    public static RefreshPagerBinding inflateView(@O_2 LayoutInflater inflater, @Q_2 Object component) {
        return (RefreshPagerBinding)N_2.m0(inflater, R.layout.detail_video_list_fragment, null, false, component);
    }

    public static RefreshPagerBinding bindView(@O_2 View view) {
        return bindView(view, V0.m_2.i());
    }

    /**
     * The given view must come from the refresh_pager layout.
     */
    @Deprecated
    public static RefreshPagerBinding bindView(@O_2 View view, @Q_2 Object component) {
        return (RefreshPagerBinding)N_2.q(component, view, R.layout.detail_video_list_fragment);
    }
}
