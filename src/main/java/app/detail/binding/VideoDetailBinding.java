/*
 * Binds the video detail layout to two view models: a SectionViewModel that supplies the pager and
 * list adapters and receives taps, and a DetailItemViewModel whose LiveData values drive texts,
 * images, visibility, the slider and the pager. Setters and LiveData change handlers store nothing
 * but a changed variable and a bit in the shared dirty-flag word, then ask for a rebind.
 * executeBindings later snapshots and clears that word, recomputes each value whose guard bits are
 * set, re-registers every LiveData it read, and writes only the affected views. Nested LiveData
 * are followed in two registered hops, so a swapped inner source is observed too. An included
 * header binding gets the same models and lifecycle owner and is flushed at the end of each pass.
 */
package app.detail.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import android.view.View;

import app.bindings.ChangeIndex;
import app.bindings.ImageBindingKt;
import app.bindings.ViewBindingAdapterKt;
import app.detail.launch.BR;
import app.imagedetail.ImageDetailItemDelegate;
import app.imagedetail.ImageDetailPagerAdapter;
import app.paging.PagingData;
import app.player2.MediaItem;
import app.player2.MediaSource;
import app.state.StateHolder;
import app.ui.display.TextStyleKt;
import util.VisibilityUtils;
import videolike.VideoLikeState;
import app.list.ListAdapter;
import video.detail.DetailItemViewModel;
import video.detail.SectionViewModel;

import com.pelneren.moss.business.detail.impl.R;
import com.pelneren.moss.common.ui.view.ViewUtils;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * Implements the click listener interface so the seven ClickCallback objects built in the
 * constructor, each given this binding, call back into _internalCallbackOnClick, which forwards to
 * the current section model.
 */
public class VideoDetailBinding extends DetailFragmentBinding implements app.detail.callback.ClickCallback.Listener {

    /**
     * Describes the single include. Slot 0, the root, includes detail_video_bottom_action_layout,
     * and its binding lands at index 34 of the bindings array, which the constructor hands to the
     * base class as a ButtonBarBinding.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids of views that carry no binding expression to fixed array indices 35 to 40,
     * so mapBindings can place them in the bindings array by id instead of by binding tag.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static{
        // 41 is the length of the bindings array: indices 0 to 33 hold views found through binding
        // tags, 34 the include, and 35 to 40 the id-only views put below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(41);
        sIncludes.setIncludes(0, 
            new String[] {"detail_video_bottom_action_layout"},
            new int[] {34},
            new int[] {com.pelneren.moss.business.detail.impl.R.layout.detail_video_bottom_action_layout});
        // Each put pairs a layout id with its slot; a slot number changed here must change with
        // the matching bindings[n] cast in the constructor's super call.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelneren.moss.business.detail.impl.R.id.blurView, 35);
        sViewsWithIds.put(com.pelneren.moss.business.detail.impl.R.id.sliderContainer, 36);
        sViewsWithIds.put(com.pelneren.moss.business.detail.impl.R.id.tagFlow, 37);
        sViewsWithIds.put(com.pelneren.moss.business.detail.impl.R.id.shadeView, 38);
        sViewsWithIds.put(com.pelneren.moss.business.detail.impl.R.id.sliderTouchArea, 39);
        sViewsWithIds.put(com.pelneren.moss.business.detail.impl.R.id.playerContainer, 40);
    }
    // one bit per observed LiveData and variable, plus one that requests a full rebind
    public long mDirtyFlags = -1L;
    // the two variables as this layout names them (the base class keeps sectionState/pageState)
    @Nullable
    private video.detail.SectionViewModel mSectionState;
    /**
     * The item model is bit 37 (0x2000000000). Almost every value in executeBindings is read from
     * it, and every guard that reads it includes this bit.
     */
    @Nullable
    private video.detail.DetailItemViewModel mBottomViewModel;
    // views
    @androidx.annotation.NonNull
    public final android.widget.TextView mboundView12;
    /**
     * Views that expressions touch but the base class does not expose; each mboundViewN is cast
     * from bindings[N] in the constructor, so the suffix must stay in step with the slot it came
     * from.
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageView mboundView14;
    @androidx.annotation.NonNull
    public final android.widget.TextView mboundView15;
    @androidx.annotation.NonNull
    public final android.widget.TextView mboundView17;
    @androidx.annotation.NonNull
    public final android.widget.TextView mboundView19;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    @androidx.annotation.NonNull
    public final android.widget.TextView mboundView21;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView22;
    @androidx.annotation.NonNull
    public final android.widget.TextView mboundView23;
    @androidx.annotation.NonNull
    public final android.widget.TextView mboundView26;
    @androidx.annotation.NonNull
    public final android.widget.TextView mboundView30;
    @androidx.annotation.NonNull
    public final android.widget.TextView mboundView31;
    @androidx.annotation.NonNull
    public final android.widget.TextView mboundView8;
    /**
     * One callback per clickable view, created once in the constructor and attached only in the
     * full-rebind block of executeBindings, so replacing either model never re-creates or
     * re-attaches them.
     */
    @Nullable
    public final app.bindings.BindingCallback mCallback7;
    @Nullable
    public final app.bindings.BindingCallback mCallback5;
    @Nullable
    public final app.bindings.BindingCallback mCallback6;
    @Nullable
    public final app.bindings.BindingCallback mCallback3;
    @Nullable
    public final app.bindings.BindingCallback mCallback4;
    @Nullable
    public final app.bindings.BindingCallback mCallback1;
    @Nullable
    public final app.bindings.BindingCallback mCallback2;

