/*
 * Binds a detail card layout to two variables: a DetailVideoInfoDialog.ViewModel that supplies
 * URLs, texts and two LiveData flags, and a DetailVideoInfoDialog that receives clicks and is
 * handed to the included button bar. Setters and LiveData changes OR bits into mDirtyFlags under
 * the object lock and then ask for a rebind. executeBindings later takes and clears those bits and
 * refreshes only the views whose mask matches. The two LiveData values are observed under local
 * field ids 0 and 2, which onFieldChange turns back into dirty bits. Clicks on two views arrive
 * through ClickCallback source ids and are passed to the current cardState.
 */
package app.detail.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.bindings.BindingCallback;
import app.bindings.ImageBindingKt;
import app.bindings.ViewBindingAdapterKt;
import app.detail.callback.ClickCallback;
import app.detail.launch.BR;
import util.VisibilityUtils;
import app.ui.display.TextStyleKt;

import com.google.android.flexbox.FlexboxLayout;
import com.pelneren.moss.business.detail.impl.R;
import com.pelneren.moss.common.ui.roundcorner.RoundCornerImageView;

import detail.DetailVideoInfoDialog;

/**
 * Extends FlexCardBinding, whose fields (imageView, coverImage, titleView, subtitleView,
 * avatarImage, buttonBar, cardListener, cardState) are filled and used here, and implements
 * ClickCallback.Listener so both click callbacks end in _internalCallbackOnClick.
 */
public class VideoDetailBottomBinding extends FlexCardBinding implements ClickCallback.Listener {

    /**
     * The ten slots match the ten-entry array that mapBindings fills, and the indices used by the
     * second constructor refer to these slots.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The button bar layout is included under root index 0, and its binding lands in slot 7,
        // which the constructor casts to ButtonBarBinding.
        sIncludes.setIncludes(0,
            new String[] {"detail_video_bottom_action_layout"},
            new int[] {7},
            new int[] {R.layout.detail_video_bottom_action_layout});
        // Views that have an id but no binding expression are mapped to fixed slots here: the
        // divider goes to 8 and the tag container to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_divider, 8);
        sViewsWithIds.put(R.id.tag_container, 9);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;
    // listeners
    @Nullable
    public final BindingCallback layoutClickListener;
    /**
     * The source id given to each ClickCallback selects the branch in _internalCallbackOnClick: 1
     * for actionClickListener and 2 for layoutClickListener.
     */
    @Nullable
    public final BindingCallback actionClickListener;

