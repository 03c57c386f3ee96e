/*
 * Drives a load-more list row made of a root LinearLayout, a progress bar and a text view. It
 * binds an item state that holds two LiveData values, a ListState status and a Boolean visible
 * flag, plus an item action that handles clicks. Setters and LiveData changes only set bits in
 * mDirtyFlags and request a rebind. executeBindings later reads and clears those bits,
 * re-registers observers on whichever LiveData the current state exposes, and updates only the
 * views whose inputs changed. Clicks on the root reach onItemClick through mCallback1 and are
 * forwarded to the current item action.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.bindings.BindingCallback;
import app.bindings.ViewBindingAdapterKt;
import app.util.BR;
import app.list.ListState;
import util.VisibilityUtils;
import app.ui.multitype.CallbackItemBinder;

import com.pelneren.moss.common.util.ThemeRes;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.ui.click.ItemClickListener;

public class ItemLoadingBinding extends ItemSelectionBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    public static final SparseIntArray viewsWithIds = null;

    /**
     * Created once in the constructor with source id 1 and attached to the root only when bit 16
     * is set, which happens on construction and on each invalidateAll.
     */
    @Nullable
    public final BindingCallback mCallback1;

    @NonNull
    public final LinearLayout mboundView0;

    @NonNull
    public final ProgressBar mboundView1;

    @NonNull
    public final TextView mboundView2;

    /**
     * Dirty bits: 1 the status LiveData changed, 2 the visible LiveData changed, 4 itemState was
     * replaced, 8 itemAction was replaced, 16 everything is invalid.
     */
    public long mDirtyFlags;

    public ItemLoadingBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, includes, viewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object obj) {
        // Ids other than itemState and itemAction return false, meaning the variable was not used;
        // a value of the wrong type fails the cast with ClassCastException.
        if (BR.itemState == variableId) {
            setItemState((CallbackItemBinder.ViewState) obj);
        } else {
            if (BR.itemAction != variableId) {
                return false;
            }
            setItemAction((CallbackItemBinder.CallbackViewHolder) obj);
        }
        return true;
    }

    @Override // app.callback.CallbackHandler.CallbackListener
    public final void onItemClick(int sourceId, View view) {
        // The action is read at click time, so replacing it takes effect without a rebind; with no
        // action set, the click is dropped.
        CallbackItemBinder.CallbackViewHolder callbackViewHolder = this.itemAction;
        if (callbackViewHolder != null) {
            callbackViewHolder.invokeClick();
        }
    }

    @Override // app.ui.binding.ItemSelectionBinding
    public void setItemState(@Nullable CallbackItemBinder.ViewState viewState) {
        this.itemState = viewState;
        synchronized (this) {
            // Bit 4 makes the next executeBindings re-read both LiveData values from the new state
            // and move the observers onto them.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.itemState);
        super.requestRebind();
    }

    @Override // app.ui.binding.ItemSelectionBinding
    public void setItemAction(@Nullable CallbackItemBinder.CallbackViewHolder callbackViewHolder) {
        this.itemAction = callbackViewHolder;
        synchronized (this) {
            // Bit 8 triggers no view update in executeBindings, because the action is only read
            // when a click arrives.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.itemAction);
        super.requestRebind();
    }

    public final boolean onBooleanFieldChanged(MutableLiveData<Boolean> visibleData, int fieldId) {
        // Only the whole-object id BR._all counts as a change; any other field id is ignored and
        // returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    public final boolean onStateFieldChanged(MutableLiveData<ListState> stateData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is contained in every mask used in executeBindings (23, 21, 22 and 16), so a
            // full invalidation refreshes all views and reattaches the click callback.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Local field 0 is the status LiveData and 1 the visible LiveData, matching the slots
        // passed to updateLiveDataRegistration in executeBindings; other ids return false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onBooleanFieldChanged((MutableLiveData) obj, fieldId);
        }
        return onStateFieldChanged((MutableLiveData) obj, fieldId);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CallbackItemBinder.ViewState viewState = this.itemState;
        String text = null;
        boolean loading;
        boolean clickable;
        int visibility;
        // 23 covers bits 1, 2, 4 and 16, every flag that needs a LiveData read; with only bit 8
        // set, this block and every update below are skipped.
        if ((dirtyFlags & 23) != 0) {
            // 21 is bits 1, 4 and 16: the status must be re-read when it changed, when the state
            // was replaced, or when everything is invalid.
            if ((dirtyFlags & 21) != 0) {
                LiveData status;
                if (viewState != null) {
                    status = viewState.getStatus();
                } else {
                    status = null;
                }
                // Registering slot 0 moves the observer to the current status LiveData, or drops
                // it when that is null, so later status changes come back as bit 1.
                updateLiveDataRegistration(0, status);
                ListState listState;
                if (status != null) {
                    listState = (ListState) status.getValue();
                } else {
                    listState = null;
                }
                // A missing state, LiveData or value falls back to not clickable and not loading,
                // which also selects the default text.
                if (listState != null) {
                    clickable = listState.isClickable();
                    loading = listState.isLoading();
                } else {
                    loading = false;
                    clickable = false;
                }
                if ((dirtyFlags & 21) != 0) {
                    dirtyFlags |= clickable ? 64L : 32L;
                }
                // Example: a clickable, loading ListState gives the load_more_clickable text, a
                // clickable root, and a progress bar visibility taken from toVisibility(true).
                text = this.mboundView2.getResources().getString(clickable ? ThemeRes.string.load_more_clickable : ThemeRes.string.load_more_default);
            } else {
                loading = false;
                clickable = false;
            }
            // 22 is bits 2, 4 and 16, the cases where the visible flag may have changed.
            if ((dirtyFlags & 22) != 0) {
                LiveData visibleData;
                if (viewState != null) {
                    visibleData = viewState.getVisible();
                } else {
                    visibleData = null;
                }
                updateLiveDataRegistration(1, visibleData);
                boolean visible;
                if (visibleData != null) {
                    // safeUnbox turns a null value into false, so an unset visible flag hides the
                    // row.
                    visible = ViewDataBinding.safeUnbox((Boolean) visibleData.getValue());
                } else {
                    visible = false;
                }
                if ((dirtyFlags & 22) != 0) {
                    dirtyFlags |= visible ? 256L : 128L;
                }
                // 0 is View.VISIBLE and 8 is View.GONE, so a hidden row takes no space.
                visibility = visible ? 0 : 8;
            } else {
                visibility = 0;
            }
        } else {
            loading = false;
            clickable = false;
            visibility = 0;
        }
        // Trace: a status change alone leaves the bits at 1, which matches 21 here but not 22
        // below. The text, clickability and progress bar update, while the root's visibility is
        // left untouched.
        if ((dirtyFlags & 21) != 0) {
            this.mboundView0.setClickable(clickable);
            this.mboundView1.setVisibility(VisibilityUtils.toVisibility(loading));
            TextViewBindingAdapter.setText(this.mboundView2, text);
        }
        if ((dirtyFlags & 22) != 0) {
            this.mboundView0.setVisibility(visibility);
        }
        // The click callback is set only on full invalidation, because mCallback1 does not change
        // after construction.
        if ((dirtyFlags & 16) != 0) {
            ViewBindingAdapterKt.setClickCallback(this.mboundView0, this.mCallback1);
        }
    }

    public ItemLoadingBinding(DataBindingComponent dataBindingComponent, View view, Object[] boundViews) {
        // There are two observed local fields, the status and visible LiveData; boundViews holds
        // the root, progress bar and text view at indexes 0 to 2.
        super(dataBindingComponent, view, 2);
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) boundViews[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        ProgressBar progressBar = (ProgressBar) boundViews[1];
        this.mboundView1 = progressBar;
        progressBar.setTag(null);
        TextView textView = (TextView) boundViews[2];
        this.mboundView2 = textView;
        textView.setTag(null);
        setRootTag(view);
        // The callback exists before invalidateAll sets bit 16, so the first executeBindings has
        // it to attach.
        this.mCallback1 = new ItemClickListener(this, 1);
        invalidateAll();
    }
}
