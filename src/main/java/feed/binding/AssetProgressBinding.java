/*
 * Binds a layout whose root FrameLayout includes the asset_progress_float_item layout twice,
 * giving two child card bindings that each receive one PageIndicatorViewModel, the left or the
 * right item. Setting an item, or a change in that item's hasItems LiveData, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings then clears the flags, shows each card when
 * its hasItems value is true and hides it otherwise, and hands the item to the card. It finally
 * runs the children's own pending bindings. Lifecycle owner, invalidation and pending-binding
 * checks are passed on to both children, so the pair acts as one unit.
 */
package feed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.feed.BR;
import com.pelneren.moss.business.feed.impl.FeedIds;
import floatview.PageIndicatorViewModel;

public class AssetProgressBinding extends AssetCardPairBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits are 0x1 for left hasItems, 0x2 for local field 1, 0x4 for right hasItems, 0x8 for
     * local field 3, 0x10 for leftItem, 0x20 for rightItem and 0x40 for a full invalidate. Bits
     * 0x80 to 0x400 only mark visibility branches inside executeBindings. The field starts at -1,
     * with every bit set, until the constructor's invalidateAll replaces it with 0x40.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final FrameLayout rootLayout;
    static {
        // Sized for the three mapped views; setIncludes(0, ...) places both copies of the item
        // layout inside the root view at index 0, as views 1 and 2, which mapBindings turns into
        // child bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(
            0, new String[]{"asset_progress_float_item", "asset_progress_float_item"}, new int[]{1, 2},
                            new int[]{FeedIds.FeedLayouts.asset_progress_float_item,
                                    FeedIds.FeedLayouts.asset_progress_float_item});
        // No views are bound by id alone, so there is no id lookup table.
        sViewsWithIds = null;
    }
    public AssetProgressBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings walks the view tree and fills a three-entry array (the root plus the two
        // includes) that the array constructor below reads by index.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean result = false;
        // Returns true only for the two ids it handles; the cast throws ClassCastException if a
        // non-null value is not a PageIndicatorViewModel.
        if (BR.leftItem == variableId) {
            setLeftItem((floatview.PageIndicatorViewModel) value);
            result = true;
        }
        else if (BR.rightItem == variableId) {
            setRightItem((floatview.PageIndicatorViewModel) value);
            result = true;
        }
        return result;
    }

    @Override
    public void setLeftItem(@Nullable floatview.PageIndicatorViewModel leftItem) {
        this.leftItem = leftItem;
        synchronized(this) {
            // 0x10 is in both the 0x51 and 0x50 masks, so the next executeBindings recomputes the
            // left card's visibility and calls setItem on it.
            mDirtyFlags |= 0x10L;
        }
        // Notifies property observers of this binding, then requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(BR.leftItem);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Children get the same owner, so the LiveData they observe follows this binding's
        // lifecycle.
        this.rightCard.setLifecycleOwner(lifecycleOwner);
        this.leftCard.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void setRightItem(@Nullable floatview.PageIndicatorViewModel rightItem) {
        this.rightItem = rightItem;
        synchronized(this) {
            // 0x20 falls in the 0x64 and 0x60 masks, so only the right card is rebound.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.rightItem);
        super.requestRebind();
    }
    /**
     * Reached through onFieldChange for local field 0, the left item's hasItems LiveData
     * registered in executeBindings. Only a whole-object change (BR._all), which LiveData
     * observers report, marks bit 0x1 and returns true, so the framework requests a rebind.
     */
    public final boolean onFirstStateChanged(LiveData<Boolean> state, int n) {
        boolean result = false;
        if (n == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 1L;
            }
            result = true;
        }
        return result;
    }
    /**
     * Local field 3; a BR._all change sets bit 0x8 and returns true.
     */
    public final boolean onContentChanged(AssetCardBaseBinding assetCardBaseBinding, int n) {
        boolean result = false;
        if (n == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 8L;
            }
            result = true;
        }
        return result;
    }
    /**
     * Local field 2 is the right item's hasItems LiveData; it sets bit 0x4, which the 0x64 mask
     * picks up.
     */
    public final boolean onSecondStateChanged(LiveData<Boolean> state, int n) {
        boolean result = false;
        if (n == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 4L;
            }
            result = true;
        }
        return result;
    }
    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own flags under the lock first, then each included card, so
        // pending work in either child keeps this binding reported as pending.
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.rightCard.hasPendingBindings()) {
            return true;
        }
        if (this.leftCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * Local field 1; a BR._all change sets bit 0x2 and returns true.
     */
    public final boolean onActionsChanged(AssetCardBaseBinding assetCardBaseBinding, int n) {
        boolean result = false;
        if (n == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            result = true;
        }
        return result;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than or-ed: 0x40 alone is in every mask executeBindings tests, so
            // all four view updates run.
            mDirtyFlags = 0x40L;
        }
        // Children are invalidated too, because executeBindingsOn at the end of executeBindings
        // only runs what they have pending.
        this.rightCard.invalidateAll();
        this.leftCard.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the local field id used at registration to its handler. Ids 0 and 2 come from
        // updateLiveDataRegistration in executeBindings, and any other id returns false, so no
        // rebind is requested.
        switch (localFieldId) {
            case 0: {
                return onFirstStateChanged((LiveData) object, fieldId);
            }
            case 1: {
                return onActionsChanged((AssetCardBaseBinding) object, fieldId);
            }
            case 2: {
                return onSecondStateChanged((LiveData) object, fieldId);
            }
            case 3: {
                return onContentChanged((AssetCardBaseBinding) object, fieldId);
            }
        }
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the same lock the setters use, so a change arriving
        // during this pass sets fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        floatview.PageIndicatorViewModel left = this.leftItem;
        floatview.PageIndicatorViewModel right = this.rightItem;
        int leftVisiable = 0;
        int rightVisiable = 0;
        // 0x51 means a full invalidate, a new leftItem, or a change in the left hasItems value.
        long dirtyFlags0x51L = dirtyFlags & 0x51L;

        if (dirtyFlags0x51L != 0) {
            LiveData<Boolean> hasItems = null;
            if (left != null) {
                hasItems = left.getHasItems();
            }
            // Slot 0 now tracks the current left item's LiveData, so onFieldChange case 0 reacts
            // to it.
            updateLiveDataRegistration(0, hasItems);
            boolean booleanLeftHasItems = ViewDataGuard.unbox(hasItems);
            if (dirtyFlags0x51L != 0) {
                // records which visibility branch was taken
                if (booleanLeftHasItems) {
                    dirtyFlags |= (256L);
                } else {
                    dirtyFlags |= (128L);
                }
            }
            // 0 is View.VISIBLE and 8 is View.GONE. Example: with leftItem null, hasItems is null,
            // unbox gives false, and the left card is gone.
            leftVisiable = booleanLeftHasItems ? 0 : 8;
        }
        // 0x64 means a full invalidate, a new rightItem, or a change in the right hasItems value.
        long dirtyFlags0x64L = dirtyFlags & 0x64L;
        if (dirtyFlags0x64L != 0) {
            LiveData<Boolean> hasItems = null;
            if (right != null) {
                hasItems = right.getHasItems();
            }
            // Slot 2 tracks the right item's LiveData, matching onFieldChange case 2.
            updateLiveDataRegistration(2, hasItems);
            boolean booleanRightHasItems = ViewDataGuard.unbox(hasItems);
            if (dirtyFlags0x64L != 0) {
                // records which visibility branch was taken
                if (booleanRightHasItems) {
                    dirtyFlags |= (1024L);
                }
                else {
                    dirtyFlags |= (512L);
                }
            }
            rightVisiable = booleanRightHasItems ? 0 : 8;
        }
        // Visibility is applied only when the 0x51 block above computed it.
        if ((dirtyFlags & 0x51L) != 0) {
            this.leftCard.getRoot().setVisibility(leftVisiable);
        }
        // setItem needs only a new item or a full invalidate, not a hasItems change.
        if ((dirtyFlags & 0x50L) != 0) {
            this.leftCard.setItem(left);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.rightCard.getRoot().setVisibility(rightVisiable);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.rightCard.setItem(right);
        }
        // Children run their own pending bindings now, after receiving their items.
        executeBindingsOn(this.rightCard);
        executeBindingsOn(this.leftCard);
    }

    /** Null-safe unboxing of a LiveData's current value. */
    private static final class ViewDataGuard {
        static boolean unbox(LiveData<Boolean> liveData) {
            // safeUnbox turns a null value into false, so a missing LiveData or an unset value
            // hides the card.
            return ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
        }
    }

    public AssetProgressBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // 4 is the count of observed local fields, matching ids 0 to 3 in onFieldChange. The
        // included card bindings at array indices 2 and 1 go to the parent constructor.
        super(dataBindingComponent, view, 4
                , (feed.binding.AssetCardBaseBinding) objArr[2]
                , (feed.binding.AssetCardBaseBinding) objArr[1]
            );

        // Registers the included binding as a child of this one.
        setContainedBinding(this.leftCard);

        this.rootLayout = (FrameLayout) objArr[0];
        // The layout tag was only needed by mapBindings to locate the view, so it is cleared after
        // mapping.
        this.rootLayout.setTag(null);

        setContainedBinding(this.rightCard);

        // Ties this binding to the root view so it can be found from the view later.
        setRootTag(view);
        // Forces the first bind with every view update enabled.
        invalidateAll();
    }
}
