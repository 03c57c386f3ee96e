/*
 * Binds one generation list item to a CreditCombo content object and a GenerationActions handler.
 * Each of the ten LiveData values read from the content is observed in its own local field slot,
 * and a change sets that slot's dirty bit. setContent (0x400) and the full bind (0x1000) are
 * folded into every content mask. executeBindings takes the bits, reads and re-registers only the
 * LiveData whose bits are set, then applies each group under the same mask it was read under.
 * Clicks on the root and on the play icon go to the actions object at the moment of the click.
 */
package feed.binding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelneren.moss.business.feed.impl.R;
import com.pelneren.moss.common.ui.view.CircleProgressBar;

import feed.asset.SelectionState;
import app.bindings.BindingCallback;
import app.bindings.ImageBindingKt;
import app.bindings.ViewBindingAdapterKt;
import ui.listener.ClickListener;
import app.ui.display.TextStyleKt;
import app.favorite.VideoFavoriteState;
import app.feed.BR;
import generation.GenerationItem;
import app.view2.CircleProgressBindingKtKt;
import util.VisibilityUtils;

public class GenerationItemBinding extends CircleProgressBinding implements ClickListener.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, all twelve views are located by binding tags.
        sViewsWithIds = null;
    }

    /**
     * Bits 0x1 to 0x200 match local field slots 0 to 9, 0x400 is setContent, 0x800 is setActions
     * and 0x1000 is the full bind; the constructor's invalidateAll replaces the -1 start.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final ConstraintLayout actionLayout;
    @NonNull
    public final LinearLayout statusLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final FrameLayout overlayFrame;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ImageView playImage;
    @NonNull
    public final ImageView errorImage;
    @NonNull
    public final TextView countText;
    // listeners
    @Nullable
    public final BindingCallback firstClickListener;
    @Nullable
    public final BindingCallback secondClickListener;

    public GenerationItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public GenerationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are ten local fields, one per observed LiveData slot; the three views passed up
        // are the ones later reached as progressBar, percentView and labelView.
        super(bindingComponent, root, 10
            , (CircleProgressBar) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.actionLayout = (ConstraintLayout) bindings[1];
        this.actionLayout.setTag(null);
        this.statusLayout = (LinearLayout) bindings[10];
        this.statusLayout.setTag(null);
        this.titleView = (TextView) bindings[11];
        this.titleView.setTag(null);
        this.overlayFrame = (FrameLayout) bindings[5];
        this.overlayFrame.setTag(null);
        this.coverImage = (ImageView) bindings[6];
        this.coverImage.setTag(null);
        this.playImage = (ImageView) bindings[7];
        this.playImage.setTag(null);
        this.errorImage = (ImageView) bindings[8];
        this.errorImage.setTag(null);
        this.countText = (TextView) bindings[9];
        this.countText.setTag(null);
        // The parent's three views carry binding tags as well, so their tags are cleared here too.
        this.progressBar.setTag(null);
        this.percentView.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        // listeners
        firstClickListener = new ClickListener(this, 1);
        secondClickListener = new ClickListener(this, 2);
        // Invalidate all bindings
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-bind bit is enough because every read and apply mask below includes
                // 0x1000.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The layout names the content variable item and the actions variable viewModel, so those
        // BR ids lead to setContent and setActions.
        if (BR.item == variableId) {
            setContent((GenerationItem.CreditCombo) variable);
        }
        else if (BR.viewModel == variableId) {
            setActions((GenerationItem.GenerationActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContent(@Nullable GenerationItem.CreditCombo Content) {
        this.content = Content;
        synchronized(this) {
            // 0x400 is in every content mask, so new content re-reads all ten LiveData values and
            // moves each observer off the previous object's LiveData.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setActions(@Nullable GenerationItem.GenerationActions Actions) {
        this.actions = Actions;
        synchronized(this) {
            // No block in executeBindings tests 0x800; clicks read this.actions when they happen,
            // so a new handler needs no view update.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers are the first argument to updateLiveDataRegistration in
        // executeBindings, and each cast holds only while a slot keeps the same LiveData type.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((LiveData<MutableLiveData<String>>) object, fieldId);
            case 1 :
                return onModeChanged((MutableLiveData<SelectionState>) object, fieldId);
            case 2 :
                return onSubtitleChanged((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onProgressValueChanged((LiveData<Integer>) object, fieldId);
            case 4 :
                return onLoadingChanged((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onStatusChanged((LiveData<GenerationItem.GenerationStatus>) object, fieldId);
            case 6 :
                return onTaskChanged((LiveData<VideoFavoriteState>) object, fieldId);
            case 7 :
                return onCoverChanged((LiveData<String>) object, fieldId);
            case 8 :
                return onTagChanged((LiveData<String>) object, fieldId);
            case 9 :
                return onEnabledChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 is the outer title LiveData; when it holds a new inner LiveData it sets 0x1, which
     * re-reads the title and re-registers slot 2.
     */
    public final boolean onTitleChanged(LiveData<MutableLiveData<String>> ContentTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onModeChanged(MutableLiveData<SelectionState> ContentSubtitleModeValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 is the inner MutableLiveData held by the title; a change to its text sets 0x4.
     */
    public final boolean onSubtitleChanged(MutableLiveData<String> ContentSubtitleValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is content.progress, and its bit 0x8 updates the progress bar's value.
     */
    public final boolean onProgressValueChanged(LiveData<Integer> ContentProgressValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 is content.loading, and its bit 0x10 switches the bar between indeterminate mode and
     * labelView.
     */
    public final boolean onLoadingChanged(LiveData<Boolean> ContentLoadingValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 is content.status, and its bit 0x20 picks which of the three status views is visible.
     */
    public final boolean onStatusChanged(LiveData<GenerationItem.GenerationStatus> ContentStatusValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 is the favorite state, and its bit 0x40 drives errorImage visibility.
     */
    public final boolean onTaskChanged(LiveData<VideoFavoriteState> ContentFavorite, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 is content.label, and its bit 0x80 updates labelView's text.
     */
    public final boolean onCoverChanged(LiveData<String> ContentLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 is content.count, and its bit 0x100 updates countText's text and visibility.
     */
    public final boolean onTagChanged(LiveData<String> ContentCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 is content.selected, and its bit 0x200 sets playImage's selected state.
     */
    public final boolean onEnabledChanged(MutableLiveData<Boolean> ContentSelectedValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change that arrives mid-pass sets a
        // bit again and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GenerationItem.CreditCombo content = this.content;
        String contentTitleValue = null;
        boolean modeIsSelection = false;
        int contentProgressValueUnboxed = 0;
        boolean contentLoadingValueUnboxed = false;
        boolean contentLoadingValueUnboxedNot = false;
        boolean statusIsError = false;
        boolean statusIsNormal = false;
        boolean statusIsCreating = false;
        boolean favoriteValueIsFavorite = false;
        String contentLabelValue = null;
        String contentCountValue = null;
        boolean contentCountValueNotEmpty = false;
        boolean contentSelectedValueUnboxed = false;

        // 0x17ff covers every bit except 0x800, so only a change of actions skips all the reads.
        if ((dirtyFlags & 0x17ffL) != 0) {
            // 0x1405 is full bind 0x1000 plus content 0x400 plus inner 0x4 plus outer 0x1, so a
            // change to either layer of the nested title re-reads the text.
            if ((dirtyFlags & 0x1405L) != 0) {
                LiveData<MutableLiveData<String>> contentTitle = null;
                MutableLiveData<String> contentSubtitle = null;
                if (content != null) {
                    // read content.title
                    contentTitle = content.getTitle();
                }
                // A null title drops any earlier outer observer, so a replaced content stops
                // driving this binding.
                updateLiveDataRegistration(0, contentTitle);
                if (contentTitle != null) {
                    // read content.title.getValue()
                    contentSubtitle = contentTitle.getValue();
                }
                // When the outer title holds a different inner LiveData, this moves slot 2's
                // observer onto it; without this step, edits to the new text would not trigger a
                // rebind.
                updateLiveDataRegistration(2, contentSubtitle);
                if (contentSubtitle != null) {
                    // read content.title.getValue().getValue()
                    contentTitleValue = contentSubtitle.getValue();
                }
            }
            if ((dirtyFlags & 0x1402L) != 0) {
                MutableLiveData<SelectionState> contentMode = null;
                if (content != null) {
                    // read content.mode
                    contentMode = content.getMode();
                }
                updateLiveDataRegistration(1, contentMode);
                // read (content.mode.value == SelectionState.Selection)
                modeIsSelection = (contentMode != null ? contentMode.getValue() : null) == SelectionState.Selection;
            }
            if ((dirtyFlags & 0x1408L) != 0) {
                LiveData<Integer> contentProgress = null;
                if (content != null) {
                    // read content.progress
                    contentProgress = content.getProgress();
                }
                updateLiveDataRegistration(3, contentProgress);
                // A null progress value or a missing LiveData unboxes to 0.
                contentProgressValueUnboxed = ViewDataBinding.safeUnbox(contentProgress != null ? contentProgress.getValue() : null);
            }
            if ((dirtyFlags & 0x1410L) != 0) {
                LiveData<Boolean> contentLoading = null;
                if (content != null) {
                    // read content.loading
                    contentLoading = content.getLoading();
                }
                updateLiveDataRegistration(4, contentLoading);
                // Null unboxes to false, so a missing loading value counts as not loading and
                // labelView is shown.
                contentLoadingValueUnboxed = ViewDataBinding.safeUnbox(contentLoading != null ? contentLoading.getValue() : null);
                contentLoadingValueUnboxedNot = ViewDataBinding.safeUnbox(!contentLoadingValueUnboxed);
            }
            if ((dirtyFlags & 0x1420L) != 0) {
                LiveData<GenerationItem.GenerationStatus> contentStatus = null;
                GenerationItem.GenerationStatus contentStatusValue = null;
                if (content != null) {
                    // read content.status
                    contentStatus = content.getStatus();
                }
                updateLiveDataRegistration(5, contentStatus);
                if (contentStatus != null) {
                    // read content.status.getValue()
                    contentStatusValue = contentStatus.getValue();
                }
                // At most one of the three flags can be true; a null status or any other value
                // leaves all of them false, so toVisibility gets false for all three status views.
                statusIsError = contentStatusValue == GenerationItem.GenerationStatus.Error;
                statusIsNormal = contentStatusValue == GenerationItem.GenerationStatus.Normal;
                statusIsCreating = contentStatusValue == GenerationItem.GenerationStatus.Creating;
            }
            if ((dirtyFlags & 0x1440L) != 0) {
                LiveData<VideoFavoriteState> contentFavorite = null;
                VideoFavoriteState contentFavoriteValue = null;
                if (content != null) {
                    // read content.favorite
                    contentFavorite = content.getFavorite();
                }
                updateLiveDataRegistration(6, contentFavorite);
                if (contentFavorite != null) {
                    // read content.favorite.getValue()
                    contentFavoriteValue = contentFavorite.getValue();
                }
                // A null favorite state counts as not favorite, which leaves errorImage hidden.
                if (contentFavoriteValue != null) {
                    // read content.favorite.getValue().isFavorite()
                    favoriteValueIsFavorite = contentFavoriteValue.isFavorite();
                }
            }
            if ((dirtyFlags & 0x1480L) != 0) {
                LiveData<String> contentLabel = null;
                if (content != null) {
                    // read content.label
                    contentLabel = content.getLabel();
                }
                updateLiveDataRegistration(7, contentLabel);
                if (contentLabel != null) {
                    // read content.label.getValue()
                    contentLabelValue = contentLabel.getValue();
                }
            }
            if ((dirtyFlags & 0x1500L) != 0) {
                LiveData<String> contentCount = null;
                if (content != null) {
                    // read content.count
                    contentCount = content.getCount();
                }
                updateLiveDataRegistration(8, contentCount);
                if (contentCount != null) {
                    // read content.count.getValue()
                    contentCountValue = contentCount.getValue();
                }
                // TextUtils.isEmpty treats null and empty text alike, so countText is shown only
                // when the count has characters.
                contentCountValueNotEmpty = !TextUtils.isEmpty(contentCountValue);
            }
            if ((dirtyFlags & 0x1600L) != 0) {
                MutableLiveData<Boolean> contentSelected = null;
                if (content != null) {
                    // read content.selected
                    contentSelected = content.getSelected();
                }
                updateLiveDataRegistration(9, contentSelected);
                // A missing selected value unboxes to false, so playImage is shown as not
                // selected.
                contentSelectedValueUnboxed = ViewDataBinding.safeUnbox(contentSelected != null ? contentSelected.getValue() : null);
            }
        }
        // 0x1000 is only set by invalidateAll(), so these run on the first full bind
        if ((dirtyFlags & 0x1000L) != 0) {
                ViewBindingAdapterKt.setOnPressHandler(this.mboundView0, firstClickListener);
                TextStyleKt.applyH7BodyXSmallRegular(this.titleView, true);
                ViewBindingAdapterKt.setOnPressHandler(this.playImage, secondClickListener);
                TextStyleKt.applyH10Label9Medium(this.countText, true);
                TextStyleKt.applyH7BodyXSmallRegular(this.percentView, true);
        }
        if ((dirtyFlags & 0x1420L) != 0) {
                // Example: Creating shows only actionLayout, Error shows only statusLayout and
                // Normal shows only overlayFrame.
                this.actionLayout.setVisibility(VisibilityUtils.toVisibility(statusIsCreating));
                this.statusLayout.setVisibility(VisibilityUtils.toVisibility(statusIsError));
                this.overlayFrame.setVisibility(VisibilityUtils.toVisibility(statusIsNormal));
        }
        if ((dirtyFlags & 0x1405L) != 0) {
                // The placeholder is fetched from the cover view's own context each time the title
                // group rebinds; the nested title text is what goes to loadImage together with it.
                Drawable placeholderDrawable = AppCompatResources.getDrawable(this.coverImage.getContext(), R.drawable.placeholder_cover);
                ImageBindingKt.loadImage(this.coverImage, contentTitleValue, null, null, false, false, true, false, placeholderDrawable, 0, null, 0, 0.0F, false, false, false, null, null, null, false);
        }
        if ((dirtyFlags & 0x1600L) != 0) {
                ViewBindingAdapterKt.setSelected(this.playImage, contentSelectedValueUnboxed);
        }
        if ((dirtyFlags & 0x1402L) != 0) {
                this.playImage.setVisibility(VisibilityUtils.toVisibility(modeIsSelection));
        }
        if ((dirtyFlags & 0x1440L) != 0) {
                this.errorImage.setVisibility(VisibilityUtils.toVisibility(favoriteValueIsFavorite));
        }
        if ((dirtyFlags & 0x1500L) != 0) {
                TextViewBindingAdapter.setText(this.countText, contentCountValue);
                this.countText.setVisibility(VisibilityUtils.toVisibility(contentCountValueNotEmpty));
        }
        if ((dirtyFlags & 0x1410L) != 0) {
                // The bar spins while loading and labelView shows only when not loading, so the
                // two swap as the loading value flips.
                CircleProgressBindingKtKt.bindIndeterminate(this.progressBar, contentLoadingValueUnboxed);
                this.labelView.setVisibility(VisibilityUtils.toVisibility(contentLoadingValueUnboxedNot));
        }
        if ((dirtyFlags & 0x1408L) != 0) {
                // The determinate value is pushed whenever progress, content or the full bind is
                // marked, whatever the loading state is.
                CircleProgressBindingKtKt.bindProgress(this.progressBar, contentProgressValueUnboxed);
        }
        if ((dirtyFlags & 0x1480L) != 0) {
                // labelView's text comes from slot 7, while its visibility is set by the loading
                // block above.
                TextViewBindingAdapter.setText(this.labelView, contentLabelValue);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // actions is read at click time, so a handler set after binding still gets the
                // click; when it is null, the click is ignored.
                GenerationItem.GenerationActions actions = this.actions;
                if (actions != null) {
                    actions.onItemClick();
                }
                break;
            }
            case 2: {
                GenerationItem.GenerationActions actions = this.actions;
                if (actions != null) {
                    actions.onPlayClick();
                }
                break;
            }
        }
    }

}