    /**
     * Inflation entry point: mapBindings walks root, using sIncludes and sViewsWithIds to fill a
     * 41-slot array with views and the included binding, then the three-argument constructor picks
     * each one out by index.
     */
    public VideoDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    public VideoDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 36 is the number of observable slots the base class allocates listeners for; it has to
        // match local field ids 0 to 35, the ones onFieldChange dispatches and
        // updateLiveDataRegistration uses.
        super(bindingComponent, root, 36
            , (android.widget.ImageView) bindings[33]
            , (eightbitlab.com.blurview.BlurView) bindings[35]
            , (android.view.View) bindings[38]
            , (android.widget.ImageView) bindings[1]
            , (com.pelneren.moss.common.ui.roundcorner.RoundCornerImageView) bindings[24]
            , (app.detail.binding.ButtonBarBinding) bindings[34]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.viewpager2.widget.ViewPager2) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.pelneren.moss.common.uikit.widget.SliderTouchAreaView) bindings[39]
            , (android.widget.LinearLayout) bindings[18]
            , (com.pelneren.moss.common.ui.view.AutoFoldTextView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (com.litao.slider.NiftySlider) bindings[32]
            , (com.google.android.flexbox.FlexboxLayout) bindings[37]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[4]
            , (android.view.TextureView) bindings[3]
            , (android.widget.FrameLayout) bindings[40]
            , (android.view.View) bindings[9]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.ImageView) bindings[5]
            );
        // Each tag held the marker mapBindings used to locate the view; once the view is captured
        // in a field the marker is cleared.
        this.coverImage.setTag(null);
        this.avatarImage.setTag(null);
        this.thumbnailImage.setTag(null);
        // Registers the included header as a child binding, so its rebind requests go through this
        // binding; invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings below
        // each forward to it as well.
        setContainedBinding(this.headerPanel);
        this.pagesContainer.setTag(null);
        this.pager.setTag(null);
        this.contentList.setTag(null);
        this.actionRow.setTag(null);
        this.tagRow.setTag(null);
        this.footerRow.setTag(null);
        this.infoRow.setTag(null);
        this.buttonRow.setTag(null);
        this.contentLayout.setTag(null);
        this.shareRow.setTag(null);
        this.descriptionText.setTag(null);
        this.progressSlider.setTag(null);
        this.titleText.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView30 = (android.widget.TextView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (android.widget.TextView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.playIcon.setTag(null);
        this.videoView.setTag(null);
        this.overlayView.setTag(null);
        this.loadingBar.setTag(null);
        this.moreIcon.setTag(null);
        // Tags root with this binding so the binding can later be looked up from its root view.
        setRootTag(root);
        // listeners
        mCallback7 = new app.detail.callback.ClickCallback(this, 7);
        // The number given to each ClickCallback comes back as sourceId in
        // _internalCallbackOnClick; which view gets which callback is set by the setOnClick calls
        // in the full-rebind block.
        mCallback5 = new app.detail.callback.ClickCallback(this, 5);
        mCallback6 = new app.detail.callback.ClickCallback(this, 6);
        mCallback3 = new app.detail.callback.ClickCallback(this, 3);
        mCallback4 = new app.detail.callback.ClickCallback(this, 4);
        mCallback1 = new app.detail.callback.ClickCallback(this, 1);
        mCallback2 = new app.detail.callback.ClickCallback(this, 2);
        // Must come last: it needs every view field assigned above, sets the full-rebind bit and
        // schedules the first executeBindings. It also overwrites the initial -1 in mDirtyFlags
        // with that single bit.
        invalidateAll();
    }

    /**
     * Marks everything dirty by setting only bit 38 (0x4000000000). Every guard mask in
     * executeBindings includes that bit, so one pass recomputes every value, re-registers every
     * LiveData and also runs the one-time listener and style setup, which tests bit 38 alone.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 274877906944L;
        }
        // The included binding keeps its own dirty flags, so it has to be invalidated on its own
        // before the rebind is requested.
        headerPanel.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding or the included header still has unprocessed bits; the read takes
     * the same lock as every writer of mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a layout variable by its BR id to the typed setter; any id this layout does not
     * declare returns false, so the caller can tell the value was not taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.sectionState == variableId) {
            setSectionState((video.detail.SectionViewModel) variable);
        }
        else if (BR.bottomViewModel == variableId) {
            setBottomViewModel((video.detail.DetailItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the section model, sets bit 36 (0x1000000000), notifies and requests a rebind.
     * executeBindings then re-reads both adapters and passes the model to the header and the fold
     * listener. Bit 36 is not in the mask guarding the LiveData values, so a new section model
     * alone recomputes none of them.
     */
    @Override
    public void setSectionState(@Nullable video.detail.SectionViewModel SectionState) {
        this.mSectionState = SectionState;
        synchronized(this) {
            mDirtyFlags |= 0x1000000000L;
        }
        notifyPropertyChanged(BR.sectionState);
        super.requestRebind();
    }
    /**
     * Stores the item model and sets bit 37. Because every guard that reads the item model
     * includes bit 37, a replacement re-reads and re-registers every LiveData it exposes, moving
     * each observer off the old model's sources; a null model registers null in each slot.
     */
    @Override
    public void setBottomViewModel(@Nullable video.detail.DetailItemViewModel BottomViewModel) {
        this.mBottomViewModel = BottomViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000000000L;
        }
        notifyPropertyChanged(BR.bottomViewModel);
        super.requestRebind();
    }

    /**
     * Passes the owner on to the included header so its LiveData observers follow the same
     * lifecycle as this binding's.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerPanel.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a source registered under localFieldId changes. Each case casts the source and
     * hands it to its handler, whose true result tells the caller a rebind is needed; an id
     * outside 0 to 35 returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBottomBar((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTitleState((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTags((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeBottomViewModelAutoPlay((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeBottomViewModelMoreVisible((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelCount((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelChoice((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelBanner((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeBottomViewModelForward((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelDetailState((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelThumbnail((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeBottomViewModelLiked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeBottomViewModelName((app.detail.binding.ButtonBarBinding) object, fieldId);
            case 14 :
                return onChangeViewModelCoverUrl((androidx.lifecycle.LiveData<androidx.lifecycle.LiveData<java.lang.String>>) object, fieldId);
            case 15 :
                return onChangeViewModelVideoExpanded((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangeViewModelVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onChangeViewModelMusicEnable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 18 :
                return onChangeViewModelSound((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 19 :
                return onChangeViewModelEnableBottomBar((androidx.lifecycle.LiveData<androidx.lifecycle.LiveData<java.lang.Boolean>>) object, fieldId);
            case 20 :
                return onChangeViewModelSpeedSeekBarText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 21 :
                return onChangeBottomViewModelFavorite((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 22 :
                return onChangeBottomViewModelStickers((androidx.lifecycle.LiveData<java.util.List<app.imagedetail.ImageDetailItemDelegate.ImageDetailItemModel>>) object, fieldId);
            case 23 :
                return onChangeImageInfoAdapterVisible((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 24 :
                return onChangeSectionStateUxAvatarSpecialInfo((androidx.lifecycle.LiveData<androidx.lifecycle.LiveData<java.lang.Boolean>>) object, fieldId);
            case 25 :
                return onChangeViewModelBottomViewModelDownloading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 26 :
                return onChangeUxAvatarContentExtendInfo((androidx.lifecycle.MutableLiveData<app.paging.PagingData>) object, fieldId);
            case 27 :
                return onChangeAvatarIndex((androidx.lifecycle.MutableLiveData<app.bindings.ChangeIndex>) object, fieldId);
            case 28 :
                return onChangeUxAvatarExtendTextAlpha((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 29 :
                return onChangeViewModelSpeedSeekBarDeg((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 30 :
                return onChangeCommentState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 31 :
                return onChangeCommentStateCzComment((androidx.lifecycle.LiveData<videolike.VideoLikeState>) object, fieldId);
            case 32 :
                return onChangeViewModelEnableBottomBarValue((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 33 :
                return onChangeViewModelDetailCurrentMedia((androidx.lifecycle.MediatorLiveData<app.player2.MediaItem>) object, fieldId);
            case 34 :
                return onChangeBottomViewModelStatus((androidx.lifecycle.MutableLiveData<app.state.StateHolder>) object, fieldId);
            case 35 :
                return onChangeViewModelDescription((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0, bit 0x1: the segment progress of the current media item, written to the slider.
     * LiveData changes arrive with BR._all; any other fieldId returns false and leaves the flags
     * untouched, as in every handler below.
     */
    public final boolean onChangeBottomBar(androidx.lifecycle.MutableLiveData<java.lang.Integer> BottomBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2: the media item's duration text, shown in mboundView31.
     */
    public final boolean onChangeViewModelTitleState(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitleState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4: the item model's icon URL, loaded into thumbnailImage.
     */
    public final boolean onChangeViewModelTags(androidx.lifecycle.LiveData<java.lang.String> ViewModelTags, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8: the inner LiveData reached through getRowTitle; its string is the text of
     * mboundView15. This slot is re-pointed whenever the outer source in slot 14 changes.
     */
    public final boolean onChangeBottomViewModelAutoPlay(androidx.lifecycle.LiveData<java.lang.String> BottomViewModelAutoPlay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10: the badge text shown in mboundView8.
     */
    public final boolean onChangeBottomViewModelMoreVisible(androidx.lifecycle.MediatorLiveData<java.lang.String> BottomViewModelMoreVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20: the hint text of mboundView26.
     */
    public final boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40: the media item's cover-visible flag, which shows or hides playIcon.
     */
    public final boolean onChangeViewModelCount(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80: the media item's position text, shown in mboundView30.
     */
    public final boolean onChangeViewModelChoice(androidx.lifecycle.LiveData<java.lang.String> ViewModelChoice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100: visibility of mboundView26, kept apart from the hint text in slot 5 so
     * either can change without the other.
     */
    private boolean onChangeViewModelBanner(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelBanner, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, bit 0x200: forward mode, which switches the header root, infoRow and buttonRow.
     */
    public final boolean onChangeBottomViewModelForward(androidx.lifecycle.MutableLiveData<java.lang.Boolean> BottomViewModelForward, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, bit 0x400: the avatar URL, which drives both the image in avatarImage and, through
     * its emptiness, the view's visibility.
     */
    public final boolean onChangeViewModelDetailState(androidx.lifecycle.LiveData<java.lang.String> ViewModelDetailState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, bit 0x800: share visibility, applied to actionRow.
     */
    public final boolean onChangeViewModelThumbnail(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelThumbnail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, bit 0x1000: the loading flag, which sets loadingBar visibility.
     */
    public final boolean onChangeBottomViewModelLiked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> BottomViewModelLiked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13, bit 0x2000: typed as the included ButtonBarBinding. This bit is left out of the
     * 0x6fffffdfff mask that guards value computation and out of every view-write mask, so setting
     * it alone updates no value or view of this binding.
     */
    public final boolean onChangeBottomViewModelName(app.detail.binding.ButtonBarBinding BottomViewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14, bit 0x4000: the outer LiveData from getRowTitle, whose value is itself a LiveData;
     * a change here re-reads the inner source and moves slot 3 to it.
     */
    public final boolean onChangeViewModelCoverUrl(androidx.lifecycle.LiveData<androidx.lifecycle.LiveData<java.lang.String>> ViewModelCoverUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15, bit 0x8000: visibility of thumbnailImage, guarded apart from its URL in slot 2.
     */
    private boolean onChangeViewModelVideoExpanded(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelVideoExpanded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16, bit 0x10000: visibility of pagesContainer.
     */
    public final boolean onChangeViewModelVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17, bit 0x20000: the getImageMode source registered for its inverted value, which shows
     * progressSlider and mboundView2.
     */
    public final boolean onChangeViewModelMusicEnable(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelMusicEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18, bit 0x40000: getImageMode read again and registered here uninverted, for pager
     * visibility.
     */
    public final boolean onChangeViewModelSound(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSound, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 19, bit 0x80000: outer LiveData of the like-enabled flag; its value is the inner
     * LiveData held in slot 32.
     */
    public final boolean onChangeViewModelEnableBottomBar(androidx.lifecycle.LiveData<androidx.lifecycle.LiveData<java.lang.Boolean>> ViewModelEnableBottomBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 20, bit 0x100000: the speed text shown in titleText, whose emptiness also decides that
     * view's visibility.
     */
    public final boolean onChangeViewModelSpeedSeekBarText(androidx.lifecycle.LiveData<java.lang.String> ViewModelSpeedSeekBarText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 21, bit 0x200000: the media item's more-visible flag, applied to moreIcon.
     */
    public final boolean onChangeBottomViewModelFavorite(androidx.lifecycle.LiveData<java.lang.Boolean> BottomViewModelFavorite, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 22, bit 0x400000: the item list handed to contentList; its size also decides the list's
     * visibility.
     */
    public final boolean onChangeBottomViewModelStickers(androidx.lifecycle.LiveData<java.util.List<app.imagedetail.ImageDetailItemDelegate.ImageDetailItemModel>> BottomViewModelStickers, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 23, bit 0x800000: visibility of mboundView8.
     */
    public final boolean onChangeImageInfoAdapterVisible(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ImageInfoAdapterVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 24, bit 0x1000000: outer LiveData of the like-visible flag, whose inner LiveData is
     * held in slot 30.
     */
    public final boolean onChangeSectionStateUxAvatarSpecialInfo(androidx.lifecycle.LiveData<androidx.lifecycle.LiveData<java.lang.Boolean>> SectionStateUxAvatarSpecialInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 25, bit 0x2000000: visibility of mboundView22.
     */
    public final boolean onChangeViewModelBottomViewModelDownloading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelBottomViewModelDownloading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 26, bit 0x4000000: paging data for the pager; it shares one guard with slot 27 because
     * setPagerData takes both.
     */
    public final boolean onChangeUxAvatarContentExtendInfo(androidx.lifecycle.MutableLiveData<app.paging.PagingData> UxAvatarContentExtendInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 27, bit 0x8000000: the pager's current index, paired with slot 26.
     */
    public final boolean onChangeAvatarIndex(androidx.lifecycle.MutableLiveData<app.bindings.ChangeIndex> AvatarIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 28, bit 0x10000000: the offset applied as top margin to pager and videoView.
     */
    public final boolean onChangeUxAvatarExtendTextAlpha(androidx.lifecycle.MutableLiveData<java.lang.Integer> UxAvatarExtendTextAlpha, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 29, bit 0x20000000: the media item's duration, written to the slider.
     */
    public final boolean onChangeViewModelSpeedSeekBarDeg(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSpeedSeekBarDeg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 30, bit 0x40000000: the inner like-visible LiveData, which controls footerRow
     * visibility.
     */
    public final boolean onChangeCommentState(androidx.lifecycle.LiveData<java.lang.Boolean> CommentState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 31, bit 0x80000000: the like state from the state holder; its liked flag sets the
     * selected state of mboundView14.
     */
    public final boolean onChangeCommentStateCzComment(androidx.lifecycle.LiveData<videolike.VideoLikeState> CommentStateCzComment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 32, bit 0x100000000: the inner like-enabled LiveData, which drives footerRow alpha and
     * enabled state.
     */
    public final boolean onChangeViewModelEnableBottomBarValue(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEnableBottomBarValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 33, bit 0x200000000: the current media item. Every media-derived guard includes this
     * bit, so a new item re-registers all of its nested sources and reloads the cover URL, which
     * has no slot of its own.
     */
    public final boolean onChangeViewModelDetailCurrentMedia(androidx.lifecycle.MediatorLiveData<app.player2.MediaItem> ViewModelDetailCurrentMedia, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 34, bit 0x400000000: the state holder, whose like-state LiveData is moved into slot 31
     * when it changes.
     */
    public final boolean onChangeBottomViewModelStatus(androidx.lifecycle.MutableLiveData<app.state.StateHolder> BottomViewModelStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 35, bit 0x800000000: the description, the only source whose block also sets the derived
     * bit the visibility check after the main block reads.
     */
    public final boolean onChangeViewModelDescription(androidx.lifecycle.LiveData<java.lang.CharSequence> ViewModelDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes in one pass: snapshot the flags, compute each value whose guard mask
     * meets a dirty bit, write views under the same masks, then flush the header. Each guard joins
     * the source's own slot bits with bit 37 (new item model) and bit 38 (full rebind).
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock means a change that lands during this pass
        // sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Local copies keep the whole pass working on one pair of models even if a setter runs
        // meanwhile.
        SectionViewModel sectionState = mSectionState;
        DetailItemViewModel bottomViewModel = mBottomViewModel;
        ListAdapter indicatorAdapter;
        ImageDetailPagerAdapter pagerAdapter;
        // Adapters come only from the section model and are read when bit 36 or 38 is set; with a
        // null model both stay null and are set as null adapters further down.
        if ((dirtyFlags & 0x5000000000L) != 0L && sectionState != null) {
            indicatorAdapter = sectionState.getIndicatorAdapter();
            pagerAdapter = sectionState.getPagerAdapter();
        } else {
            indicatorAdapter = null;
            pagerAdapter = null;
        }
        // Starts at 0.0F because it is only assigned in the like-enabled branch; the footerRow
        // alpha write uses that branch's exact mask, so this default is never applied.
        float likeAlpha = 0.0F;
        boolean avatarVisible;
        boolean forwardMode;
        boolean shareVisible;
        boolean sliderVisible;
        boolean imageMode;
        boolean iconVisible;
        boolean hasMultipleItems;
        boolean badgeVisible;
        boolean likeVisible;
        boolean speedLabelVisible;
        boolean actionVisible;
        boolean coverVisible;
        String coverUrl;
        boolean moreVisible;
        String iconUrl;
        String badgeText;
        String hintText;
        PagingData pagingData;
        int progressVisibility;
        String avatarUrl;
        String rowTitle;
        String speedText;
        int contentOffset;
        Integer sliderProgress;
        Integer sliderDuration;
        String positionText;
        String durationText;
        int bottomBarVisibility;
        boolean hintVisible;
        boolean notForwardMode;
        boolean likeEnabled;
        ChangeIndex currentIndex;
        int hasDescription;
        int overlayHeight;
        boolean labelVisible;
        boolean rowVisible;
        boolean liked;
        CharSequence description;
        List<ImageDetailItemDelegate.ImageDetailItemModel> items;
        // Guards every value computation: all slot bits except 13, plus bits 37 and 38. Bit 36 is
        // not in it, so a pass triggered only by the section model takes the else branch, and its
        // defaults reach no view because the only write block that can run then is the bit-36
        // adapter block.
        if ((0x6fffffdfffL & dirtyFlags) != 0L) {
            // Plain getters, not LiveData, so label visibility and overlay height refresh only
            // when the item model is replaced or on a full rebind; a null height unboxes to 0.
            if ((dirtyFlags & 0x6000000000L) != 0L) {
                Integer overlayHeightValue;
                if (bottomViewModel != null) {
                    labelVisible = bottomViewModel.isLabelVisible();
                    overlayHeightValue = bottomViewModel.getOverlayHeight();
                } else {
                    labelVisible = false;
                    overlayHeightValue = null;
                }
                overlayHeight = safeUnbox(overlayHeightValue);
            } else {
                labelVisible = false;
                overlayHeight = 0;
            }
            // The blocks below share one pattern: get the LiveData from the model, re-register it
            // in its slot so later changes set its bit, then take the current value. Registering
            // null when the model is null drops the old observer.
            if ((dirtyFlags & 0x6000000004L) != 0L) {
                LiveData<String> liveData;
                if (bottomViewModel != null) {
                    liveData = bottomViewModel.getIconUrl();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(2, liveData);
                if (liveData != null) {
                    iconUrl = liveData.getValue();
                } else {
                    iconUrl = null;
                }
            } else {
                iconUrl = null;
            }
            if ((dirtyFlags & 0x6000000010L) != 0L) {
                LiveData liveData;
                if (bottomViewModel != null) {
                    liveData = bottomViewModel.getBadgeText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(4, liveData);
                if (liveData != null) {
                    badgeText = (String) liveData.getValue();
                } else {
                    badgeText = null;
                }
            } else {
                badgeText = null;
            }
            if ((dirtyFlags & 0x6000000020L) != 0L) {
                LiveData<String> liveData;
                if (bottomViewModel != null) {
                    liveData = bottomViewModel.getHintText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(5, liveData);
                if (liveData != null) {
                    hintText = liveData.getValue();
                } else {
                    hintText = null;
                }
            } else {
                hintText = null;
            }
            if ((dirtyFlags & 0x6000000100L) != 0L) {
                LiveData<Boolean> liveData;
                if (bottomViewModel != null) {
                    liveData = bottomViewModel.getHintVisible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(8, liveData);
                // safeUnbox turns a missing value into false, so a hint LiveData with no value yet
                // counts as not visible.
                hintVisible = safeUnbox(liveData != null ? liveData.getValue() : null);
            } else {
                hintVisible = false;
            }
            // The mask is kept in a local because the branch result below adds derived bits to
            // dirtyFlags.
            long forwardFlags = dirtyFlags & 0x6000000200L;
            if (forwardFlags != 0L) {
                LiveData liveData;
                if (bottomViewModel != null) {
                    liveData = bottomViewModel.getForwardMode();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(9, liveData);
                forwardMode = safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (forwardFlags != 0L) {
                    // Records the branch taken as a bit above 38: bit 40 (1099511627776) when
                    // forward mode is on, bit 39 (549755813888) when off.
                    dirtyFlags |= forwardMode ? 1099511627776L : 549755813888L;
                }
                // Forward mode gives the header root GONE (8), otherwise VISIBLE (0); infoRow
                // follows forwardMode and buttonRow its negation.
                if (forwardMode) {
                    bottomBarVisibility = 8;
                } else {
                    bottomBarVisibility = 0;
                }
                notForwardMode = safeUnbox(!forwardMode);
            } else {
                forwardMode = false;
                bottomBarVisibility = 0;
                notForwardMode = false;
            }
            if ((dirtyFlags & 0x6000000400L) != 0L) {
                LiveData<String> liveData;
                if (bottomViewModel != null) {
                    liveData = bottomViewModel.getAvatarUrl();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(10, liveData);
                if (liveData != null) {
                    avatarUrl = liveData.getValue();
                } else {
                    avatarUrl = null;
                }
                // Visible unless the URL is empty: an empty URL gives false, while a null URL
                // gives true.
                avatarVisible = !(avatarUrl != null ? avatarUrl.isEmpty() : false);
            } else {
                avatarUrl = null;
                avatarVisible = false;
            }
            if ((dirtyFlags & 0x6000000800L) != 0L) {
                LiveData liveData;
                if (bottomViewModel != null) {
                    liveData = bottomViewModel.getShareVisible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(11, liveData);
                shareVisible = safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                shareVisible = false;
            }
            // Kept in a local for the same reason as forwardFlags; the derived bit is 42
            // (4398046511104) when loading and 41 (2199023255552) when not.
            long loadingFlags = dirtyFlags & 0x6000001000L;
            if (loadingFlags != 0L) {
                LiveData liveData;
                if (bottomViewModel != null) {
                    liveData = bottomViewModel.getLoading();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(12, liveData);
                boolean loading = safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (loadingFlags != 0L) {
                    dirtyFlags |= loading ? 4398046511104L : 2199023255552L;
                }
                // Not loading maps to GONE (8), loading to VISIBLE (0); this int goes straight to
                // loadingBar without toVisibility.
                if (!loading) {
                    progressVisibility = 8;
                } else {
                    progressVisibility = 0;
                }
            } else {
                progressVisibility = 0;
            }
            // Two-hop source: the outer LiveData is registered in slot 14 and its current inner
            // LiveData in slot 3, so both a new inner source and a new string reach mboundView15.
            // The guard covers both bits.
            if ((dirtyFlags & 0x6000004008L) != 0L) {
                LiveData<LiveData<String>> liveData;
                if (bottomViewModel != null) {
                    liveData = bottomViewModel.getRowTitle();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(14, liveData);
                LiveData<String> nested;
                if (liveData != null) {
                    nested = liveData.getValue();
                } else {
                    nested = null;
                }
                updateLiveDataRegistration(3, nested);
                if (nested != null) {
                    rowTitle = nested.getValue();
                } else {
                    rowTitle = null;
                }
            } else {
                rowTitle = null;
            }
            if ((dirtyFlags & 0x6000008000L) != 0L) {
                LiveData<Boolean> liveData;
                if (bottomViewModel != null) {
                    liveData = bottomViewModel.getIconVisible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(15, liveData);
                iconVisible = safeUnbox(liveData != null ? liveData.getValue() : null);
            } else {
                iconVisible = false;
            }
            if ((dirtyFlags & 0x6000010000L) != 0L) {
                LiveData<Boolean> liveData;
                if (bottomViewModel != null) {
                    liveData = bottomViewModel.getRowVisible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(16, liveData);
                rowVisible = safeUnbox(liveData != null ? liveData.getValue() : null);
            } else {
                rowVisible = false;
            }
            // Negated: image mode true gives sliderVisible false, while false or a missing value
            // gives true and shows the slider.
            if ((dirtyFlags & 0x6000020000L) != 0L) {
                LiveData<Boolean> liveData;
                if (bottomViewModel != null) {
                    liveData = bottomViewModel.getImageMode();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(17, liveData);
                sliderVisible = safeUnbox(!safeUnbox(liveData != null ? liveData.getValue() : null));
            } else {
                sliderVisible = false;
            }
            // The same getter read again into slot 18, uninverted, so for the same value the pager
            // and the slider show in opposite cases.
            if ((dirtyFlags & 0x6000040000L) != 0L) {
                LiveData<Boolean> liveData;
                if (bottomViewModel != null) {
                    liveData = bottomViewModel.getImageMode();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(18, liveData);
                imageMode = safeUnbox(liveData != null ? liveData.getValue() : null);
            } else {
                imageMode = false;
            }
            // Two-hop like-enabled flag: slot 19 holds the outer LiveData and slot 32 the inner
            // one; the guard covers both.
            long likeEnabledFlags = dirtyFlags & 0x6100080000L;
            if (likeEnabledFlags != 0L) {
                LiveData<LiveData<Boolean>> liveData;
                if (bottomViewModel != null) {
                    liveData = bottomViewModel.getLikeEnabled();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(19, liveData);
                LiveData<Boolean> nested;
                if (liveData != null) {
                    nested = liveData.getValue();
                } else {
                    nested = null;
                }
                updateLiveDataRegistration(32, nested);
                likeEnabled = safeUnbox(nested != null ? nested.getValue() : null);
                if (likeEnabledFlags != 0L) {
                    dirtyFlags |= likeEnabled ? 17592186044416L : 8796093022208L;
                }
                // Worked case: enabled gives alpha 1.0, disabled or a missing value gives 0.4.
                // Bits 44 and 43 record which case was taken.
                likeAlpha = likeEnabled ? 1.0F : 0.4F;
            } else {
                likeEnabled = false;
            }
            if ((dirtyFlags & 0x6000100000L) != 0L) {
                LiveData<String> liveData;
                if (bottomViewModel != null) {
                    liveData = bottomViewModel.getSpeedText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(20, liveData);
                if (liveData != null) {
                    speedText = liveData.getValue();
                } else {
                    speedText = null;
                }
                // Same rule as the avatar: an empty speed text gives false and hides titleText,
                // while null counts as visible.
                speedLabelVisible = !(speedText != null ? speedText.isEmpty() : false);
            } else {
                speedText = null;
                speedLabelVisible = false;
            }
            if ((dirtyFlags & 0x6000400000L) != 0L) {
                LiveData<List<ImageDetailItemDelegate.ImageDetailItemModel>> liveData;
                if (bottomViewModel != null) {
                    liveData = bottomViewModel.getItems();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(22, liveData);
                if (liveData != null) {
                    items = liveData.getValue();
                } else {
                    items = null;
                }
                int size;
                if (items != null) {
                    size = items.size();
                } else {
                    size = 0;
                }
                // More than one item is needed to show contentList: a null list or one item gives
                // false, two items give true. The list itself goes to setItems either way.
                hasMultipleItems = size > 1;
            } else {
                items = null;
                hasMultipleItems = false;
            }
            if ((dirtyFlags & 0x6000800000L) != 0L) {
                LiveData liveData;
                if (bottomViewModel != null) {
                    liveData = bottomViewModel.getBadgeVisible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(23, liveData);
                badgeVisible = safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                badgeVisible = false;
            }
            // The guard covers slot 24 (outer) and slot 30 (inner) of the like-visible pair.
            if ((dirtyFlags & 0x6041000000L) != 0L) {
                LiveData<LiveData<Boolean>> liveData;
                if (bottomViewModel != null) {
                    liveData = bottomViewModel.getLikeVisible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(24, liveData);
                LiveData<Boolean> nested;
                if (liveData != null) {
                    nested = liveData.getValue();
                } else {
                    nested = null;
                }
                updateLiveDataRegistration(30, nested);
                likeVisible = safeUnbox(nested != null ? nested.getValue() : null);
            } else {
                likeVisible = false;
            }
            if ((dirtyFlags & 0x6002000000L) != 0L) {
                LiveData<Boolean> liveData;
                if (bottomViewModel != null) {
                    liveData = bottomViewModel.getActionVisible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(25, liveData);
                actionVisible = safeUnbox(liveData != null ? liveData.getValue() : null);
            } else {
                actionVisible = false;
            }
            // Paging data and current index are read and re-registered together because
            // setPagerData needs the pair; a change in either slot refreshes both.
            if ((dirtyFlags & 0x600c000000L) != 0L) {
                LiveData pagingDataLiveData;
                LiveData currentIndexLiveData;
                if (bottomViewModel != null) {
                    pagingDataLiveData = bottomViewModel.getPagingData();
                    currentIndexLiveData = bottomViewModel.getCurrentIndex();
                } else {
                    currentIndexLiveData = null;
                    pagingDataLiveData = null;
                }
                updateLiveDataRegistration(26, pagingDataLiveData);
                updateLiveDataRegistration(27, currentIndexLiveData);
                if (pagingDataLiveData != null) {
                    pagingData = (PagingData) pagingDataLiveData.getValue();
                } else {
                    pagingData = null;
                }
                if (currentIndexLiveData != null) {
                    currentIndex = (ChangeIndex) currentIndexLiveData.getValue();
                } else {
                    currentIndex = null;
                }
            } else {
                currentIndex = null;
                pagingData = null;
            }
            if ((dirtyFlags & 0x6010000000L) != 0L) {
                LiveData liveData;
                if (bottomViewModel != null) {
                    liveData = bottomViewModel.getContentOffset();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(28, liveData);
                // A missing offset unboxes to 0, which is still applied as a top margin of 0.
                contentOffset = safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                contentOffset = 0;
            }
            // The guard covers the media item in slot 33 and its nested slots 0, 1, 6, 7, 21 and
            // 29, so a change in any of them re-reads the current item before each nested block
            // tests its own bits.
            if ((dirtyFlags & 0x62202000c3L) != 0L) {
                LiveData liveData;
                if (bottomViewModel != null) {
                    liveData = bottomViewModel.getMediaItem();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(33, liveData);
                MediaItem mediaItem;
                if (liveData != null) {
                    mediaItem = (MediaItem) liveData.getValue();
                } else {
                    mediaItem = null;
                }
                // Each nested block tests its own slot bit plus bit 33, so a new media item moves
                // every nested registration to its own sources, and with a null item each slot is
                // registered as null.
                if ((dirtyFlags & 0x6200000001L) != 0L) {
                    LiveData nested;
                    if (mediaItem != null) {
                        nested = mediaItem.getSegmentProgress();
                    } else {
                        nested = null;
                    }
                    updateLiveDataRegistration(0, nested);
                    if (nested != null) {
                        sliderProgress = (Integer) nested.getValue();
                    } else {
                        sliderProgress = null;
                    }
                } else {
                    sliderProgress = null;
                }
                if ((dirtyFlags & 0x6200000002L) != 0L) {
                    LiveData<String> nested;
                    if (mediaItem != null) {
                        nested = mediaItem.getDurationText();
                    } else {
                        nested = null;
                    }
                    updateLiveDataRegistration(1, nested);
                    if (nested != null) {
                        durationText = nested.getValue();
                    } else {
                        durationText = null;
                    }
                } else {
                    durationText = null;
                }
                if ((dirtyFlags & 0x6200000040L) != 0L) {
                    LiveData nested;
                    if (mediaItem != null) {
                        nested = mediaItem.getCoverVisible();
                    } else {
                        nested = null;
                    }
                    updateLiveDataRegistration(6, nested);
                    coverVisible = safeUnbox(nested != null ? (Boolean) nested.getValue() : null);
                } else {
                    coverVisible = false;
                }
                if ((dirtyFlags & 0x6200000080L) != 0L) {
                    LiveData<String> nested;
                    if (mediaItem != null) {
                        nested = mediaItem.getPositionText();
                    } else {
                        nested = null;
                    }
                    updateLiveDataRegistration(7, nested);
                    if (nested != null) {
                        positionText = nested.getValue();
                    } else {
                        positionText = null;
                    }
                } else {
                    positionText = null;
                }
                // The cover URL comes from the item's source through plain getters and is not
                // observed; it refreshes only when the media item, the item model or everything
                // changes.
                if ((dirtyFlags & 0x6200000000L) != 0L) {
                    MediaSource source;
                    if (mediaItem != null) {
                        source = mediaItem.getSource();
                    } else {
                        source = null;
                    }
                    if (source != null) {
                        coverUrl = source.getCoverUrl();
                    } else {
                        coverUrl = null;
                    }
                } else {
                    coverUrl = null;
                }
                if ((dirtyFlags & 0x6200200000L) != 0L) {
                    LiveData<Boolean> nested;
                    if (mediaItem != null) {
                        nested = mediaItem.getMoreVisible();
                    } else {
                        nested = null;
                    }
                    updateLiveDataRegistration(21, nested);
                    moreVisible = safeUnbox(nested != null ? nested.getValue() : null);
                } else {
                    moreVisible = false;
                }
                if ((dirtyFlags & 0x6220000000L) != 0L) {
                    LiveData nested;
                    if (mediaItem != null) {
                        nested = mediaItem.getDuration();
                    } else {
                        nested = null;
                    }
                    updateLiveDataRegistration(29, nested);
                    if (nested != null) {
                        sliderDuration = (Integer) nested.getValue();
                    } else {
                        sliderDuration = null;
                    }
                } else {
                    sliderDuration = null;
                }
            } else {
                sliderDuration = null;
                durationText = null;
                moreVisible = false;
                sliderProgress = null;
                coverVisible = false;
                positionText = null;
                coverUrl = null;
            }
            // Two-hop chain: the state holder in slot 34, then its like-state LiveData in slot 31.
            // A null anywhere along the chain leaves liked false.
            if ((dirtyFlags & 0x6480000000L) != 0L) {
                LiveData liveData;
                if (bottomViewModel != null) {
                    liveData = bottomViewModel.getStateHolder();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(34, liveData);
                StateHolder stateHolder;
                if (liveData != null) {
                    stateHolder = (StateHolder) liveData.getValue();
                } else {
                    stateHolder = null;
                }
                LiveData<VideoLikeState> likeStateLiveData;
                if (stateHolder != null) {
                    likeStateLiveData = stateHolder.getLikeState();
                } else {
                    likeStateLiveData = null;
                }
                updateLiveDataRegistration(31, likeStateLiveData);
                VideoLikeState likeState;
                if (likeStateLiveData != null) {
                    likeState = likeStateLiveData.getValue();
                } else {
                    likeState = null;
                }
                if (likeState != null) {
                    liked = likeState.isLiked();
                } else {
                    liked = false;
                }
            } else {
                liked = false;
            }
            // Kept in a local because the branch adds derived bits to dirtyFlags.
            long descriptionChangeFlags = dirtyFlags & 0x6800000000L;
            if (descriptionChangeFlags != 0L) {
                LiveData<CharSequence> liveData;
                if (bottomViewModel != null) {
                    liveData = bottomViewModel.getDescription();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(35, liveData);
                if (liveData != null) {
                    description = liveData.getValue();
                } else {
                    description = null;
                }
                // hasDescription is 1 for any non-null description, even an empty one; emptiness
                // is checked after the main block.
                if (description != null) {
                    hasDescription = 1;
                } else {
                    hasDescription = 0;
                }
                if (descriptionChangeFlags != 0L) {
                    // Bit 46 (70368744177664) marks a non-null description, bit 45
                    // (35184372088832) a null one; bit 46 is the one the length check reads.
                    dirtyFlags |= hasDescription != 0 ? 70368744177664L : 35184372088832L;
                }
            } else {
                hasDescription = 0;
                description = null;
            }
        } else {
            // Defaults for a pass that computed nothing; as noted at the guard, no view write
            // below uses them.
            likeAlpha = 0.0F;
            rowVisible = false;
            contentOffset = 0;
            overlayHeight = 0;
            items = null;
            hasDescription = 0;
            description = null;
            bottomBarVisibility = 0;
            pagingData = null;
            currentIndex = null;
            iconUrl = null;
            liked = false;
            labelVisible = false;
            hintVisible = false;
            likeEnabled = false;
            notForwardMode = false;
            avatarVisible = false;
            shareVisible = false;
            forwardMode = false;
            sliderVisible = false;
            imageMode = false;
            iconVisible = false;
            hasMultipleItems = false;
            badgeVisible = false;
            likeVisible = false;
            actionVisible = false;
            speedLabelVisible = false;
            coverVisible = false;
            coverUrl = null;
            moreVisible = false;
            avatarUrl = null;
            sliderProgress = null;
            sliderDuration = null;
            speedText = null;
            rowTitle = null;
            hintText = null;
            positionText = null;
            durationText = null;
            badgeText = null;
            progressVisibility = 0;
        }
        // The length is read only when bit 46 is set, so this is true just for a non-null,
        // non-empty description refreshed in this pass: a text of length 3 gives true, an empty
        // one gives 0 and false.
        boolean descriptionNotEmpty = (dirtyFlags & 0x400000000000L) != 0L && (description != null ? description.length() : 0) != 0;
        long descriptionFlags = dirtyFlags & 0x6800000000L;
        // Visible only when the description was refreshed, is non-null and has text; a null or
        // empty description makes descriptionText not visible at the write below.
        boolean descriptionVisible = descriptionFlags != 0L && hasDescription != 0 ? descriptionNotEmpty : false;
        // Bit 38 alone: one-time setup on a full rebind. Click callbacks, corner radius and text
        // styles depend on no model, so a new item or section model does not redo them.
        if ((dirtyFlags & 0x4000000000L) != 0L) {
            View coverImage = this.coverImage;
            // getDimension resolves the radius resource to pixels through the view's own
            // resources.
            ViewBindingAdapterKt.setCornerRadius(coverImage, coverImage.getResources().getDimension(R.dimen.detail_corner_radius));
            ViewBindingAdapterKt.setOnClick(this.coverImage, mCallback7);
            ViewBindingAdapterKt.setOnClick(pagesContainer, mCallback1);
            ViewBindingAdapterKt.setOnClick(actionRow, mCallback2);
            ViewBindingAdapterKt.setOnClick(tagRow, mCallback5);
            ViewBindingAdapterKt.setOnClick(footerRow, mCallback3);
            ViewBindingAdapterKt.setOnClick(shareRow, mCallback4);
            ViewBindingAdapterKt.setOnClick(descriptionText, mCallback6);
            TextStyleKt.setFoldTextStyle(descriptionText, true);
            TextStyleKt.setLabelTextStyle(titleText, true);
            TextStyleKt.setRowTextStyle(mboundView12, true);
            TextStyleKt.setRowTextStyle(mboundView15, true);
            TextStyleKt.setRowTextStyle(mboundView17, true);
            TextStyleKt.setRowTextStyle(mboundView19, true);
            TextStyleKt.setRowTextStyle(mboundView21, true);
            TextStyleKt.setRowTextStyle(mboundView23, true);
            TextStyleKt.setHintTextStyle(mboundView26, true);
            TextStyleKt.setCaptionTextStyle(mboundView30, true);
            TextStyleKt.setCaptionTextStyle(mboundView31, true);
            TextStyleKt.setBadgeTextStyle(mboundView8, true);
        }
        // Visibility and image share the avatar URL guard, so both always come from the same URL
        // value.
        if ((dirtyFlags & 0x6000000400L) != 0L) {
            avatarImage.setVisibility(VisibilityUtils.toVisibility(avatarVisible));
            // The three image loads differ only in their boolean arguments: the avatar passes true
            // as the seventh argument, playIcon as the sixth, and thumbnailImage passes false in
            // both.
            ImageBindingKt.loadImage(avatarImage, avatarUrl, null, null, false, false, true, false, null, 0, null, 0, 0.0F, false, false, false, null,
                    null, null, false);
        }
        if ((dirtyFlags & 0x6000008000L) != 0L) {
            thumbnailImage.setVisibility(VisibilityUtils.toVisibility(iconVisible));
        }
        // thumbnailImage has separate guards: slot 15 for visibility, slot 2 for the URL.
        if ((dirtyFlags & 0x6000000004L) != 0L) {
            ImageBindingKt.loadImage(thumbnailImage, iconUrl, null, null, false, false, false, false, null, 0, null, 0, 0.0F, false, false, false, null,
                    null, null, false);
        }
        // The header root takes the raw 8 or 0 from forward mode, while the two rows go through
        // toVisibility.
        if ((dirtyFlags & 0x6000000200L) != 0L) {
            headerPanel.getRoot().setVisibility(bottomBarVisibility);
            infoRow.setVisibility(VisibilityUtils.toVisibility(forwardMode));
            buttonRow.setVisibility(VisibilityUtils.toVisibility(notForwardMode));
        }
        // The header gets the item model on bit 37 or 38 only and then follows its own LiveData;
        // the label and the overlay height come from plain getters and refresh on the same bits.
        if ((dirtyFlags & 0x6000000000L) != 0L) {
            headerPanel.setBottomViewModel(bottomViewModel);
            mboundView23.setVisibility(VisibilityUtils.toVisibility(labelVisible));
            ViewBindingAdapterKt.setViewHeight(overlayView, overlayHeight);
        }
        // On a new section model or a full rebind the header, both adapters and the fold listener
        // switch together; a null model sets null adapters.
        if ((0x5000000000L & dirtyFlags) != 0L) {
            headerPanel.setSectionState(sectionState);
            this.pager.setAdapter(pagerAdapter);
            this.contentList.setAdapter(indicatorAdapter);
            ViewUtils.bindFoldListener(descriptionText, sectionState);
        }
        if ((dirtyFlags & 0x6000010000L) != 0L) {
            pagesContainer.setVisibility(VisibilityUtils.toVisibility(rowVisible));
        }
        // One offset goes to both pager and videoView as top margin, widened from int to float for
        // setMarginTop.
        if ((0x6010000000L & dirtyFlags) != 0L) {
            ViewPager2 pager = this.pager;
            float offset = contentOffset;
            ViewBindingAdapterKt.setMarginTop(pager, offset);
            ViewBindingAdapterKt.setMarginTop(videoView, offset);
        }
        // Pager visibility follows the uninverted image-mode flag from slot 18.
        if ((0x6000040000L & dirtyFlags) != 0L) {
            this.pager.setVisibility(VisibilityUtils.toVisibility(imageMode));
        }
        // Either slot of the pair resends both paging data and index.
        if ((0x600c000000L & dirtyFlags) != 0L) {
            ViewBindingAdapterKt.setPagerData(this.pager, pagingData, currentIndex);
        }
        // Visibility and items share one guard, so the list's shown state always matches the list
        // just set.
        if ((0x6000400000L & dirtyFlags) != 0L) {
            this.contentList.setVisibility(VisibilityUtils.toVisibility(hasMultipleItems));
            ViewBindingAdapterKt.setItems(this.contentList, items);
        }
        if ((dirtyFlags & 0x6000000800L) != 0L) {
            actionRow.setVisibility(VisibilityUtils.toVisibility(shareVisible));
        }
        // setAlpha exists only from API level 11, hence the SDK check; the enabled state is set
        // regardless. Both use values from the like-enabled pair, whose guard this mask matches.
        if ((0x6100080000L & dirtyFlags) != 0L) {
            if (getBuildSdkInt() >= 11) {
                footerRow.setAlpha(likeAlpha);
            }
            ViewBindingAdapterKt.setViewEnabled(footerRow, likeEnabled);
        }
        // Visibility of footerRow comes from the inner like-visible LiveData in slot 30.
        if ((0x6041000000L & dirtyFlags) != 0L) {
            footerRow.setVisibility(VisibilityUtils.toVisibility(likeVisible));
        }
        // Uses the mask saved before the writes; visibility and content are written together, so
        // new text always comes with a fresh visibility.
        if (descriptionFlags != 0L) {
            descriptionText.setVisibility(VisibilityUtils.toVisibility(descriptionVisible));
            ViewUtils.bindContent(descriptionText, description);
        }
        // The slider and mboundView2 share the inverted image-mode flag, so they appear and
        // disappear together.
        if ((dirtyFlags & 0x6000020000L) != 0L) {
            progressSlider.setVisibility(VisibilityUtils.toVisibility(sliderVisible));
            mboundView2.setVisibility(VisibilityUtils.toVisibility(sliderVisible));
        }
        // Progress and duration are written under their own slot bits, so a progress change does
        // not rewrite the duration.
        if ((0x6200000001L & dirtyFlags) != 0L) {
            ViewBindingAdapterKt.setSliderProgress(progressSlider, sliderProgress);
        }
        if ((0x6220000000L & dirtyFlags) != 0L) {
            ViewBindingAdapterKt.setSliderDuration(progressSlider, sliderDuration);
        }
        // titleText shows the speed text; its visibility follows the emptiness rule computed with
        // it.
        if ((0x6000100000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(titleText, speedText);
            titleText.setVisibility(VisibilityUtils.toVisibility(speedLabelVisible));
        }
        // The liked flag from the state-holder chain sets the selected state of mboundView14.
        if ((0x6480000000L & dirtyFlags) != 0L) {
            ViewBindingAdapterKt.setLikeSelected(mboundView14, liked);
        }
        // Refreshes on a new inner string (slot 3) or a new inner source (slot 14).
        if ((dirtyFlags & 0x6000004008L) != 0L) {
            TextViewBindingAdapter.setText(mboundView15, rowTitle);
        }
        if ((0x6002000000L & dirtyFlags) != 0L) {
            mboundView22.setVisibility(VisibilityUtils.toVisibility(actionVisible));
        }
        // Text and visibility of mboundView26 are written under different slots, so either can
        // change alone.
        if ((dirtyFlags & 0x6000000020L) != 0L) {
            TextViewBindingAdapter.setText(mboundView26, hintText);
        }
        if ((dirtyFlags & 0x6000000100L) != 0L) {
            mboundView26.setVisibility(VisibilityUtils.toVisibility(hintVisible));
        }
        // Position and duration texts come from the current media item's nested slots 7 and 1.
        if ((0x6200000080L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(mboundView30, positionText);
        }
        if ((0x6200000002L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(mboundView31, durationText);
        }
        // Badge text and badge visibility use slots 4 and 23 respectively.
        if ((dirtyFlags & 0x6000000010L) != 0L) {
            TextViewBindingAdapter.setText(mboundView8, badgeText);
        }
        if ((0x6000800000L & dirtyFlags) != 0L) {
            mboundView8.setVisibility(VisibilityUtils.toVisibility(badgeVisible));
        }
        // playIcon visibility follows the media item's cover-visible flag in slot 6.
        if ((0x6200000040L & dirtyFlags) != 0L) {
            playIcon.setVisibility(VisibilityUtils.toVisibility(coverVisible));
        }
        // The image from the cover URL reloads only on bit 33, 37 or 38.
        if ((0x6200000000L & dirtyFlags) != 0L) {
            ImageBindingKt.loadImage(playIcon, coverUrl, null, null, false, true, false, false, null, 0, null, 0, 0.0F, false, false, false, null,
                    null, null, false);
        }
        // progressVisibility already holds an Android visibility constant, so it is set directly.
        if ((dirtyFlags & 0x6000001000L) != 0L) {
            loadingBar.setVisibility(progressVisibility);
        }
        // moreIcon visibility follows the media item's more-visible flag in slot 21.
        if ((dirtyFlags & 0x6200200000L) != 0L) {
            moreIcon.setVisibility(VisibilityUtils.toVisibility(moreVisible));
        }
        // Runs last so the header binds with the models handed to it earlier in this pass; it is
        // called on every pass, even one where none of this binding's bits were set.
        executeBindingsOn(headerPanel);
    }

    /**
     * Dispatches a tap by callback id to the section model read at tap time; with no section model
     * set the tap is dropped. Ids follow the setOnClick calls: 1 pagesContainer, 2 actionRow, 3
     * footerRow, 4 shareRow, 5 tagRow, 6 descriptionText, 7 coverImage.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        switch (sourceId) {
            case 1:
                {
                    // Read into a local so the null check and the call see the same model, as in
                    // every case below.
                    SectionViewModel sectionState = mSectionState;
                    if (sectionState != null) {
                        sectionState.onLinearLayoutClick();
                    }
                    break;
                }
            // actionRow taps go to onShareClick.
            case 2:
                {
                    SectionViewModel sectionState = mSectionState;
                    if (sectionState != null) {
                        sectionState.onShareClick();
                    }
                    break;
                }
            // footerRow taps go to onLikeClick, whether or not its like-enabled flag has dimmed
            // it, unless setViewEnabled has blocked the view's clicks.
            case 3:
                {
                    SectionViewModel sectionState = mSectionState;
                    if (sectionState != null) {
                        sectionState.onLikeClick();
                    }
                    break;
                }
            // shareRow taps go to onTextClick.
            case 4:
                {
                    SectionViewModel sectionState = mSectionState;
                    if (sectionState != null) {
                        sectionState.onTextClick();
                    }
                    break;
                }
            // tagRow taps go to onStrategyClick.
            case 5:
                {
                    SectionViewModel sectionState = mSectionState;
                    if (sectionState != null) {
                        sectionState.onStrategyClick();
                    }
                    break;
                }
            // descriptionText taps go to onTitleClick.
            case 6:
                {
                    SectionViewModel sectionState = mSectionState;
                    if (sectionState != null) {
                        sectionState.onTitleClick();
                    }
                    break;
                }
            // coverImage taps go to onCoverClick.
            case 7:
                {
                    SectionViewModel sectionState = mSectionState;
                    if (sectionState != null) {
                        sectionState.onCoverClick();
                    }
                    break;
                }
            // Any other id does nothing.
            default:
                break;
        }
    }
}
