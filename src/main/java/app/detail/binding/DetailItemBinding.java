/*
 * Concrete binding for a detail item layout: an outer frame whose width, a selectable icon and a
 * title are driven by a DetailUiState, and an inner container that forwards clicks to a
 * DetailActions. The state is a plain object read at bind time, not LiveData, so a change inside
 * it is not picked up until setUiState or invalidateAll runs again. No fields are observed and
 * onFieldChange always reports false. The actions are not bound to any view; the single click
 * handler looks up the current actions when the container is clicked.
 */
package app.detail.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bindings.BindingCallback;
import app.bindings.ViewBindingAdapterKt;
import app.detail.callback.ClickCallback;
import app.detail.item.DetailItemModel.DetailActions;
import app.detail.item.DetailItemModel.DetailUiState;
import app.detail.launch.BR;
import app.ui.display.TextStyleKt;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the detail item layout. Dirty bits: 1 = uiState, 2 = actions, 4 = set by invalidateAll() so every
 * binding is applied on the first pass.
 */
public class DetailItemBinding extends DetailItemBaseBinding implements ClickCallback.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleView;

    @Nullable
    public final BindingCallback clickHandler;

    // Bit set of bindings that still have to be applied.
    public long mDirtyFlags = -1L;

    public DetailItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    public DetailItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        // Slot order from mapBindings is 0 root frame, 1 container, 2 icon, 3 title; each tag is
        // cleared before setRootTag ties the root view to this binding.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.iconView = (ImageView) bindings[2];
        this.iconView.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        setRootTag(view);

        // _internalCallbackOnClick does not check the id, since this layout has only this one
        // handler.
        this.clickHandler = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // BR.listener routes to setActions, so the layout's listener variable is the
        // DetailActions; any other id returns false.
        if (BR.uiState == variableId) {
            setUiState((DetailUiState) variable);
        } else if (BR.listener == variableId) {
            setActions((DetailActions) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setActions(@Nullable DetailActions actions) {
        this.actions = actions;
        synchronized(this) {
            // Bit 2 is in no mask in executeBindings; the click path reads the actions field
            // directly, so this bit only marks the binding as pending.
            this.mDirtyFlags = mDirtyFlags | 2;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setUiState(@Nullable DetailUiState uiState) {
        this.uiState = uiState;
        synchronized(this) {
            // Bit 1 passes mask 5, so flags 1 re-read the title, selection, icon and width and
            // push them, while the once-only block under bit 4 is skipped.
            mDirtyFlags = mDirtyFlags | 1;
        }
        notifyPropertyChanged(BR.uiState);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with 4, which mask 5 includes, so the state block still
            // runs on this pass.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String textTitle = null;
        Drawable iconUiState = null;
        int radiusUiState = 0;
        boolean RegularUiState = false;

        DetailUiState uiState = this.uiState;
        // When the state is null the defaults stay, so a pass after invalidateAll with no state
        // sets width 0, clears the selection and shows no icon or title.
        if ((dirtyFlags & 5) != 0L && uiState != null) {
            textTitle = uiState.getTitle();
            RegularUiState = uiState.isSelected();
            iconUiState = uiState.getIcon();
            radiusUiState = uiState.getWidth();
        }

        if ((dirtyFlags & 5) != 0) {
            // The value from getWidth sizes the outer frame, while the selected flag goes to the
            // icon.
            ViewBindingAdapterKt.setDynamicWidth(rootLayout, radiusUiState);
            ViewBindingAdapterKt.setSelectedState(iconView, RegularUiState);
            ImageViewBindingAdapter.setImageDrawable(iconView, iconUiState);
            TextViewBindingAdapter.setText(titleView, textTitle);
        }

        // The click callback and text style are set only once, on the pass after invalidateAll().
        if ((dirtyFlags & 4) != 0) {
            ViewBindingAdapterKt.setOnClickCallback(containerLayout, this.clickHandler);
            TextStyleKt.applyH7BodyXSmallMedium(titleView, true);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int viewId, View callbackArg) {
        // Read into a local like the other click paths; a click with no actions set does nothing.
        DetailActions actions = this.actions;
        if (actions != null) {
            actions.onItemClick();
        }
    }
}
