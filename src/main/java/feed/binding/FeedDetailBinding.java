/*
 * Binds the home feed layout to a HomeFeedViewModel and a HomeFeedFragment. setDetail and three
 * LiveData values read from the model (logged-in state, cover text, title text) each set a bit in
 * mDirtyFlags. executeBindings clears those bits under the object lock and refreshes only the
 * views fed by changed inputs. Seven views get ClickListener callbacks whose ids onItemClick maps
 * to listener methods, reading the listener at click time. Text styles and click handlers are
 * applied only on a full invalidate.
 */
package feed.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.pelneren.moss.business.feed.impl.R;
import com.pelneren.moss.business.feed.impl.widget.CornerView;
import com.google.android.material.tabs.TabLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.bindings.BindingCallback;
import app.bindings.ViewBindingAdapterKt;
import ui.listener.ClickListener;
import app.ui.display.TextStyleKt;
import app.feed.BR;
import feed.home.HomeFeedFragment;
import feed.home.HomeFeedViewModel;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import util.VisibilityUtils;

public class FeedDetailBinding extends FeedDetailBaseBinding implements ClickListener.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for views that no binding expression touches, mapped to slots 16 to 22 of the bindings
     * array; slots 0 to 15 hold the tagged views.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final LinearLayout layoutSection;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView captionView;
    @NonNull
    public final TextView metaView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final TextView actionLabel;
    @NonNull
    public final TextView countView;
    @NonNull
    public final TextView extraView;
    /**
     * Each of these seven callbacks is created in the constructor with the number that onItemClick
     * switches on.
     */
    @Nullable
    public final BindingCallback cardClick;
    @Nullable
    public final BindingCallback cornerClick;
    @Nullable
    public final BindingCallback actionClick;
    @Nullable
    public final BindingCallback titleClick;
    @Nullable
    public final BindingCallback thirdClick;
    @Nullable
    public final BindingCallback layoutClick;
    @Nullable
    public final BindingCallback iconClick;
    @NonNull
    public final ConstraintLayout root;
    /**
     * Bits: 0x1 logged-in LiveData, 0x2 cover LiveData, 0x4 title LiveData, 0x8 detail, 0x10
     * listener, 0x20 full invalidate. executeBindings also ORs 0x40 or 0x80 into its local copy to
     * record whether the cover text was empty.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.frameContainer, 16);
        sViewsWithIds.put(R.id.rootLayout, 17);
        sViewsWithIds.put(R.id.layoutOne, 18);
        sViewsWithIds.put(R.id.layoutThree, 19);
        sViewsWithIds.put(R.id.layoutTwo, 20);
        sViewsWithIds.put(R.id.tabLayout, 21);
        sViewsWithIds.put(R.id.viewPager, 22);
    }

    public FeedDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Gathers 23 views: the 16 tagged ones plus the 7 listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    public FeedDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field slots back the three LiveData observed in executeBindings. The
        // base-class views come from fixed array slots, for example cornerOne from slot 7 and
        // titleText from slot 2.
        super(bindingComponent, root, 3, (ConstraintLayout) bindings[17], (CornerView) bindings[7]
                , (LinearLayout) bindings[18], (CornerView) bindings[13], (LinearLayout) bindings[20]
                , (TextView) bindings[2], (CornerView) bindings[10], (LinearLayout) bindings[19]
                , (TabLayout) bindings[21], (FrameLayout) bindings[16], (ViewPager2) bindings[22]
        );
        // initialize components
        cornerOne.setTag(null);
        // This root comes from slot 0 and is a different view from rootLayout, which comes from
        // slot 17.
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        layoutSection = (LinearLayout) bindings[1];
        layoutSection.setTag(null);
        titleView = (TextView) bindings[11];
        titleView.setTag(null);
        subtitleView = (TextView) bindings[12];
        subtitleView.setTag(null);
        captionView = (TextView) bindings[14];
        captionView.setTag(null);
        metaView = (TextView) bindings[15];
        metaView.setTag(null);
        iconView = (ImageView) bindings[3];
        iconView.setTag(null);
        actionText = (TextView) bindings[4];
        actionText.setTag(null);
        actionLayout = (LinearLayout) bindings[5];
        actionLayout.setTag(null);
        actionLabel = (TextView) bindings[6];
        actionLabel.setTag(null);
        countView = (TextView) bindings[8];
        countView.setTag(null);
        extraView = (TextView) bindings[9];
        extraView.setTag(null);
        cornerTwo.setTag(null);
        titleText.setTag(null);
        cornerThree.setTag(null);
        setRootTag(root);
        // listeners
        cardClick = new ClickListener(this, 7);
        // Each number matches a case in onItemClick; for example 5 belongs to cornerClick, which
        // executeBindings attaches to cornerOne, so tapping cornerOne calls
        // showCreditsSubscriptionBar.
        cornerClick = new ClickListener(this, 5);
        actionClick = new ClickListener(this, 3);
        titleClick = new ClickListener(this, 1);
        thirdClick = new ClickListener(this, 6);
        layoutClick = new ClickListener(this, 4);
        iconClick = new ClickListener(this, 2);
        // Called after every view and callback field is assigned; it replaces the initial flag
        // value with 0x20 so the first pass runs every branch of executeBindings.
        invalidateAll();
    }

    /**
     * Sets the given variable to the given value.
     *
     * @param variableId the field to be updated.
     * @param value      new data to set.
     * @return true if the variable is set, false otherwise
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // An unknown id returns false; a value of the wrong type fails its cast.
        switch (variableId) {
            case BR.detail -> setDetail((HomeFeedViewModel) value);
            case BR.listener -> setListener((HomeFeedFragment) value);
            default -> {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        HomeFeedFragment listener;

        // Each case reads the listener field at click time and does nothing while it is null. Ids
        // 2 (iconView) and 3 (actionText) both call openCoinPurchase.
        switch (sourceId) {
            case 7 -> {
                listener = this.listener;
                if (listener != null) {
                    listener.openDiamondPurchase();
                }
            }
            case 5 -> {
                listener = this.listener;
                if (listener != null) {
                    listener.showCreditsSubscriptionBar();
                }
            }
            case 3 -> {
                listener = this.listener;
                if (listener != null) {
                    listener.openCoinPurchase();
                }
            }
            case 1 -> {
                listener = this.listener;
                if (listener != null) {
                    listener.showSubscribeBar();
                }
            }
            case 6 -> {
                listener = this.listener;
                if (listener != null) {
                    listener.openTicketPurchase();
                }
            }
            case 4 -> {
                listener = this.listener;
                if (listener != null) {
                    listener.openCreditsPurchase();
                }
            }
            case 2 -> {
                listener = this.listener;
                if (listener != null) {
                    listener.openCoinPurchase();
                }
            }
            default -> {
            }
        }
    }

    @Override
    public void setDetail(@Nullable HomeFeedViewModel detail) {
        this.detail = detail;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.detail);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable HomeFeedFragment listener) {
        this.listener = listener;
        synchronized (this) {
            // No mask in executeBindings tests 0x10, because onItemClick reads the listener at
            // click time; the bit still makes hasPendingBindings return true until the next pass
            // clears it.
            mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    public final boolean onTitleChanged(LiveData<String> observable, int fieldId) {
        // Reached for local field 2, which executeBindings registers on getTitleLive; only a
        // whole-value change (BR._all) marks bit 0x4.
        return switch (fieldId) {
            case BR._all -> {
                synchronized (this) {
                    mDirtyFlags |= 4;
                }
                yield true;
            }
            default -> false;
        };
    }

    /**
     * Reached for local field 0, which executeBindings registers on getLoggedIn; marks bit 0x1.
     */
    public final boolean onVisibleChanged(MutableLiveData<Boolean> observable, int fieldId) {
        return switch (fieldId) {
            case BR._all -> {
                synchronized (this) {
                    mDirtyFlags |= 1;
                }
                yield true;
            }
            default -> false;
        };
    }

    /**
     * Reached for local field 1, which executeBindings registers on getCoverLive; marks bit 0x2.
     */
    public final boolean onSubtitleChanged(LiveData<String> observable, int fieldId) {
        return switch (fieldId) {
            case BR._all -> {
                synchronized (this) {
                    mDirtyFlags |= 2;
                }
                yield true;
            }
            default -> false;
        };
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return switch (localFieldId) {
            case 2 -> onTitleChanged((LiveData<String>) observable, fieldId);
            case 1 -> onSubtitleChanged((LiveData<String>) observable, fieldId);
            case 0 -> onVisibleChanged((MutableLiveData<Boolean>) observable, fieldId);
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
            // Only 0x20 is set, but every mask in executeBindings includes it, so one pass
            // refreshes all views and also applies styles and click handlers.
            mDirtyFlags = 0x20;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        HomeFeedViewModel detail;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        detail = this.detail;
        boolean videoEnabled = false;
        boolean imageMode = false;
        boolean audioEnabled = false;
        boolean loggedIn = false;
        boolean loggedOut = false;
        boolean coverEmpty = false;
        LiveData<Boolean> loggedInLive = null;
        LiveData<String> coverLive = null;
        LiveData<String> actionTextLive = null;
        String cover = null;
        String actionTextValue = null;
        String title = null;

        // 0x2f covers every data bit plus the full-invalidate bit; a pass caused by the listener
        // bit 0x10 alone reads no values.
        if ((0x2fL & dirtyFlags) != 0) {

            // The three feature flags are plain getters, not LiveData, so they are reread only
            // when detail is replaced or on a full invalidate (0x28); with detail null they stay
            // false.
            if (((dirtyFlags & 0x28L) != 0) && (detail != null)) {

                audioEnabled = detail.isS2vEnabled();

                imageMode = detail.isT2vEnabled();

                videoEnabled = detail.isI2vEnabled();
            }

            // 0x29 means the logged-in LiveData changed, detail was replaced, or a full
            // invalidate.
            if ((dirtyFlags & 0x29L) != 0) {
                if (detail != null) {
                    loggedInLive = detail.getLoggedIn();
                }

                // Points local field 0 at the current LiveData and drops any previous observation;
                // with detail null it receives null and nothing is observed.
                updateLiveDataRegistration(0, loggedInLive);

                // A null LiveData or null value unboxes to false, so loggedOut becomes true;
                // layoutSection then gets the visibility for false and actionLayout the one for
                // true.
                loggedIn = ViewDataBinding.safeUnbox(loggedInLive != null ? loggedInLive.getValue() : null);
                loggedOut = ViewDataBinding.safeUnbox(!loggedIn);
            }

            if ((dirtyFlags & 0x2aL) != 0) {
                if (detail != null) {
                    coverLive = detail.getCoverLive();
                }

                updateLiveDataRegistration(1, coverLive);

                if (coverLive != null) {
                    cover = coverLive.getValue();
                }
                coverEmpty = TextUtils.isEmpty(cover);
                // Only the local copy gets these bits; mDirtyFlags is left alone and no later test
                // in this method reads 0x40 or 0x80.
                dirtyFlags |= coverEmpty ? 128L : 64L;
            }

            if ((dirtyFlags & 0x2cL) != 0) {
                if (detail != null) {
                    actionTextLive = detail.getTitleLive();
                }

                updateLiveDataRegistration(2, actionTextLive);

                if (actionTextLive != null) {
                    actionTextValue = actionTextLive.getValue();
                }
            }
        }
        // Example: a cover value of null or "" makes coverEmpty true, so titleText gets the
        // feed_empty_placeholder string; a value of "abc" is shown unchanged.
        if ((dirtyFlags & 0x2aL) != 0) {
            // an empty cover text falls back to the placeholder string
            title = coverEmpty ? titleText.getResources().getString(R.string.feed_empty_placeholder) : cover;
        }
        // Click handlers and text styles depend on no data, so they are set only on a full
        // invalidate and not on each value change.
        if ((dirtyFlags & 0x20L) != 0) {

            ViewBindingAdapterKt.setClickEvent(cornerOne, cornerClick);
            TextStyleKt.applyH7BodyXSmallRegular(titleView, true);
            TextStyleKt.applyH9Label10Medium(subtitleView, true);
            TextStyleKt.applyH7BodyXSmallRegular(captionView, true);
            TextStyleKt.applyH9Label10Medium(metaView, true);
            ViewBindingAdapterKt.setClickEvent(iconView, iconClick);
            ViewBindingAdapterKt.setClickEvent(actionText, actionClick);
            TextStyleKt.applyH7BodyXSmallMedium(actionText, true);
            ViewBindingAdapterKt.setClickEvent(actionLayout, layoutClick);
            TextStyleKt.applyH7BodyXSmallMedium(actionLabel, true);
            TextStyleKt.applyH7BodyXSmallRegular(countView, true);
            TextStyleKt.applyH9Label10Medium(extraView, true);
            ViewBindingAdapterKt.setClickEvent(cornerTwo, cardClick);
            ViewBindingAdapterKt.setClickEvent(titleText, titleClick);
            TextStyleKt.applyH7BodyXSmallMedium(titleText, true);
            ViewBindingAdapterKt.setClickEvent(cornerThree, thirdClick);
        }
        // loggedOut is always the negation of loggedIn, so these two layouts always receive
        // opposite visibility values.
        if ((0x29L & dirtyFlags) != 0) {

            layoutSection.setVisibility(VisibilityUtils.toVisibility(loggedIn));
            actionLayout.setVisibility(VisibilityUtils.toVisibility(loggedOut));
        }
        if ((0x28L & dirtyFlags) != 0) {

            subtitleView.setVisibility(VisibilityUtils.toVisibility(imageMode));
            metaView.setVisibility(VisibilityUtils.toVisibility(audioEnabled));
            extraView.setVisibility(VisibilityUtils.toVisibility(videoEnabled));
        }
        // actionText receives the title LiveData value; a null value is passed on unchanged.
        if ((dirtyFlags & 0x2cL) != 0) {

            TextViewBindingAdapter.setText(actionText, actionTextValue);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            TextViewBindingAdapter.setText(titleText, title);
        }
    }
}
