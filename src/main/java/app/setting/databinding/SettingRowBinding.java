/*
 * Concrete binding for the delete-account layout: it styles the title, subtitle and two body text
 * views and puts click handlers on the container and the icon. Clicks come back through onClick by
 * id and call requestDelete or confirmDelete on the current DeleteAccountConfirmDialog. No
 * LiveData is registered and executeBindings never reads the view model, so it does work only on a
 * full rebind (bit 0x2).
 */
package app.setting.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.bindings.BindingCallback;
import app.bindings.ViewBindingAdapterKt;
import app.setting.BR;
import app.setting.account.DeleteAccountConfirmDialog;
import app.setting.callback.BindingClickListener;
import app.ui.display.TextStyleKt;

public class SettingRowBinding extends SettingItemBinding implements BindingClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    @Nullable
    public final BindingCallback actionListener;

    @Nullable
    public final BindingCallback switchListener;

    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        // Every view is found through its binding tag, so no id table is needed.
        sViewsWithIds = null;
    }

    public SettingRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: root 0, subtitle 1, icon 2, title 3, container 4, primaryText 5,
        // secondaryText 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public SettingRowBinding(DataBindingComponent component, View root,
                   Object[] bindings) {
        // Local field count 0: nothing is observed, so onFieldChange never sets bits.
        super(component, root, 0
            , (TextView) bindings[3]
            , (FrameLayout) bindings[4]
            , (TextView) bindings[1]
            );
        this.title.setTag(null);
        this.container.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.icon = (ImageView) bindings[2];
        this.icon.setTag(null);
        this.primaryText = (TextView) bindings[5];
        this.primaryText.setTag(null);
        this.secondaryText = (TextView) bindings[6];
        this.secondaryText.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // listeners
        this.switchListener = new BindingClickListener(this, 2);
        this.actionListener = new BindingClickListener(this, 1);
        // invalidate all
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.page is accepted; any other id returns false.
        if (BR.page == variableId) {
            setViewModel((DeleteAccountConfirmDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the first pass, since mDirtyFlags starts at -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void
    invalidateAll() {

        synchronized (this) {
            // 0x2 is the full-rebind bit, and it is the only bit executeBindings checks.
            mDirtyFlags =  0x2L ;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(
        int localFieldId,
         @Nullable Object object,
         int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public void
    executeBindings() {


        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 from setViewModel does not pass this mask, so a new view model triggers a pass
        // that changes nothing; the listeners pick it up at click time.
        if ((dirtyFlags & 0x2L) != 0L) {

            TextStyleKt.applyH4BodyLargeRegular(this.title, true);
            ViewBindingAdapterKt.bindOnClick(this.container, this.switchListener
                );
            ViewBindingAdapterKt.bindOnClick(this.icon, this.actionListener
                );
            TextStyleKt.applyH5BodyMediumRegular(this.primaryText, true);
            TextStyleKt.applyH5BodyMediumRegular(this.secondaryText, true);
            TextStyleKt.applyH4BodyLargeBold(this.subtitle, true);
        }
    }

    // Listener Stub Implementations

    @Override
    public final void
    onClick(
        int sourceId ,
        android.view.View callbackArg0) {
        switch(sourceId) {
            case 1: {

                // A null view model makes the tap a no-op.
                DeleteAccountConfirmDialog viewModel = mViewModel;
                boolean viewModelOptional0 = false;

                // viewModel.confirmDelete()
                viewModelOptional0 = (viewModel != null);
                if (viewModelOptional0) {
                    // viewModel.confirmDelete()
                    viewModel.confirmDelete();
                }
                break;
            }
            case 2: {

                // Same click-time read as case 1; a null view model skips requestDelete.
                DeleteAccountConfirmDialog viewModel = mViewModel;
                boolean viewModelOptional0 = false;

                // viewModel.requestDelete()
                viewModelOptional0 = (viewModel != null);
                if (viewModelOptional0) {
                    // viewModel.requestDelete()
                    viewModel.requestDelete();
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(@Nullable DeleteAccountConfirmDialog ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks the variable dirty and asks for a rebind; notifyPropertyChanged(BR.page) tells
            // observers of this binding that the variable changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.page);
        super.requestRebind();
    }
}