    /**
     * Collects the views and the included binding under root into a ten-slot array, then hands
     * that array to the constructor below.
     */
    public VideoDetailBottomBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public VideoDetailBottomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields and matches ids 0 to 2 in onFieldChange.
        // Each cast index must agree with sIncludes and sViewsWithIds: 7, 8 and 9.
        super(bindingComponent, root, 3
            , (ButtonBarBinding) bindings[7]
            , (ImageView) bindings[4]
            , (RoundCornerImageView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (FlexboxLayout) bindings[9]
            , (View) bindings[8]
            , (RoundCornerImageView) bindings[6]
        );
        // Registers the included button bar as a child of this binding.
        setContainedBinding(this.buttonBar);
        // mapBindings found these views by their tags, so each tag is cleared once the view is
        // held in a field.
        this.imageView.setTag(null);
        this.coverImage.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.avatarImage.setTag(null);
        // Links root back to this binding so the binding can be found from the view.
        setRootTag(root);
        // listeners
        layoutClickListener = new ClickCallback(this, 2);
        // invalidateAll comes last because the first binding pass attaches these two listeners to
        // views, so they must already exist.
        actionClickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 5 is set, yet every mask in executeBindings (0x2d, 0x28, 0x29, 0x2c,
                // 0x30, 0x20) contains 0x20. The next pass therefore refreshes every view and also
                // runs the one-time styles and click setup. This replaces the all-ones start value
                // of mDirtyFlags.
                mDirtyFlags = 0x20L;
        }
        // The included bar keeps its own dirty flags, so it is invalidated separately.
        buttonBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included button bar counts as pending for this binding too.
        if (buttonBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only for BR.viewModel and BR.cardState. A value of the wrong type for either id
     * fails with ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setCardListener((DetailVideoInfoDialog.ViewModel) variable);
        }
        else if (BR.cardState == variableId) {
            setCardState((DetailVideoInfoDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCardListener(@Nullable DetailVideoInfoDialog.ViewModel CardListener) {
        this.cardListener = CardListener;
        synchronized(this) {
            // Bit 0x8 falls inside masks 0x2d, 0x28, 0x29 and 0x2c but not 0x30 or 0x20. A new
            // view model therefore re-reads its texts, URLs and both LiveData values, while the
            // button listener and the one-time setup stay as they are.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setCardState(@Nullable DetailVideoInfoDialog CardState) {
        this.cardState = CardState;
        synchronized(this) {
            // Bit 0x10 matches only the 0x30 mask, so a new card state just rebinds the button
            // bar's listener. The click handler reads this.cardState at click time and needs no
            // rebind.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.cardState);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The included bar gets the same owner, so its LiveData observers follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.buttonBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids come from the updateLiveDataRegistration calls: 0 is coverLinkState and 2 is
        // previewLinkState, while 1 is typed as the button bar. A true result lets the base class
        // request a rebind, and any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingFlag((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelFlag((ButtonBarBinding) object, fieldId);
            case 2 :
                return onChangeCoverFlag((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR.all notification sets bit 0x1, which is what a LiveData value change reports. The
     * 0x29 mask then re-reads coverLinkState and sets coverImage visibility.
     */
    public final boolean onChangeLoadingFlag(LiveData<Boolean> LoadingFlag, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelFlag(ButtonBarBinding ViewModelFlag, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 feeds the 0x2c mask, which re-reads previewLinkState and sets titleText visibility.
     */
    public final boolean onChangeCoverFlag(LiveData<Boolean> CoverFlag, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter that runs during this pass
            // marks bits for the next pass and its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand for a missing view model: null strings, zero length and false
        // flags.
        String viewModelDisplayTitle = null;
        String viewModelPreviewUrl = null;
        String viewModelCoverUrl = null;
        String viewModelDisplayDesc = null;
        boolean viewModelPreviewUrlEmpty = false;
        LiveData<Boolean> coverLinkState = null;
        boolean viewModelPreviewUrlEmptyViewVISIBLEViewGONE = false;
        int viewModelDisplayTitleLength = 0;
        LiveData<Boolean> previewLinkState = null;
        boolean viewModelDisplayTitleLengthViewVISIBLEViewGONE = false;
        boolean viewModelHasLabel = false;
        boolean previewLinkStateGetValue = false;
        String viewModelThumbnailUrl = null;
        boolean coverLinkStateGetValue = false;
        // Both variables are read once into locals, so the whole pass works on one pair.
        DetailVideoInfoDialog cardState = this.cardState;
        DetailVideoInfoDialog.ViewModel cardListener = this.cardListener;

        // 0x2d combines bits 0, 2, 3 and 5, so values are read when either LiveData changes, the
        // view model changes or a full invalidate is pending.
        if ((dirtyFlags & 0x2dL) != 0) {


            // Texts and URLs are read under mask 0x28. A null previewUrl counts as not empty, so
            // the avatar flag is true, while "" makes it false. A null title gives length 0 and a
            // false title flag.
            if ((dirtyFlags & 0x28L) != 0) {

                    if (cardListener != null) {
                        // read DetailVideoInfoDialog.ViewModel.coverUrl
                        viewModelCoverUrl = cardListener.getCoverUrl();
                        // read DetailVideoInfoDialog.ViewModel.thumbnailUrl
                        viewModelThumbnailUrl = cardListener.getThumbnailUrl();
                        // read DetailVideoInfoDialog.ViewModel.previewUrl
                        viewModelPreviewUrl = cardListener.getPreviewUrl();
                        // read DetailVideoInfoDialog.ViewModel.displayTitle
                        viewModelDisplayTitle = cardListener.getDisplayTitle();
                        // read DetailVideoInfoDialog.ViewModel.displayDesc
                        viewModelDisplayDesc = cardListener.getDisplayDesc();
                        // read DetailVideoInfoDialog.ViewModel.hasLabel()
                        viewModelHasLabel = cardListener.hasLabel();
                    }


                    // read DetailVideoInfoDialog.ViewModel.previewUrl.isEmpty()
                    viewModelPreviewUrlEmpty = viewModelPreviewUrl != null ? viewModelPreviewUrl.isEmpty() : false;
                    // read DetailVideoInfoDialog.ViewModel.displayTitle.length()
                    viewModelDisplayTitleLength = viewModelDisplayTitle != null ? viewModelDisplayTitle.length() : 0;


                    // read !DetailVideoInfoDialog.ViewModel.previewUrl.isEmpty()
                    viewModelPreviewUrlEmptyViewVISIBLEViewGONE = !viewModelPreviewUrlEmpty;
                    // read DetailVideoInfoDialog.ViewModel.displayTitle.length() != 0
                    viewModelDisplayTitleLengthViewVISIBLEViewGONE = viewModelDisplayTitleLength != 0;
            }

            if ((dirtyFlags & 0x29L) != 0) {

                    if (cardListener != null) {
                        // read DetailVideoInfoDialog.ViewModel.coverLinkState
                        coverLinkState = cardListener.getCoverLinkState();
                    }
                    // Observes coverLinkState under local id 0 and replaces any instance observed
                    // before. A null LiveData stops observation, and safeUnbox turns a null value
                    // into false.
                    updateLiveDataRegistration(0, coverLinkState);


                    // read DetailVideoInfoDialog.ViewModel.coverLinkState.getValue()
                    coverLinkStateGetValue = ViewDataBinding.safeUnbox(coverLinkState != null ? coverLinkState.getValue() : null);
            }

            if ((dirtyFlags & 0x2cL) != 0) {

                    if (cardListener != null) {
                        // read DetailVideoInfoDialog.ViewModel.previewLinkState
                        previewLinkState = cardListener.getPreviewLinkState();
                    }
                    // Does the same for previewLinkState under id 2; its value drives titleText
                    // visibility.
                    updateLiveDataRegistration(2, previewLinkState);


                    // read DetailVideoInfoDialog.ViewModel.previewLinkState.getValue()
                    previewLinkStateGetValue = ViewDataBinding.safeUnbox(previewLinkState != null ? previewLinkState.getValue() : null);
            }
        }

        if ((dirtyFlags & 0x28L) != 0) {

            // Under mask 0x28 all views fed by the view model are refreshed together. titleText
            // gets thumbnailUrl, and avatarImage is both shown by the non-empty previewUrl test
            // and loaded from that same URL.
            this.buttonBar.setButtonState(cardListener);
            this.imageView.setVisibility(VisibilityUtils.toVisibility(viewModelHasLabel));
            ImageBindingKt.setRemoteImage(this.coverImage, viewModelCoverUrl, null, null, false, false, false, false, null, 0, null, 0, 0.0F, false, false, false, null, null, null, false);
            TextViewBindingAdapter.setText(this.titleView, viewModelDisplayTitle);
            this.titleView.setVisibility(VisibilityUtils.toVisibility(viewModelDisplayTitleLengthViewVISIBLEViewGONE));
            TextViewBindingAdapter.setText(this.subtitleView, viewModelDisplayDesc);
            TextViewBindingAdapter.setText(this.titleText, viewModelThumbnailUrl);
            this.avatarImage.setVisibility(VisibilityUtils.toVisibility(viewModelPreviewUrlEmptyViewVISIBLEViewGONE));
            ImageBindingKt.setRemoteImage(this.avatarImage, viewModelPreviewUrl, null, null, false, false, false, false, null, 0, null, 0, 0.0F, false, false, false, null, null, null, false);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The button bar receives the card state whenever the state changes or a full
            // invalidate runs.
            this.buttonBar.setButtonListener(cardState);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // One-time setup, run only when bit 0x20 is set: imageView clicks go to source id 1,
            // avatarImage clicks go to id 2, and three text views get fixed text styles.
            ViewBindingAdapterKt.setClickCallback(this.imageView, actionClickListener);
            TextStyleKt.applyH6BodySmallRegular(this.titleView, true);
            TextStyleKt.applyH5BodyLargeBold(this.subtitleView, true);
            TextStyleKt.applyH4BodyLargeRegular(this.titleText, true);
            ViewBindingAdapterKt.setClickCallback(this.avatarImage, layoutClickListener);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // Shown from the current coverLinkState value, which is false when the LiveData or its
            // value is null.
            this.coverImage.setVisibility(VisibilityUtils.toVisibility(coverLinkStateGetValue));
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            this.titleText.setVisibility(VisibilityUtils.toVisibility(previewLinkStateGetValue));
        }
        // Flushes the included bar's pending bindings in this same pass, after its state and
        // listener were set above.
        ViewDataBinding.executeBindingsOn(buttonBar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // cardState != null
        boolean cardStateJavaLangObjectNull = false;
        // cardState
        DetailVideoInfoDialog cardState = null;



        // Id 1 (imageView) calls onCopyClick and id 2 (avatarImage) calls onOpenClick on the card
        // state current at click time. A null cardState makes the click do nothing, and any other
        // id is ignored.
        switch(sourceId) {
            case 1: {
                // cardState
                cardState = this.cardState;
                // cardState != null
                cardStateJavaLangObjectNull = (cardState) != (null);
                if (cardStateJavaLangObjectNull) {


                    cardState.onCopyClick();
                }
                break;
            }
            case 2: {
                // cardState
                cardState = this.cardState;
                // cardState != null
                cardStateJavaLangObjectNull = (cardState) != (null);
                if (cardStateJavaLangObjectNull) {


                    cardState.onOpenClick();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.coverLinkState
        flag 1 (0x2L): buttonBar
        flag 2 (0x4L): viewModel.previewLinkState
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): cardState
        flag 5 (0x20L): null
    flag mapping end*/
}
