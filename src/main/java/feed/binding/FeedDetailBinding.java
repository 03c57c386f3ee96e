package feed.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.S_2;
import androidx.lifecycle.Y_2;
import androidx.viewpager2.widget.ViewPager2;

import com.pelneren.moss.business.feed.impl.R;
import com.pelneren.moss.business.feed.impl.widget.CornerView;
import com.pelneren.moss.common.ui.tabs.TabLayout;

import V0.N_2;
import V0.l_2;
import W0.F_2;
import app.bindings.BindingCallback;
import app.bindings.ViewBindingAdapterKt;
import callback.OnClickHandler;
import app.ui.display.TextStyleKt;
import app.feed.BR;
import feed.home.HomeFeedFragment;
import feed.home.HomeFeedViewModel;
import l.O_2;
import l.Q_2;
import util.VisibilityUtils;

/**
 * Dirty bits: 0x1 logged-in state, 0x2 cover text, 0x4 action text, 0x8 detail model, 0x10
 * listener, 0x20 full rebind; 0x40 and 0x80 are set during u() to record whether the cover was
 * empty.
 */
public class FeedDetailBinding extends FeedDetailBaseBinding implements OnClickHandler.ClickHandler {

    @Q_2
    public static final N_2.i_2 sIncludes = null;
    @Q_2
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @O_2
    public final LinearLayout layoutSection;
    @O_2
    public final TextView titleView;
    @O_2
    public final TextView subtitleView;
    @O_2
    public final TextView captionView;
    @O_2
    public final TextView metaView;
    @O_2
    public final ImageView iconView;
    @O_2
    public final TextView actionText;
    @O_2
    public final LinearLayout actionLayout;
    @O_2
    public final TextView actionLabel;
    @O_2
    public final TextView countView;
    @O_2
    public final TextView extraView;
    @Q_2
    public final BindingCallback cardClick;
    @Q_2
    public final BindingCallback cornerClick;
    @Q_2
    public final BindingCallback actionClick;
    @Q_2
    public final BindingCallback titleClick;
    @Q_2
    public final BindingCallback thirdClick;
    @Q_2
    public final BindingCallback layoutClick;
    @Q_2
    public final BindingCallback iconClick;
    @O_2
    public final ConstraintLayout root;
    public long mDirtyFlags = -1L;

    static {
        // Views needed only by id and not bound to data take slots 16 to 22; slots 0 to 15 are
        // bound views.
        sViewsWithIds.put(R.id.frameContainer, 16);
        sViewsWithIds.put(R.id.rootLayout, 17);
        sViewsWithIds.put(R.id.layoutOne, 18);
        sViewsWithIds.put(R.id.layoutThree, 19);
        sViewsWithIds.put(R.id.layoutTwo, 20);
        sViewsWithIds.put(R.id.tabLayout, 21);
        sViewsWithIds.put(R.id.viewPager, 22);
    }

