/*
 * Binds a card layout holding a ViewPager2 pager and a PageIndicator to a
 * FeedBannerItemBinder.BannerState. setItemData and changes to the item's position LiveData each
 * set a bit in mDirtyFlags, and setItemData also requests a rebind. executeBindings later takes
 * and clears those bits under the object lock. It refreshes only what changed: page count,
 * indicator visibility and pager data on a new item or a full invalidate, and the current page on
 * any of those or on a position change.
 */
package feed.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.pelneren.moss.common.uikit.widget.PageIndicator;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import app.bindings.ViewBindingAdapterKt;
import app.feed.BR;
import feed.video.FeedBannerItemBinder;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import util.VisibilityUtils;

public class FeedCardBinding extends FeedBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final CardView mboundView0;
    @NonNull
    public final PageIndicator mboundView2;
    /**
     * Bit 0x1 marks a position LiveData change, 0x2 a new item and 0x8 a full invalidate; the
     * constructor's invalidateAll replaces this initial value with 0x8.
     */
    public long mDirtyFlags = -1L;

    public FeedCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the three tagged views into the array the second constructor reads: slot 0 is
        // the card, slot 1 the pager and slot 2 the indicator.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public FeedCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved for the position LiveData that executeBindings
        // observes.
        super(bindingComponent, root, 1, (ViewPager2) bindings[1]);
        mboundView0 = (CardView) bindings[0];
        mboundView0.setTag(null);
        mboundView2 = (PageIndicator) bindings[2];
        mboundView2.setTag(null);
        pager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the given variable to the given value.
     *
     * @param variableId the field to be updated.
     * @param value new data to set.
     * @return true if the variable is set, false otherwise
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // An unknown id returns false; a value of the wrong type fails its cast with
        // ClassCastException.
        switch (variableId) {
            case BR.item -> setItemData((FeedBannerItemBinder.BannerState) value);
            case BR.listener -> setStateData((FeedBannerItemBinder.FeedBannerViewHolder) value);
            default -> {
                return false;
            }
        }
        return true;
    }

    @Override
    public void setItemData(@Nullable FeedBannerItemBinder.BannerState itemData) {
        this.mItemData = itemData;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setStateData(@Nullable FeedBannerItemBinder.FeedBannerViewHolder stateData) {
        // Only stores the reference: no dirty bit is set, no rebind is requested, and
        // executeBindings does not read this field.
        this.mStateData = stateData;
    }

    public final boolean onPageIndexChanged(MutableLiveData<Integer> pageIndex, int fieldId) {
        // Only a whole-value change (BR._all), which is how a LiveData update is reported, marks
        // bit 0x1; any other field id returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return switch (localFieldId) {
            case 0 -> onPageIndexChanged((MutableLiveData<Integer>) observable, fieldId);
            default -> false;
        };
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        FeedBannerItemBinder.BannerState itemData;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        itemData = this.mItemData;
        int indicatorMargins = 0;
        LiveData<Integer> pageIndexLive = null;
        int realSize = 0;
        boolean isWork = false;

        // Example: a position change alone leaves 0x1, which passes this 0xb test but not the 0xa
        // test below, so only the current page is updated while count and visibility keep their
        // earlier values.
        if ((0xbL & dirtyFlags) != 0) {

            if (((dirtyFlags & 0xaL) != 0) && (itemData != null)) {

                indicatorMargins = itemData.getCount();

                isWork = itemData.getHasMultiple();
            }
            if (itemData != null) {

                pageIndexLive = itemData.getPosition();
            }

            // Moves the observer for local field 0 onto the current item's position LiveData; a
            // null argument drops the observation, so a replaced or null item stops feeding page
            // changes.
            updateLiveDataRegistration(0, pageIndexLive);

            // A null live value or null content is passed on as null for ViewDataBinding.X0 to convert.
            realSize = ViewDataBinding.safeUnbox(pageIndexLive != null ? pageIndexLive.getValue() : null);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            int indicatorVisibility = VisibilityUtils.toVisibility(isWork);

            this.mboundView2.setVisibility(indicatorVisibility);

            mboundView2.setPageCount(indicatorMargins);
            ViewBindingAdapterKt.setViewPagerData(this.pager, null, 0, isWork);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            mboundView2.setCurrentPage(realSize, true);
        }
    }
}
