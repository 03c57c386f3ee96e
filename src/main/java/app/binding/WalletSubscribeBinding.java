/*
 * Implements the subscribe-page binding on top of WalletListBinding: the constructor maps six
 * views, including one included layout whose binding becomes the item field. executeBindings gives
 * the list the page's adapter and the current value of its adapter-items LiveData. setModel and
 * invalidateAll set bits in mDirtyFlags and request a rebind, and a LiveData change reaches
 * onFieldChange and sets its own bit. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each forward to the included binding, so it refreshes and observes alongside
 * this one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.ViewBindingAdapterKt;
import app.model.Bindable;
import com.drakeet.multitype.MultiTypeAdapter;
import wallet.subscription.SubscribePageFragment;
import wallet.impl.ViewTypes;

import java.util.List;

public class WalletSubscribeBinding extends WalletListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the LinearLayout, holds an include of wallet_subscribe_view_detail_item whose
        // binding goes into slot 3; scrollView and scrollContent are found by id into slots 4 and
        // 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1,
            new String[] {"wallet_subscribe_view_detail_item"},
            new int[] {3},
            new int[] {com.pelneren.moss.business.wallet.impl.R.layout.wallet_subscribe_view_detail_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelneren.moss.business.wallet.impl.R.id.scrollView, 4);
        sViewsWithIds.put(com.pelneren.moss.business.wallet.impl.R.id.scrollContent, 5);
    }
    // views
    @NonNull
    public final FrameLayout mboundView0;
    @NonNull
    public final LinearLayout mboundView1;

    public WalletSubscribeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public WalletSubscribeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 gives registration slots 0 and 1. The super arguments take mapped
        // slots 2, 5, 4 and 3 in that order, slot 3 being the included HeaderBinding.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[2]
            , (LinearLayout) bindings[5]
            , (HorizontalScrollView) bindings[4]
            , (HeaderBinding) bindings[3]
            );
        this.list.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers the included HeaderBinding as a child of this binding.
        setContainedBinding(this.item);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full refresh sets 0x8, which lies inside both the 0xe and 0xc masks, so the
                // adapter and the list data are both re-applied; the included binding is
                // invalidated too.
                mDirtyFlags = 0x8L;
        }
        item.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here.
        if (item.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so its LiveData observers follow the same lifecycle.
        this.item.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (ViewTypes.typeAvatar == variableId) {
            setModel((SubscribePageFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable SubscribePageFragment Model) {
        this.model = Model;
        synchronized(this) {
            // 0x4 falls in both masks, so a new model resets the adapter and the list data.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(ViewTypes.typeAvatar);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the handler and cast: slot 0 is treated as the HeaderBinding and slot
        // 1 as the adapter-items LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((HeaderBinding) object, fieldId);
            case 1 :
                return onChangeDetails((MutableLiveData<List<Bindable>>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeDetails(MutableLiveData<List<Bindable>> Details, int fieldId) {
        // A typeNone change sets 0x2 and returns true so a rebind is scheduled; other field ids
        // are ignored.
        if (fieldId == ViewTypes.typeNone) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeViewModel(HeaderBinding ViewModel, int fieldId) {
        if (fieldId == ViewTypes.typeNone) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<Bindable> ViewModelDetailsGetValue = null;
        SubscribePageFragment ModelViewModel = model;
        MultiTypeAdapter ViewModelAdapter = null;
        LiveData<List<Bindable>> ViewModelAdapterItemsLive = null;

        if ((dirtyFlags & 0xeL) != 0) {

                // The adapter is fetched only for a model change or a full refresh; a list-data
                // update keeps the adapter already set.
                if ((dirtyFlags & 0xcL) != 0 && ModelViewModel != null) {
                    // read Model.adapter
                    ViewModelAdapter = ModelViewModel.getAdapter();
                }

                if (ModelViewModel != null) {
                    // read Model.adapterItemsLive
                    ViewModelAdapterItemsLive = ModelViewModel.getAdapterItemsLive();
                }
                // Re-registers slot 1 on every pass through this block; passing null drops the
                // observer when no model is bound.
                updateRegistration(1, ViewModelAdapterItemsLive);

                if (ViewModelAdapterItemsLive != null) {
                    // read Model.adapterItemsLive.value
                    ViewModelDetailsGetValue = ViewModelAdapterItemsLive.getValue();
                }
        }

        // Example: after a LiveData emission the flags are 0x2. 0x2 & 0xc is zero so the adapter
        // stays, and 0x2 & 0xe is nonzero so the new list is pushed. When both run, the adapter is
        // set first, so the list reaches the new adapter.
        if ((dirtyFlags & 0xcL) != 0) {
            this.list.setAdapter(ViewModelAdapter);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ViewBindingAdapterKt.setListData(this.list, ViewModelDetailsGetValue);
        }
        // Runs the include's pending bindings after this binding's own updates.
        executeBindingsOn(item);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): details
        flag 2 (0x4L): Model
        flag 3 (0x8L): null
    flag mapping end*/
}