    public FeedDetailBinding(@Q_2 l_2 bindingComponent, @O_2 View root) {
        // 23 slots in total, matching the highest index 22 used below.
        this(bindingComponent, root, N_2.q0(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    public FeedDetailBinding(l_2 bindingComponent, View root, Object[] bindings) {
        // Local field count 3: slots 0 logged-in state, 1 cover text, 2 action text.
        super(bindingComponent, root, 3, (ConstraintLayout) bindings[17], (CornerView) bindings[7]
                , (LinearLayout) bindings[18], (CornerView) bindings[13], (LinearLayout) bindings[20]
                , (TextView) bindings[2], (CornerView) bindings[10], (LinearLayout) bindings[19]
                , (TabLayout) bindings[21], (FrameLayout) bindings[16], (ViewPager2) bindings[22]
        );
        // initialize components
        cornerOne.setTag(null);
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
        f1(root);
        // listeners
        cardClick = new OnClickHandler(this, 7);
        cornerClick = new OnClickHandler(this, 5);
        actionClick = new OnClickHandler(this, 3);
        titleClick = new OnClickHandler(this, 1);
        thirdClick = new OnClickHandler(this, 6);
        layoutClick = new OnClickHandler(this, 4);
        iconClick = new OnClickHandler(this, 2);
        n0();
    }

    /**
     * Sets the given variable to the given value.
     *
     * @param variableId the field to be updated.
     * @param value      new data to set.
     * @return true if the variable is set, false otherwise
     */
    @Override
    public boolean G1(int variableId, @Q_2 Object value) {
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
    public final void onClick(int sourceId, View callbackArg) {
        HomeFeedFragment listener;

        switch (sourceId) {
            case 7 -> {
                listener = this.listener;
                if (listener != null) {
                    listener.onSecondCornerClick();
                }
            }
            case 5 -> {
                listener = this.listener;
                if (listener != null) {
                    listener.showCreditsSubscriptionBar();
                }
            }
            // Ids 3 and 2 both open coin purchase, from the action text and the icon.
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
    public void setDetail(@Q_2 HomeFeedViewModel detail) {
        this.detail = detail;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        f(BR.detail);
        super.Q0();
    }

    @Override
    public void setListener(@Q_2 HomeFeedFragment listener) {
        this.listener = listener;
        synchronized (this) {
            // Listener changes set bit 0x10, but no block in u() tests it; click handlers read the
            // field at click time.
            mDirtyFlags |= 16;
        }
        f(BR.listener);
        super.Q0();
    }

    /**
     * Bit 0x4 is the action text; despite the name this watches slot 2, the action text live
     * value.
     */
    public final boolean onTitleChanged(S_2<String> observable, int fieldId) {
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

    public final boolean onVisibleChanged(Y_2<Boolean> observable, int fieldId) {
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
     * Bit 0x2 is the cover text watched in slot 1.
     */
    public final boolean onSubtitleChanged(S_2<String> observable, int fieldId) {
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
    public boolean s0(int localFieldId, Object observable, int fieldId) {
        return switch (localFieldId) {
            case 2 -> onTitleChanged((S_2<String>) observable, fieldId);
            case 1 -> onSubtitleChanged((S_2<String>) observable, fieldId);
            case 0 -> onVisibleChanged((Y_2<Boolean>) observable, fieldId);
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
            // Replaces any pending bits with the full-rebind bit only.
            mDirtyFlags = 0x20;
        }
        Q0();
    }

    @Override
    public void u() {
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
        S_2<Boolean> loggedInLive = null;
        S_2<String> coverLive = null;
        S_2<String> actionTextLive = null;
        String cover = null;
        String actionTextValue = null;
        String title = null;

        // 0x2f covers every data bit plus the full-rebind bit.
        if ((0x2fL & dirtyFlags) != 0) {

            if (((dirtyFlags & 0x28L) != 0) && (detail != null)) {

                // Feature flags are read only when the model itself changes or on full rebind
                // (0x28); observable changes alone leave them false.
                audioEnabled = detail.isS2vEnabled();

                imageMode = detail.isT2vEnabled();

                videoEnabled = detail.isI2vEnabled();
            }

            if ((dirtyFlags & 0x29L) != 0) {
                if (detail != null) {
                    loggedInLive = detail.getLoggedIn();
                }

                // Re-points the slot 0 observer to the current model's value, or clears it when
                // null.
                N1(0, loggedInLive);

                loggedIn = N_2.a1(loggedInLive != null ? loggedInLive.f() : null);
                // loggedOut is always the opposite of loggedIn, so exactly one of the two layouts
                // shows.
                loggedOut = N_2.a1(!loggedIn);
            }

            if ((dirtyFlags & 0x2aL) != 0) {
                if (detail != null) {
                    coverLive = detail.getCoverLive();
                }

                N1(1, coverLive);

                if (coverLive != null) {
                    cover = coverLive.f();
                }
                coverEmpty = TextUtils.isEmpty(cover);
                // Records the empty or non-empty outcome in local bits 0x80 or 0x40; they are not
                // written back to mDirtyFlags.
                dirtyFlags |= coverEmpty ? 128L : 64L;
            }

            if ((dirtyFlags & 0x2cL) != 0) {
                if (detail != null) {
                    actionTextLive = detail.getActionText();
                }

                N1(2, actionTextLive);

                if (actionTextLive != null) {
                    actionTextValue = actionTextLive.f();
                }
            }
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // an empty cover text falls back to the placeholder string
            title = coverEmpty ? titleText.getResources().getString(R.string.feed_empty_placeholder) : cover;
        }
        // Click targets and text styles never change, so they are applied only on full rebind.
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
        if ((0x29L & dirtyFlags) != 0) {

            layoutSection.setVisibility(VisibilityUtils.toVisibility(loggedIn));
            actionLayout.setVisibility(VisibilityUtils.toVisibility(loggedOut));
        }
        if ((0x28L & dirtyFlags) != 0) {

            subtitleView.setVisibility(VisibilityUtils.toVisibility(imageMode));
            metaView.setVisibility(VisibilityUtils.toVisibility(audioEnabled));
            extraView.setVisibility(VisibilityUtils.toVisibility(videoEnabled));
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // A null action text reaches F_2.A unchanged.
            F_2.A(actionText, actionTextValue);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            F_2.A(titleText, title);
        }
    }
}
