/*
 * Keeps the fragment_tabs views in step with a UserFragment.UiState and forwards taps to a
 * UserFragment. Setters, LiveData change callbacks and invalidateAll only OR bits into mDirtyFlags
 * and request a rebind; executeBindings later takes and clears those bits, re-reads only the
 * LiveData whose bits are set, re-registers observers in slots 0 to 7, and writes only the views
 * tied to those bits. Bits 0x1 through 0x80 stand for slots 0 to 7, 0x100 for a new UiState, 0x200
 * for a new view model and 0x400 for a full refresh that also installs listeners and text styles.
 * Each click listener carries a source id from 1 to 7 that onItemClick maps to a view-model
 * method.
 */
package ui.binding;

import feedback.bean.SocialMediaBean;

import app.bindings.BindingCallback;
import app.bindings.ViewAdapterKt;
import app.bindings.ViewBindingAdapterKt;

import app.ui.display.TextStyleKt;

import util.VisibilityUtils;

import app.user.impl.BR;

import ui.listener.ClickListener;

import user.profile.UserFragment;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class FragmentTabsBindingImpl extends FragmentTabsBinding implements ClickListener.ClickHandler {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Places the views that have ids but no binding expressions at fixed slots 17 to 22 of the
     * 23-slot array that mapBindings fills; the constructor takes slots 0 to 16 for the views it
     * untags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static  {
        sViewsWithIds.put(com.pelneren.moss.business.user.impl.R.id.footer_frame, 17);
        sViewsWithIds.put(com.pelneren.moss.business.user.impl.R.id.cover_image, 18);
        sViewsWithIds.put(com.pelneren.moss.business.user.impl.R.id.app_bar_layout, 19);
        sViewsWithIds.put(com.pelneren.moss.business.user.impl.R.id.constraint_root, 20);
        sViewsWithIds.put(com.pelneren.moss.business.user.impl.R.id.tab_layout, 21);
        sViewsWithIds.put(com.pelneren.moss.business.user.impl.R.id.tab_pager, 22);
    }
    // views
    @NonNull
    public final FrameLayout previewFrame;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final FrameLayout detailFrame;
    @NonNull
    public final TextView followerCountText;
    @NonNull
    public final TextView followingCountText;
    @NonNull
    public final ImageView verifiedIcon;
    @NonNull
    public final LinearLayout followRow;
    @NonNull
    public final LinearLayout shareRow;
    @NonNull
    public final TextView shareText;
    @NonNull
    public final LinearLayout reportRow;
    @NonNull
    public final TextView reportText;
    @NonNull
    public final ImageView moreIcon;
    // click callbacks
    @Nullable
    public final BindingCallback mCallback6;
    /**
     * Each callback is a ClickListener built with its own number as source id; the digit in the
     * field name equals that id, and onItemClick switches on it.
     */
    @Nullable
    public final BindingCallback mCallback2;
    @Nullable
    public final BindingCallback mCallback5;
    @Nullable
    public final BindingCallback mCallback1;
    @Nullable
    public final BindingCallback mCallback4;
    @Nullable
    public final BindingCallback mCallback7;
    @Nullable
    public final BindingCallback mCallback3;

    /**
     * Maps the inflated tree into a 23-slot array, indices 0 to 22, and hands it to the array
     * constructor.
     */
    public FragmentTabsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public FragmentTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 matches LiveData slots 0 to 7 used by updateLiveDataRegistration; each array index
        // here must match where mapBindings placed that view, or the cast fails.
        super(bindingComponent, root, 8
            , (com.google.android.material.appbar.AppBarLayout) bindings[19]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[18]
            , (androidx.viewpager2.widget.ViewPager2) bindings[22]
            , (com.google.android.material.tabs.TabLayout) bindings[21]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[17]
            );
        // Views with binding expressions carry a layout tag that mapBindings used to place them;
        // each is cleared here once placed.
        this.avatarImage.setTag(null);
        this.actionsContainer.setTag(null);
        this.previewFrame = (android.widget.FrameLayout) bindings[0];
        this.previewFrame.setTag(null);
        this.nameText = (android.widget.TextView) bindings[12];
        this.nameText.setTag(null);
        this.detailFrame = (android.widget.FrameLayout) bindings[13];
        this.detailFrame.setTag(null);
        this.followerCountText = (android.widget.TextView) bindings[14];
        this.followerCountText.setTag(null);
        this.followingCountText = (android.widget.TextView) bindings[15];
        this.followingCountText.setTag(null);
        this.verifiedIcon = (android.widget.ImageView) bindings[16];
        this.verifiedIcon.setTag(null);
        this.followRow = (android.widget.LinearLayout) bindings[2];
        this.followRow.setTag(null);
        this.shareRow = (android.widget.LinearLayout) bindings[4];
        this.shareRow.setTag(null);
        this.shareText = (android.widget.TextView) bindings[5];
        this.shareText.setTag(null);
        this.reportRow = (android.widget.LinearLayout) bindings[6];
        this.reportRow.setTag(null);
        this.reportText = (android.widget.TextView) bindings[7];
        this.reportText.setTag(null);
        this.moreIcon = (android.widget.ImageView) bindings[8];
        this.moreIcon.setTag(null);
        this.titleText.setTag(null);
        this.badgeImage.setTag(null);
        this.contentFrame.setTag(null);
        // Stores this binding on the root view so the library can find it from that view later.
        setRootTag(root);
        // listeners
        mCallback6 = new ClickListener(this, 6);
        mCallback2 = new ClickListener(this, 2);
        mCallback5 = new ClickListener(this, 5);
        mCallback1 = new ClickListener(this, 1);
        mCallback4 = new ClickListener(this, 4);
        mCallback7 = new ClickListener(this, 7);
        mCallback3 = new ClickListener(this, 3);
        // Comes after the callbacks are built because the pass it requests hands them to their
        // views; mDirtyFlags starts with every bit set, and this call replaces that with just
        // 0x400.
        invalidateAll();
    }

    /**
     * Lets generic code set a variable by BR id: returns true for BR.uiState and BR.viewModel and
     * false for any other id; a value of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.uiState == variableId) {
            setUiState((UserFragment.UiState) variable);
        } else {
            if (BR.viewModel != variableId) {
                return false;
            }
            setViewModel((UserFragment) variable);
        }
        return true;
    }

    /**
     * Routes a tap by the source id baked into its ClickListener: 1 shareRow, 2 reportRow, 3
     * moreIcon, 4 avatarImage, 5 titleText, 6 actionsContainer, 7 detailFrame. The view model is
     * read at tap time, so with none set the tap is dropped; ids outside 1 to 7 do nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        switch (sourceId) {
            case 1: {
                UserFragment viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onShareClick();
                }
                break;
            }
            case 2: {
                UserFragment viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onReportClick();
                }
                break;
            }
            case 3: {
                UserFragment viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onMoreClick();
                }
                break;
            }
            // Ids 4 and 5 both call onProfileClick, so tapping the avatar or the title text has
            // the same effect.
            case 4: {
                UserFragment viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onProfileClick();
                }
                break;
            }
            case 5: {
                UserFragment viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onProfileClick();
                }
                break;
            }
            case 6: {
                UserFragment viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onActionsClick();
                }
                break;
            }
            case 7: {
                UserFragment viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onDetailClick();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Bit 0x100 is in every LiveData mask in executeBindings, so the next pass re-reads and
     * re-registers all eight slots against the new state; a null state drops every registration
     * and passes null values to the views.
     */
    @Override
    public void setUiState(@Nullable UserFragment.UiState uiState) {
        this.mUiState = uiState;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.uiState);
        super.requestRebind();
    }

    /**
     * Bit 0x200 lies outside every mask tested in executeBindings, so a new view model changes no
     * view; only onItemClick uses it, reading mViewModel on each tap.
     */
    @Override
    public void setViewModel(@Nullable UserFragment viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * True while any dirty bit is set, that is between a setter or change callback and the next
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns rather than ORs, so pending slot bits are dropped; but 0x400 is in every mask, so
     * the next pass re-reads all slots and also repeats the one-time setup.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Receives the slot a watched LiveData was registered in, and slot n, whichever helper handles
     * it, sets bit 1 << n: slot 0 holds getFollowerCount, 1 getSocialMedia, 2 getFollowingCount, 3
     * getName, 4 getAvatarUrl, 5 getTitle, 6 isVerified, 7 getSubtitle. Ids outside 0 to 7 return
     * false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelItems((MutableLiveData<SocialMediaBean>) object, fieldId);
            case 2 :
                return onChangeViewModelAvatar((LiveData) object, fieldId);
            case 3 :
                return onChangeViewModelSubtitle((LiveData) object, fieldId);
            case 4 :
                return onChangeViewModelName((LiveData) object, fieldId);
            case 5 :
                return onChangeViewModelCount((LiveData) object, fieldId);
            case 6 :
                return onChangeViewModelFlag((LiveData) object, fieldId);
            case 7 :
                return onChangeViewModelBio((LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification marks the slot dirty and returns true, which makes the base
     * class schedule a rebind; any other field id is ignored.
     */
    public final boolean onChangeViewModelTitle(LiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelItems(MutableLiveData<SocialMediaBean> ViewModelItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelAvatar(LiveData<String> ViewModelAvatar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSubtitle(LiveData<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelName(LiveData<String> ViewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCount(LiveData<String> ViewModelCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelFlag(LiveData<Boolean> ViewModelFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelBio(LiveData<String> ViewModelBio, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking and zeroing the flags under the lock means a change that lands during this pass
        // sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every slot in this pass uses the same state even if setUiState runs
        // meanwhile.
        UserFragment.UiState uiState = mUiState;
        // These start null, zero or false; each view write below is guarded by the same mask as
        // the read that fills its local, so an unread local never reaches a view.
        String viewModelSubtitleFmtFollowerCount = null;
        String viewModelNameGetValue = null;
        String viewModelCountGetValue = null;
        String viewModelAvatarGetValue = null;
        String viewModelBioGetValue = null;
        String uiStateSubtitleGetValue = null;
        String socialMediaNameAlias = null;
        int uiStateIsFollowerVisible = 0;
        boolean viewModelFlagValue = false;

        // 0x5ff covers slots 0 to 7, a new state and a full refresh; only a lone view-model change
        // (0x200) skips all reads.
        if ((dirtyFlags & 0x5ffL) != 0) {
            // Example: 0x501 fires for slot 0's own change (0x1), a new state (0x100) or a full
            // refresh (0x400); a title change, which sets 0x20, skips this block.
            if ((dirtyFlags & 0x501L) != 0) {
                LiveData<String> uiStateFollowerCount = null;
                if (uiState != null) {
                    // read ui.followerCount
                    uiStateFollowerCount = uiState.getFollowerCount();
                }
                // Moves slot 0's observer onto the current LiveData and drops the old one; with a
                // null state the slot ends up unobserved.
                updateLiveDataRegistration(0, uiStateFollowerCount);

                if (uiStateFollowerCount != null) {
                    viewModelSubtitleFmtFollowerCount = uiStateFollowerCount.getValue();
                }
            }
            // Slot 1's value decides both the reportRow visibility and the reportText name.
            long socialMediaFlags = dirtyFlags & 0x502L;
            if (socialMediaFlags != 0) {
                LiveData uiStateSocialMedia = null;
                if (uiState != null) {
                    // read ui.socialMedia
                    uiStateSocialMedia = uiState.getSocialMedia();
                }
                updateLiveDataRegistration(1, uiStateSocialMedia);

                SocialMediaBean socialMedia = null;
                if (uiStateSocialMedia != null) {
                    socialMedia = (SocialMediaBean) uiStateSocialMedia.getValue();
                }
                boolean socialMediaIsEmpty = socialMedia == null;
                if (socialMediaFlags != 0) {
                    dirtyFlags |= socialMediaIsEmpty ? 4096L : 2048L;
                }
                socialMediaNameAlias = socialMedia != null ? socialMedia.getName() : null;
                // the row is hidden while there is no social media entry
                uiStateIsFollowerVisible = socialMediaIsEmpty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x504L) != 0) {
                LiveData<String> uiStateFollowingCount = null;
                if (uiState != null) {
                    // read ui.followingCount
                    uiStateFollowingCount = uiState.getFollowingCount();
                }
                updateLiveDataRegistration(2, uiStateFollowingCount);

                // Slot 2's getFollowingCount value is what followingCountText shows.
                if (uiStateFollowingCount != null) {
                    viewModelNameGetValue = uiStateFollowingCount.getValue();
                }
            }
            if ((dirtyFlags & 0x508L) != 0) {
                LiveData<String> uiStateName = null;
                if (uiState != null) {
                    // read ui.name
                    uiStateName = uiState.getName();
                }
                updateLiveDataRegistration(3, uiStateName);

                // Slot 3's getName value feeds nameText.
                if (uiStateName != null) {
                    viewModelCountGetValue = uiStateName.getValue();
                }
            }
            if ((dirtyFlags & 0x510L) != 0) {
                LiveData<String> uiStateAvatarUrl = null;
                if (uiState != null) {
                    // read ui.avatarUrl
                    uiStateAvatarUrl = uiState.getAvatarUrl();
                }
                updateLiveDataRegistration(4, uiStateAvatarUrl);

                // The avatar URL feeds both avatarImage and badgeImage.
                if (uiStateAvatarUrl != null) {
                    viewModelAvatarGetValue = uiStateAvatarUrl.getValue();
                }
            }
            if ((dirtyFlags & 0x520L) != 0) {
                LiveData<String> uiStateTitle = null;
                if (uiState != null) {
                    // read ui.title
                    uiStateTitle = uiState.getTitle();
                }
                updateLiveDataRegistration(5, uiStateTitle);

                // Slot 5's getTitle value ends up in titleText.
                if (uiStateTitle != null) {
                    viewModelBioGetValue = uiStateTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x540L) != 0) {
                LiveData<Boolean> uiStateIsVerified = null;
                if (uiState != null) {
                    // read ui.isVerified
                    uiStateIsVerified = uiState.isVerified();
                }
                updateLiveDataRegistration(6, uiStateIsVerified);
                // safeUnbox turns a missing state, a missing LiveData or a null value into false.
                viewModelFlagValue = ViewDataBinding.safeUnbox(uiStateIsVerified != null ? uiStateIsVerified.getValue() : null);
            }
            if ((dirtyFlags & 0x580L) != 0) {
                LiveData<String> uiStateSubtitle = null;
                if (uiState != null) {
                    // read ui.subtitle
                    uiStateSubtitle = uiState.getSubtitle();
                }
                updateLiveDataRegistration(7, uiStateSubtitle);

                // getSubtitle's value is shown by shareText.
                if (uiStateSubtitle != null) {
                    uiStateSubtitleGetValue = uiStateSubtitle.getValue();
                }
            }
        }
        // Runs only after construction or invalidateAll: installs the seven click callbacks plus
        // the fixed text styles and insets, none of which depend on the state.
        if ((dirtyFlags & 0x400L) != 0) {
            ViewAdapterKt.setOnClick(this.avatarImage, mCallback4);
            ViewAdapterKt.setOnClick(this.actionsContainer, mCallback6);
            TextStyleKt.applyH7BodyXSmallRegular(this.nameText, true);
            ViewAdapterKt.setOnClick(this.detailFrame, mCallback7);
            TextStyleKt.applyH4BodyLargeMedium(this.followerCountText, true);
            TextStyleKt.applyH7BodyXSmallRegular(this.followingCountText, true);
            ViewAdapterKt.applyInsets(this.followRow, true);
            ViewAdapterKt.setOnClick(this.shareRow, mCallback1);
            TextStyleKt.applyH5BodyLargeBold(this.shareText, true);
            ViewAdapterKt.setOnClick(this.reportRow, mCallback2);
            TextStyleKt.applyH6BodySmallRegular(this.reportText, true);
            ViewAdapterKt.setOnClick(this.moreIcon, mCallback3);
            ViewAdapterKt.setOnClick(this.titleText, mCallback5);
            TextStyleKt.applyH2HeadlineSemiBold(this.titleText, true);
            ViewAdapterKt.applyInsets(this.contentFrame, true);
        }
        // Both images load the same URL; only avatarImage is passed the avatar_placeholder
        // drawable.
        if ((dirtyFlags & 0x510L) != 0) {
            ViewBindingAdapterKt.loadImage(this.avatarImage, viewModelAvatarGetValue, null, null, true, false, false, false, AppCompatResources.getDrawable(this.avatarImage.getContext(), com.pelneren.moss.business.user.impl.R.drawable.avatar_placeholder), 0, null, 0, 0f, false, false, false, null, null, null, false);
            ViewBindingAdapterKt.loadImage(this.badgeImage, viewModelAvatarGetValue, null, null, true, false, false, false, null, 0, null, 0, 0f, false, false, false, null, null, null, false);
        }
        if ((dirtyFlags & 0x508L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, viewModelCountGetValue);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            TextViewBindingAdapter.setText(this.followerCountText, viewModelSubtitleFmtFollowerCount);
        }
        if ((dirtyFlags & 0x504L) != 0) {
            TextViewBindingAdapter.setText(this.followingCountText, viewModelNameGetValue);
        }
        if ((dirtyFlags & 0x540L) != 0) {
            this.verifiedIcon.setVisibility(VisibilityUtils.toVisibility(viewModelFlagValue));
        }
        if ((dirtyFlags & 0x580L) != 0) {
            TextViewBindingAdapter.setText(this.shareText, uiStateSubtitleGetValue);
        }
        if ((dirtyFlags & 0x502L) != 0) {
            // Example: when slot 1 holds null, reportRow becomes View.GONE and reportText gets
            // null; any non-null entry makes the row VISIBLE with the entry's name.
            this.reportRow.setVisibility(uiStateIsFollowerVisible);
            TextViewBindingAdapter.setText(this.reportText, socialMediaNameAlias);
        }
        if ((dirtyFlags & 0x520L) != 0) {
            // titleText is written only when slot 5, the state or a full refresh is dirty; its
            // click callback was set in the setup block.
            TextViewBindingAdapter.setText(this.titleText, viewModelBioGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
