/*
 * Binds one template video card: a TemplateVideoItemBinder.Item supplies texts, a dimension ratio
 * and a playing-state LiveData, and a TemplateVideoItemBinder.ViewHolder receives click reports.
 * Setters and the LiveData observer set bits in mDirtyFlags and request a rebind. executeBindings
 * clears the flags and applies click callbacks and text styles on a full invalidate only. It
 * updates text and ratio when the content changes, and shows the play icon only while the playing
 * state is true. Clicks go through two ClickListener instances that call back into onItemClick
 * with ids 1 and 2.
 */
package feed.binding;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.bindings.BindingCallback;
import app.bindings.ViewBindingAdapterKt;
import app.feed.BR;
import app.ui.display.TextStyleKt;
import ui.listener.ClickListener;
import com.pelneren.moss.business.feed.impl.FeedIds;
import feed.video.TemplateVideoItemBinder;

public class FeedCardBinding3 extends FeedItemBindingBase implements ClickListener.ClickHandler  {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits are 0x1 for the playing-state LiveData, 0x2 for content, 0x4 for actions and 0x8 for a
     * full invalidate. 0x10 and 0x20 only mark the visibility branch during executeBindings. The
     * field starts at -1 until the constructor's invalidateAll sets 0x8.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView labelView;
    /**
     * Attached to titleView; it reports id 2 to onItemClick.
     */
    @Nullable
    public final BindingCallback reuseClickCallback;
    /**
     * Attached to cardView; it reports id 1 to onItemClick.
     */
    @Nullable
    public final BindingCallback cardClickCallback;
    static {
        sIncludes = null;
        // Views with ids but no binding expressions; each number is the view's slot in the
        // mapBindings array, after slots 0 to 6 used by tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(FeedIds.FeedViewIds.content_layout, 7);
        sViewsWithIds.put(FeedIds.FeedViewIds.info_layout, 8);
        sViewsWithIds.put(FeedIds.FeedViewIds.video_view, 9);
        sViewsWithIds.put(FeedIds.FeedViewIds.action_bar, 10);
        sViewsWithIds.put(FeedIds.FeedViewIds.divider, 11);
        sViewsWithIds.put(FeedIds.FeedViewIds.overlay, 12);
    }
    public FeedCardBinding3(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 13 slots: seven tagged views plus the six listed in sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 13, sIncludes, sViewsWithIds));
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Starts true and drops to false only when the id matches neither variable.
        boolean result = true;
        if (BR.content == variableId) {
            setContent((TemplateVideoItemBinder.Item) value);
        }
        else if (BR.actions == variableId) {
            setActions((TemplateVideoItemBinder.ViewHolder) value);
        }
        else {
            result = false;
        }
        return result;
    }
    @Override
    public final void onItemClick(int n, View view) {
        // Id 1 (card) reports a template card click and id 2 (title) a reuse-create click. Other
        // ids do nothing, and so does a null actions holder.
        if (n != 1) {
            if (n == 2) {
                // actions
                TemplateVideoItemBinder.ViewHolder viewHolder1 = this.actions;
                if (viewHolder1 != null) {
                    viewHolder1.reportReuseCreateClick();
                }
            }
        } else {
            // actions
            TemplateVideoItemBinder.ViewHolder viewHolder2 = this.actions;
            if (viewHolder2 != null) {
                viewHolder2.reportTemplateCardClick();
            }
        }
    }
    @Override
    public void setContent(@Nullable TemplateVideoItemBinder.Item item) {
        this.content = item;
        synchronized(this) {
            // 0x2 is in both the 10 and 11 masks, so text, ratio and play-icon visibility are all
            // recomputed.
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(BR.content);
        super.requestRebind();
    }
    @Override
    public void setActions(@Nullable TemplateVideoItemBinder.ViewHolder viewHolder) {
        this.actions = viewHolder;
        synchronized(this) {
            // 0x4 is in no mask executeBindings tests; onItemClick reads this.actions at click
            // time, so a new holder takes effect without view work.
            mDirtyFlags |= 0x4;
        }
        notifyPropertyChanged(BR.actions);
        super.requestRebind();
    }
    public final boolean onVisibleChanged(MediatorLiveData<Boolean> state, int n) {
        boolean result = false;
        // Local field 0 is the content's playing-state LiveData; a BR._all change marks 0x1 and
        // returns true, so a rebind follows.
        if (n == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1;
            }
            result = true;
        }
        return result;
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included layouts here, so only this binding's flags count.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than or-ed; 0x8 is in every mask below, so styles, callbacks, text
            // and visibility all run.
            mDirtyFlags = 0x8;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Only id 0 is registered, in executeBindings.
                return onVisibleChanged((MediatorLiveData) object, fieldId);
            }
        }
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copies and clears under the lock the setters use, so changes during this pass set bits
        // for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        TemplateVideoItemBinder.Item content = this.content;

        String videoRatioText = null;
        String usageCount = null;
        String title = null;
        int visibleVideo = 0;
        // Holds the flags plus the branch bits; if the 11 mask is empty, it stays equal to
        // dirtyFlags.
        long dirtyFlags0x1L = dirtyFlags;
        // 11 = 0x8|0x2|0x1: a full invalidate, new content or a playing-state change.
        if ((dirtyFlags & 11L) != 0L) {
            // 10 = 0x8|0x2: strings are read only when the content or everything changed, not for
            // a playing-state change alone.
            if ((dirtyFlags & 10L) != 0L) {
                if (content != null) {
                    usageCount = content.getUsageCount();
                    videoRatioText = content.getVideoRatioText();
                    title = content.getTitle();
                }
            }
            LiveData visible = null;
            if (content != null) {
                visible = content.getPlayingState();
            }
            // Slot 0 now tracks the current content's playing state, so its changes arrive as
            // onFieldChange case 0.
            updateLiveDataRegistration(0, visible);

            // safeUnbox maps a null LiveData or a null value to false.
            boolean booleanVisible = ViewDataBinding.safeUnbox(visible != null ? (Boolean) visible.getValue() : null);

            dirtyFlags0x1L = dirtyFlags;
            if ((dirtyFlags0x1L & 11L) != 0L) {
                // records which visibility branch was taken
                if (booleanVisible) {
                    dirtyFlags0x1L |= 0x20L;
                } else {
                    dirtyFlags0x1L |= 0x10L;
                }
            }
            // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the icon keeps its layout space.
            // Example: with null content the value is false, so the icon is invisible.
            visibleVideo = (booleanVisible) ? 0 : 4;
        }
        // Click callbacks and text styles are set only on a full invalidate, which first happens
        // from the constructor.
        if ((dirtyFlags0x1L & 8L) != 0L) {
            ViewBindingAdapterKt.setClickCallback(this.cardView, this.cardClickCallback);
            TextStyleKt.applyH9Label10Medium(this.labelView, true);

            ViewBindingAdapterKt.setClickCallback(this.titleView, this.reuseClickCallback);
            TextStyleKt.applyH6BodySmallMedium(this.titleView, true);

            TextStyleKt.applyH7BodyXSmallRegular(this.subtitleView, true);

            TextStyleKt.applyH5BodyMediumMedium(this.durationView, true);
        }
        // Runs for new content or a full invalidate; with null content, the views get null text
        // and a null ratio.
        if ((dirtyFlags0x1L & 10L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, usageCount);

            ViewBindingAdapterKt.setDynamicConstraintDimensionRatio(this.coverContainer, videoRatioText);
            ViewBindingAdapterKt.setDynamicConstraintDimensionRatio(this.playIcon, videoRatioText);

            TextViewBindingAdapter.setText(this.durationView, title);
        }
        if ((dirtyFlags0x1L & 11L) != 0L) {
            this.playIcon.setVisibility(visibleVideo);
        }
    }
    public FeedCardBinding3(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 1, (LinearLayout) objArr[10], (ConstraintLayout) objArr[7]
                , (View) objArr[11], (View) objArr[12], (ConstraintLayout) objArr[8]
                , (TextureView) objArr[9], (TextView) objArr[6], (TextView) objArr[5]
                , (FrameLayout) objArr[1], (ImageView) objArr[2], (TextView) objArr[4]);
        // Slots 0 and 3 are held here; the others go to FeedItemBindingBase in the order its
        // constructor expects.
        this.cardView = (CardView) objArr[0];
        this.cardView.setTag(null);
        this.labelView = (TextView) objArr[3];
        this.labelView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.coverContainer.setTag(null);
        this.playIcon.setTag(null);
        this.durationView.setTag(null);
        setRootTag(view);
        // Callbacks are created before invalidateAll, so the first full bind under bit 0x8
        // attaches non-null listeners.
        this.reuseClickCallback = new ClickListener(this, 2);
        this.cardClickCallback = new ClickListener(this, 1);
        invalidateAll();
    }
}
