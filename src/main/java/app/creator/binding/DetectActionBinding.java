/*
 * Binds a five-view layout to a BrariTorFragment. The constructor maps the views from the inflated
 * root, creates one click callback and calls invalidateAll, which schedules the first
 * executeBindings pass. That pass only attaches the click listener to leftLayout and applies two
 * text styles. Setting the view model marks a dirty bit and requests a rebind, but the click
 * handler reads the current view model at click time instead. Dirty bits live in mDirtyFlags and
 * are read and cleared under the object's lock.
 */
package app.creator.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindings.BindingCallback;
import app.bindings.ViewBindingAdapterKt;
import app.ui.display.TextStyleKt;

import com.pelneren.moss.business.creator.impl.CreatorRes;
import com.pelneren.moss.business.creator.impl.detect.ui.BrariTorFragment;

import ui.listener.ClickListener;
import binding.BR;

public class DetectActionBinding extends CreatorDetectBinding implements ClickListener.ClickHandler {

    // bit 0: view model, bit 1: invalidate all
    public long mDirtyFlags = -1L;

    @Nullable public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable public static final SparseIntArray sViewsWithIds;
    @NonNull public final ConstraintLayout rootLayout;
    @Nullable public final BindingCallback clickListener;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 4 of the five-slot bindings array holds the view with id info_layout; mapBindings
        // fills the other slots itself.
        sViewsWithIds.put(CreatorRes.ViewId.info_layout, 4);
    }

    public DetectActionBinding(@Nullable DataBindingComponent bindingComponent,
                               @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds));
    }

    public DetectActionBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // localFieldCount is 0 because no observable is tracked; slots 2 and 4 go to the
        // superclass's two layouts in the order its constructor expects.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[4]
                );

        // Clears the tag mapBindings used to place this view in the array.
        this.leftLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        setRootTag(root);
        // onItemClick ignores callback id 1, since this is the only callback.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int bindingIndex, @Nullable Object data) {
        switch(bindingIndex) {
            case BR.viewModel:
                setViewModel((BrariTorFragment) data);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and reset happen under the lock, so a bit set by another thread
            // mid-pass stays for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x2 acts. After construction the flags are 0x2, so the listener and styles are
        // applied. After a later setViewModel the flags are 0x1, and 0x1 & 0x2 is 0, so nothing is
        // reapplied.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapterKt.setClickListener(this.leftLayout, this.clickListener);
            TextStyleKt.applyH4BodyLargeRegular(this.titleText, true);
            TextStyleKt.applyH7BodyXSmallMedium(this.subtitleText, true);
        }
    }

    @Override
    public void setViewModel(@Nullable BrariTorFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 0 is replaced by 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public final void onItemClick(int callbackId, View view) {
        // The view model is read at click time; a click before any view model is set does nothing.
        BrariTorFragment brariTorFragment = mViewModel;
        if (brariTorFragment != null) {
            brariTorFragment.onChangeCharacterClicked();
        }
    }
}
