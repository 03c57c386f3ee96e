package feed.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.S_2;
import androidx.lifecycle.Y_2;
import androidx.viewpager2.widget.ViewPager2;

import com.pelneren.moss.common.uikit.widget.PageIndicator;

import V0.N_2;
import V0.l_2;
import app.bindings.ViewBindingAdapterKt;
import app.feed.BR;
import indicator.PageIndicatorHelper;
import l.O_2;
import l.Q_2;
import util.VisibilityUtils;
import video.VideoItems;

/**
 * Tracks pending work in mDirtyFlags: bit 0x1 page index, 0x2 item data, 0x8 full rebind requested
 * by n0.
 */
public class FeedCardBinding extends FeedBinding {

    @Q_2
    public static final N_2.i_2 sIncludes = null;
    @Q_2
    public static final SparseIntArray sViewsWithIds = null;
    @O_2
    public final CardView mboundView0;
    @O_2
    public final PageIndicator mboundView2;
    /**
     * Starts with all bits set so the first u() pass refreshes every view.
     */
    public long mDirtyFlags = -1L;

    public FeedCardBinding(@Q_2 l_2 bindingComponent, @O_2 View root) {
        // Three view slots: 0 the card root, 1 the pager, 2 the page indicator.
        this(bindingComponent, root, N_2.q0(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public FeedCardBinding(l_2 bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; only slot 0, the page index, is watched.
        super(bindingComponent, root, 1, (ViewPager2) bindings[1]);
        mboundView0 = (CardView) bindings[0];
        mboundView0.setTag(null);
        mboundView2 = (PageIndicator) bindings[2];
        mboundView2.setTag(null);
        pager.setTag(null);
        f1(root);
        n0();
    }

    /**
     * Sets the given variable to the given value.
     *
     * @param variableId the field to be updated.
     * @param value new data to set.
     * @return true if the variable is set, false otherwise
     */
    @Override
    public boolean G1(int variableId, @Q_2 Object value) {
        switch (variableId) {
            case BR.item -> setItemData((VideoItems.ItemData) value);
            case BR.listener -> setStateData((VideoItems.StateData) value);
            default -> {
                return false;
            }
        }
        return true;
    }

    @Override
    public void setItemData(@Q_2 VideoItems.ItemData itemData) {
        this.itemData = itemData;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        f(BR.item);
        super.Q0();
    }

    @Override
    public void setStateData(@Q_2 VideoItems.StateData stateData) {
        this.stateData = stateData;
    }

    /**
     * Only a whole-object change marks the page index dirty; any other field id is ignored and
     * reported as unhandled.
     */
    public final boolean onPageIndexChanged(Y_2<Integer> pageIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean s0(int localFieldId, Object observable, int fieldId) {
        return switch (localFieldId) {
            case 0 -> onPageIndexChanged((Y_2<Integer>) observable, fieldId);
            default -> false;
        };
    }

    @Override
    public boolean l0() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void n0() {
        synchronized (this) {
            // Assigns rather than ORs, so any bits already pending are replaced by the full-rebind
            // bit.
            mDirtyFlags = 0x8L;
        }
        Q0();
    }

    @Override
    public void u() {
        long dirtyFlags;
        VideoItems.ItemData itemData;
        synchronized (this) {
            // Flags are copied and cleared under the lock so changes arriving during the update
            // set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        itemData = this.itemData;
        int indicatorMargins = 0;
        S_2<Integer> pageIndexLive = null;
        int realSize = 0;
        boolean isWork = false;

        // 0xb is 0x1 | 0x2 | 0x8: page index, item data or full rebind.
        if ((0xbL & dirtyFlags) != 0) {

            // Selection and visibility come only from item data, so a pure page index change
            // leaves them at their defaults.
            if (((dirtyFlags & 0xaL) != 0) && (itemData != null)) {

                indicatorMargins = itemData.getSelectedIndex();

                isWork = itemData.isVisible();
            }
            if (itemData != null) {

                pageIndexLive = itemData.getPageIndexLive();
            }

            // Re-registers the observer for slot 0 even when pageIndexLive is null, moving it to
            // the current item's live value.
            N1(0, pageIndexLive);

            // A null live value or null content is passed on as null for N_2.X0 to convert.
            realSize = N_2.X0(pageIndexLive != null ? pageIndexLive.f() : null);
        }
        // 0xa is 0x2 | 0x8: item data or full rebind.
        if ((dirtyFlags & 0xaL) != 0) {
            int indicatorVisibility = VisibilityUtils.toVisibility(isWork);

            this.mboundView2.setVisibility(indicatorVisibility);

            PageIndicatorHelper.setIndicatorMargins(mboundView2, indicatorMargins);
            // The pager gets no data list here; only the visibility flag reaches it.
            ViewBindingAdapterKt.setViewPagerData(this.pager, null, 0, isWork);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            PageIndicatorHelper.setIndicatorCount(mboundView2, realSize, null);
        }
    }
}
