/*
 * Binds a ContentOption to a row made of a FrameLayout and a TextView. The option's title fills
 * the TextView, and its enabled LiveData drives bindEnabled on that view. setSelectorViewModel,
 * LiveData changes reported through onFieldChange, and invalidateAll each set their own bit in
 * mDirtyFlags. executeBindings consumes the flags under the lock and re-registers the LiveData
 * observer in local slot 0 whenever it evaluates the enabled state. The title text is rewritten
 * only when the model is set or on a full rebind, while the enabled state is recomputed for any
 * dirty bit.
 */
package app.setting.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import app.bindings.ViewBindingAdapterKt;
import app.ui.display.TextStyleKt;
import binding.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import report2.ReportBottomDialog.ContentItem.ContentOption;

public class SwitchItemBinding extends SelectorItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final TextView titleView;

    // bit 0: enabled state changed, bit 1: view model set, bit 2: full rebind
    public long mDirtyFlags = -1L;

    public SwitchItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root_) {
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 2, sIncludes, sViewsWithIds));
    }

    public SwitchItemBinding(DataBindingComponent bindingComponent, View root_, Object[] objects) {
        // Reserves one local field, slot 0, for the enabled LiveData observed in executeBindings.
        super(bindingComponent, root_, 1);

        frameLayout = (FrameLayout) objects[0];
        frameLayout.setTag(null);
        this.titleView = (TextView) objects[1];
        titleView.setTag(null);
        setRootTag(root_);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }

            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        boolean variableSet_ = true;
        if (BR.model == variableId) {

            setSelectorViewModel((ContentOption) variable);
        } else {
            variableSet_ = false;
        }
        return variableSet_;
    }

    @Override
    public void setSelectorViewModel( @Nullable ContentOption selectorViewModel) {
        this.selectorViewModel = selectorViewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only registered observable, so any other localFieldId reports no
                // change.
                return onChangeObservable((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeObservable(MutableLiveData<Boolean> Observable, int fieldId) {
        // Only a whole-object change of the LiveData, reported as BR._all, marks bit 0. Returning
        // true lets the library schedule a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTextTitle = null;
        ContentOption selectorViewModel = this.selectorViewModel;
        LiveData<java.lang.Boolean> selectorViewModelB = null;
        boolean viewModelALive1 = false;
        java.lang.Boolean selectorViewModelBGetBoolean = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // Mask 0x6 means the model was replaced or everything was invalidated. A LiveData
            // change alone, with flags 1, leaves the current title text in place.
            if ((dirtyFlags & 0x6L) != 0) {

                if (selectorViewModel != null) {
                    viewModelTextTitle = selectorViewModel.getTitle();
                }
            }

            if (selectorViewModel != null) {
                selectorViewModelB = selectorViewModel.getEnabled();
            }
            // observe the enabled state so later changes trigger a rebind
            updateLiveDataRegistration(0, selectorViewModelB);

            // When the model or its enabled LiveData is null, the registration above is cleared
            // and the boxed value stays null.
            if (selectorViewModelB != null) {
                selectorViewModelBGetBoolean = selectorViewModelB.getValue();
            }

            // safeUnbox turns a null value into false, so a missing model or an unset LiveData
            // passes false to bindEnabled.
            viewModelALive1 = ViewDataBinding.safeUnbox(selectorViewModelBGetBoolean);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: when the LiveData flips to true, the flags are 1 and 1 & 0x7 is nonzero, so
            // bindEnabled runs with true while the title and style steps are skipped.
            ViewBindingAdapterKt.bindEnabled(this.titleView, viewModelALive1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, viewModelTextTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            TextStyleKt.applyTitleStyle(this.titleView, true);
        }
    }
}
