/*
 * Concrete binding for detail_video_list_fragment that turns its two inputs into pager updates
 * through a bit mask of pending changes. Setters and LiveData notifications only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears the mask under the
 * instance lock and updates just the parts whose bits were set. Header changes re-register
 * observers on listState and scrollState and push their values through setPagingData, while footer
 * changes replace the pager's adapter.
 */
package app.detail.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.pelneren.moss.business.detail.impl.R;

import app.bindings.ViewBindingAdapterKt;
import app.detail.launch.BR;

import detail.list.DetailListFragment;
import detail.list.DetailListViewModel;
import detail.list.DetailPagerAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RefreshPagerBindingImpl extends RefreshPagerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the refresh layout is looked up by id, at bindings slot 2; the root and the pager
        // sit in slots 0 and 1 and are found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 2);
    }
    // views
    @NonNull
    public final FrameLayout mboundView0;

    public RefreshPagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public RefreshPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two local fields: slot 0 observes listState and slot 1 observes scrollState,
        // as onFieldChange and executeBindings assume.
        super(bindingComponent, root, 2
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pager.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies both inputs even if they are
        // still null.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field ids follow the updateLiveDataRegistration slots; any other id is
                // ignored and returns false.
                return updateRefreshState((androidx.lifecycle.MutableLiveData<app.paging.PagingData>) object, fieldId);
            case 1 :
                return updatePagerData((androidx.lifecycle.MutableLiveData<app.bindings.ChangeIndex>) object, fieldId);
        }
        return false;
    }
    public final boolean updateRefreshState(androidx.lifecycle.MutableLiveData<app.paging.PagingData> RefreshState, int fieldId) {
        // Only BR._all, as sent for a LiveData value change, marks bit 0x1. Other field ids leave
        // the mask untouched and report no change.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean updatePagerData(androidx.lifecycle.MutableLiveData<app.bindings.ChangeIndex> PagerData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void setHeaderState(@Nullable DetailListViewModel HeaderState) {
        // Sets bit 0x4, which falls in mask 0x17, so the next pass re-reads both LiveData and
        // re-registers their observers.
        this.headerState = HeaderState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setFooterState(@Nullable DetailListFragment FooterState) {
        this.footerState = FooterState;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR: bit 0x10 alone is enough because both masks in
            // executeBindings include it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by layout variable id: BR.model goes to the header and BR.fragment to the
        // footer. An unknown id returns false without casting.
        if (BR.model == variableId) {
            setHeaderState((DetailListViewModel) variable);
        }
        else if (BR.fragment == variableId) {
            setFooterState((DetailListFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving during the pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<app.paging.PagingData> headerStateListState = null;
        androidx.lifecycle.LiveData<app.bindings.ChangeIndex> headerStateScrollState = null;
        DetailListFragment pagerState = this.footerState;
        DetailListViewModel headerState = this.headerState;
        app.bindings.ChangeIndex headerStateScrollStateGetValue = null;
        app.paging.PagingData headerStateListStateGetValue = null;
        app.bindings.ChangeIndex headerStateScrollStateObservedValue = null;
        app.paging.PagingData headerStateListStateObservedValue = null;
        DetailPagerAdapter pagerStateGetPagerAdapter = null;

        // 0x17 covers listState, scrollState, headerState and invalidateAll. Example: a
        // scrollState change alone gives 0x2, and 0x2 & 0x17 is non-zero, so both values are
        // re-read and pushed together.
        if ((dirtyFlags & 0x17L) != 0) {



                if (headerState != null) {
                    // read headerState.listState
                    headerStateListState = headerState.getListState();
                    // read headerState.scrollState
                    headerStateScrollState = headerState.getScrollState();
                }
                // Called even with null, so a null header moves observation off any LiveData
                // previously held in these slots.
                updateLiveDataRegistration(0, headerStateListState);
                updateLiveDataRegistration(1, headerStateScrollState);


                if (headerStateListState != null) {
                    // read headerState.listState.getValue()
                    headerStateListStateGetValue = headerStateListState.getValue();
                }
                if (headerStateScrollState != null) {
                    // read headerState.scrollState.getValue()
                    headerStateScrollStateGetValue = headerStateScrollState.getValue();
                }


                headerStateListStateObservedValue = headerStateListStateGetValue;
                headerStateScrollStateObservedValue = headerStateScrollStateGetValue;
        }
        // 0x18 covers footerState and invalidateAll. Example: setFooterState alone gives 0x8,
        // which misses 0x17, so only the adapter is replaced and setPagingData is not called.
        if ((dirtyFlags & 0x18L) != 0) {



                if (pagerState != null) {
                    // read pagerState.pagerAdapter
                    pagerStateGetPagerAdapter = pagerState.getPagerAdapter();
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {

                // Runs before setPagingData, so when both masks match, the new adapter is already
                // on the pager.
                this.pager.setAdapter(pagerStateGetPagerAdapter);
        }
        if ((dirtyFlags & 0x17L) != 0) {

                ViewBindingAdapterKt.setPagingData(this.pager, headerStateListStateObservedValue, headerStateScrollStateObservedValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerState.listState
        flag 1 (0x2L): headerState.scrollState
        flag 2 (0x4L): headerState
        flag 3 (0x8L): footerState
        flag 4 (0x10L): null
    flag mapping end*/
}
