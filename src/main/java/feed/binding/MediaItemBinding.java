/*
 * Binds a header, a selection bar and a tab pager to two models: an AssetFeedModel that supplies
 * LiveData for the count label, view mode, select-all state and selection state, and an
 * AssetContainerFragment that supplies the selected tab and handles clicks. Setters and LiveData
 * change callbacks OR bits into dirtyFlags under the instance lock, then a rebind is requested.
 * executeBindings takes and clears those bits, reads only the inputs whose bits are set, and
 * records the tab and selection outcomes as extra high bits. Later steps test those bits and
 * update only the views that are affected. Five click callbacks go through onItemClick to methods
 * of the second model.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import feed.asset.AssetContainerFragment;
import feed.asset.AssetFeedModel;
import feed.asset.SelectionState;
import feed.asset.TabType;
import app.bindings.BindingCallback;
import app.bindings.ImageBindingKt;
import app.bindings.ViewBindingAdapterKt;
import ui.listener.ClickListener;
import com.pelneren.moss.business.feed.impl.R;
import app.ui.display.TextStyleKt;
import app.feed.BR;
import util.VisibilityUtils;

/**
 * Implements ClickHandler so that each ClickListener built in the constructor calls back into
 * onItemClick with its own id.
 */
public class MediaItemBinding extends FeedTabPagerBinding implements ClickListener.ClickHandler {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.divider, 13);
        sViewsWithIds.put(R.id.contentContainer, 14);
    }
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final ConstraintLayout selectionLayout;
    @NonNull
    public final ImageView thumbnailIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView checkIcon;
    @NonNull
    public final FrameLayout overlayFrame;
    /**
     * Each callback is created once in the constructor with a fixed id, and is attached to its
     * view only when bit 0x80 is set.
     */
    @Nullable
    public final BindingCallback clickCallback4;
    @Nullable
    public final BindingCallback clickCallback5;
    @Nullable
    public final BindingCallback clickCallback1;
    @Nullable
    public final BindingCallback clickCallback2;
    @Nullable
    public final BindingCallback clickCallback3;
    // 0x1 countLabel, 0x2 viewMode, 0x4 selectAllState, 0x8 tabSelection, 0x10 hasSelectionState,
    // 0x20 firstModel, 0x40 secondModel, 0x80 everything; higher bits record branch results
    public long dirtyFlags = -1L;

    public MediaItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the 15 views at indices 0 to 14 from root, using sViewsWithIds to
        // place the two views that only have ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an id this layout does not declare so the caller knows the variable
        // was not taken; a value of the wrong type throws ClassCastException at the cast.
        switch (variableId) {
            case BR.firstModel: setFirstModel((AssetFeedModel) variable);
                break;
            case BR.secondModel: setSecondModel((AssetContainerFragment) variable);
                break;
            default: return false;
        }
        return true;
    }

    @Override
    public void setFirstModel(@Nullable AssetFeedModel FirstModel) {
        // Bit 0x20 is part of the masks 0xa0, 0xa1, 0xa2 and 0xb0, so a new first model makes
        // every block that depends on it run again.
        this.firstModel = FirstModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.firstModel);
        super.requestRebind();
    }

    @Override
    public void setSecondModel(@Nullable AssetContainerFragment SecondModel) {
        // Bit 0x40 is part of the masks 0xee, 0xec, 0xea and 0xe8, so a new second model makes the
        // tab-dependent steps run again.
        this.secondModel = SecondModel;
        synchronized (this) {
            dirtyFlags |= 0x40;
        }
        notifyPropertyChanged(BR.secondModel);
        super.requestRebind();
    }

    /**
     * Local field 4 is registered to getHasSelection's LiveData. Only BR._all counts as a change;
     * any other id returns false and nothing is marked.
     */
    public final boolean onChangeBooleanState(MutableLiveData<Boolean> firstModelBooleanState, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 1 is registered to getViewMode's LiveData and marks bit 0x2.
     */
    public final boolean onChangeSelectionState(MutableLiveData<SelectionState> firstModelSelectionState, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 0 is registered to getCountLabel's LiveData and marks bit 0x1.
     */
    public final boolean onChangeTitleText(MutableLiveData<String> firstModelTitleText, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the -1 the field starts with.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 2 is registered to getSelectAllState's LiveData and marks bit 0x4.
     */
    public final boolean onChangeFlagState(MutableLiveData<Boolean> firstModelFlagState, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any leftover branch bits are dropped; 0x80 is part of
            // every mask, so all views are recomputed and the one-time setup block runs.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Local field 3 is registered to the second model's getTabSelection LiveData and marks bit
     * 0x8.
     */
    public final boolean onChangeMediaType(MutableLiveData<TabType> firstModelMediaType, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field index matches the first argument that executeBindings passes to
        // updateLiveDataRegistration; an unknown index returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleText((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeSelectionState((MutableLiveData<SelectionState>) object, fieldId);
            case 2 :
                return onChangeFlagState((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeMediaType((MutableLiveData<TabType>) object, fieldId);
            case 4 :
                return onChangeBooleanState((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock, so a change that arrives during binding
        // sets new bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AssetFeedModel firstModel = this.firstModel;
        AssetContainerFragment secondModel = this.secondModel;
        boolean isFolderLike;
        boolean isCreateMode;
        boolean hasHeader;
        String countLabelValue;
        LiveData viewModeData;
        SelectionState viewModeValue;
        boolean isSelectionMode;
        boolean isNormalMode;
        boolean hasSelection;
        Drawable selectionDrawable;
        String headerTitle;
        // 0xb3 is 0x80, 0x20, 0x10, 0x2 and 0x1, the inputs read from the first model; a change
        // only to the tab (0x8) or to the second model (0x40) skips this block.
        if ((dirtyFlags & 0xb3L) != 0L) {
            if ((dirtyFlags & 0xa0L) != 0L) {
                // A null first model gives false flags and a null title, which hides the views
                // they drive.
                if (firstModel != null) {
                    isFolderLike = firstModel.isFolderLike();
                    isCreateMode = firstModel.isCreateMode();
                    headerTitle = firstModel.getHeaderTitle();
                } else {
                    isFolderLike = false;
                    isCreateMode = false;
                    headerTitle = null;
                }
                // True only for a non-empty title; a null or empty title hides subtitleText.
                hasHeader = !TextUtils.isEmpty(headerTitle);
            } else {
                isFolderLike = false;
                isCreateMode = false;
                hasHeader = false;
                headerTitle = null;
            }
            if ((dirtyFlags & 0xa1L) != 0L) {
                LiveData countLabel;
                if (firstModel != null) {
                    countLabel = firstModel.getCountLabel();
                } else {
                    countLabel = null;
                }
                // Moves the field 0 observer to the current LiveData, or removes it when null, so
                // later value changes come back through onChangeTitleText.
                updateLiveDataRegistration(0, countLabel);
                if (countLabel != null) {
                    countLabelValue = (String) countLabel.getValue();
                } else {
                    countLabelValue = null;
                }
            } else {
                countLabelValue = null;
            }
            if ((dirtyFlags & 0xa2L) != 0L) {
                if (firstModel != null) {
                    viewModeData = firstModel.getViewMode();
                } else {
                    viewModeData = null;
                }
                updateLiveDataRegistration(1, viewModeData);
                if (viewModeData != null) {
                    viewModeValue = (SelectionState) viewModeData.getValue();
                } else {
                    viewModeValue = null;
                }
                // A null view mode leaves both flags false, which hides both selectionLayout and
                // overlayFrame.
                isSelectionMode = viewModeValue == SelectionState.Selection;
                isNormalMode = viewModeValue == SelectionState.Normal;
            } else {
                viewModeValue = null;
                isSelectionMode = false;
                isNormalMode = false;
                viewModeData = null;
            }
            // 0xb0 covers the selection state (0x10), the first model (0x20) and a full rebind
            // (0x80).
            long selectionDirty = dirtyFlags & 0xb0L;
            if (selectionDirty != 0L) {
                LiveData hasSelectionState;
                if (firstModel != null) {
                    hasSelectionState = firstModel.getHasSelection();
                } else {
                    hasSelectionState = null;
                }
                updateLiveDataRegistration(4, hasSelectionState);
                // safeUnbox turns a missing or null Boolean into false.
                hasSelection = ViewDataBinding.safeUnbox(hasSelectionState != null ? (Boolean) hasSelectionState.getValue() : null);
                if (selectionDirty != 0L) {
                    // Records the outcome as a high bit: 0x800 when true, 0x400 when false.
                    dirtyFlags |= hasSelection ? 0x800L : 0x400L;
                }
                selectionDrawable = hasSelection
                        ? AppCompatResources.getDrawable(thirdIcon.getContext(), R.drawable.ic_selection_on)
                        : AppCompatResources.getDrawable(thirdIcon.getContext(), R.drawable.ic_selection_off);
            } else {
                selectionDrawable = null;
                hasSelection = false;
            }
        } else {
            isFolderLike = false;
            selectionDrawable = null;
            viewModeValue = null;
            isSelectionMode = false;
            isNormalMode = false;
            countLabelValue = null;
            viewModeData = null;
            hasSelection = false;
            headerTitle = null;
            isCreateMode = false;
            hasHeader = false;
        }

        boolean isFolderTab;
        boolean isVideoTab;
        // 0xee is 0x80, 0x40, 0x20, 0x8, 0x4 and 0x2, every input that feeds the folder-tab or
        // video-tab decisions.
        if ((dirtyFlags & 0xeeL) != 0L) {
            LiveData tabSelection;
            if (secondModel != null) {
                tabSelection = secondModel.getTabSelection();
            } else {
                tabSelection = null;
            }
            updateLiveDataRegistration(3, tabSelection);
            TabType tabType;
            if (tabSelection != null) {
                tabType = (TabType) tabSelection.getValue();
            } else {
                tabType = null;
            }
            // 0xec includes select-all (0x4). A Folder tab sets 0x2000, and that bit later causes
            // selectAllState to be read.
            long folderDirty = dirtyFlags & 0xecL;
            if (folderDirty != 0L) {
                isFolderTab = tabType == TabType.Folder;
                if (folderDirty != 0L) {
                    if (isFolderTab) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            } else {
                isFolderTab = false;
            }
            // 0xea includes view mode (0x2). A Video tab sets 0x200, so view mode is read again
            // later, and under 0xe8 it also sets 0x8000 for the batch check.
            long videoDirty = dirtyFlags & 0xeaL;
            if (videoDirty != 0L) {
                isVideoTab = tabType == TabType.Video;
                if (videoDirty != 0L) {
                    if (isVideoTab) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0xe8L) != 0L) {
                    if (isVideoTab) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            } else {
                isVideoTab = false;
            }
        } else {
            isVideoTab = false;
            isFolderTab = false;
        }

        boolean selectAll;
        boolean batchEnabled;
        // 0xa200 is 0x8000, 0x2000 and 0x200, set above only when the tab is Video or Folder.
        if ((dirtyFlags & 0xa200L) != 0L) {
            if ((dirtyFlags & 0x200L) != 0L) {
                if (firstModel != null) {
                    // If only the tab changed (bit 0x8), the first block was skipped and
                    // isNormalMode still holds its default of false, so the view mode must be read
                    // here; when firstModel is null, viewModeData keeps its earlier value.
                    viewModeData = firstModel.getViewMode();
                }
                updateLiveDataRegistration(1, viewModeData);
                // Falls back to viewModeValue when there is no LiveData.
                isNormalMode = (viewModeData != null ? (SelectionState) viewModeData.getValue() : viewModeValue) == SelectionState.Normal;
            }
            if ((dirtyFlags & 0x2000L) != 0L) {
                LiveData selectAllState;
                if (firstModel != null) {
                    selectAllState = firstModel.getSelectAllState();
                } else {
                    selectAllState = null;
                }
                updateLiveDataRegistration(2, selectAllState);
                selectAll = ViewDataBinding.safeUnbox(selectAllState != null ? (Boolean) selectAllState.getValue() : null);
            } else {
                selectAll = false;
            }
            // isBatchEnabled is called only for a Video tab, because only then is 0x8000 set.
            batchEnabled = (dirtyFlags & 0x8000L) != 0L && firstModel != null ? firstModel.isBatchEnabled() : false;
        } else {
            batchEnabled = false;
            selectAll = false;
        }

        long videoChanged = dirtyFlags & 0xeaL;
        boolean showVideoControls;
        // Example: a Video tab in Normal mode gives true and shows thirdIcon and secondIndicator;
        // Selection mode or any other tab hides both.
        if (videoChanged != 0L && isVideoTab) {
            showVideoControls = isNormalMode;
        } else {
            showVideoControls = false;
        }
        long folderChanged = dirtyFlags & 0xecL;
        // checkIcon shows only on the Folder tab while selectAll is true.
        if (folderChanged == 0L || !isFolderTab) {
            selectAll = false;
        }
        long batchChanged = dirtyFlags & 0xe8L;
        // firstIcon shows only on the Video tab with batch enabled.
        if (batchChanged == 0L || !isVideoTab) {
            batchEnabled = false;
        }

        if (batchChanged != 0L) {
            firstIcon.setVisibility(VisibilityUtils.toVisibility(batchEnabled));
        }
        // 0x80 comes only from the initial -1 or from invalidateAll, so listeners, fixed icons and
        // text styles are applied once per full rebind. firstIcon gets id 3, secondIcon 1,
        // thumbnailIcon 5, checkIcon 2 and thirdIcon 4.
        if ((dirtyFlags & 0x80L) != 0L) {
            ViewBindingAdapterKt.setOnClick(firstIcon, clickCallback3);
            ViewBindingAdapterKt.setOnClick(this.secondIcon, clickCallback1);
            ImageView secondIcon = this.secondIcon;
            ImageBindingKt.setSrcCompat(secondIcon, AppCompatResources.getDrawable(secondIcon.getContext(), R.drawable.ic_second));
            ViewBindingAdapterKt.setOnClick(this.thumbnailIcon, clickCallback5);
            ImageView thumbnailIcon = this.thumbnailIcon;
            ImageBindingKt.setSrcCompat(thumbnailIcon, AppCompatResources.getDrawable(thumbnailIcon.getContext(), R.drawable.ic_thumbnail));
            TextStyleKt.applyH4BodyLargeMedium(titleText, true);
            TextStyleKt.applyH4BodyLargeMedium(subtitleText, true);
            ViewBindingAdapterKt.setOnClick(this.checkIcon, clickCallback2);
            ViewBindingAdapterKt.setOnClick(thirdIcon, clickCallback4);
        }
        // Header data from the first model: secondIcon follows isFolderLike and tabLayout follows
        // isCreateMode.
        if ((dirtyFlags & 0xa0L) != 0L) {
            this.secondIcon.setVisibility(VisibilityUtils.toVisibility(isFolderLike));
            TextViewBindingAdapter.setText(subtitleText, headerTitle);
            subtitleText.setVisibility(VisibilityUtils.toVisibility(hasHeader));
            tabLayout.setVisibility(VisibilityUtils.toVisibility(isCreateMode));
        }
        // Normal mode shows selectionLayout and passes true to the pager; Selection mode shows
        // overlayFrame instead.
        if ((dirtyFlags & 0xa2L) != 0L) {
            selectionLayout.setVisibility(VisibilityUtils.toVisibility(isNormalMode));
            overlayFrame.setVisibility(VisibilityUtils.toVisibility(isSelectionMode));
            ViewBindingAdapterKt.setViewPagerData(pager, null, 0, isNormalMode);
        }
        if ((dirtyFlags & 0xa1L) != 0L) {
            TextViewBindingAdapter.setText(titleText, countLabelValue);
        }
        if (folderChanged != 0L) {
            this.checkIcon.setVisibility(VisibilityUtils.toVisibility(selectAll));
        }
        if ((dirtyFlags & 0xb0L) != 0L) {
            ViewBindingAdapterKt.setSelectedState(thirdIcon, hasSelection);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(thirdIcon, selectionDrawable);
        }
        if (videoChanged != 0L) {
            thirdIcon.setVisibility(VisibilityUtils.toVisibility(showVideoControls));
            secondIndicator.setVisibility(VisibilityUtils.toVisibility(showVideoControls));
        }
    }

    public MediaItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, 0 to 4; the array entries are cast to the
        // view types that super holds.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[6], (android.widget.ImageView) bindings[2], (android.view.View) bindings[13], (android.widget.ImageView) bindings[8], (android.view.View) bindings[7]
            , (android.widget.FrameLayout) bindings[14], (com.google.android.material.tabs.TabLayout) bindings[3], (androidx.viewpager2.widget.ViewPager2) bindings[12]
            );
        // Clears the binding tags the layout placed on each view.
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.headerLayout = (android.widget.LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.selectionLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.selectionLayout.setTag(null);
        this.thumbnailIcon = (android.widget.ImageView) bindings[10];
        this.thumbnailIcon.setTag(null);
        this.titleText = (android.widget.TextView) bindings[11];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[4];
        this.subtitleText.setTag(null);
        this.checkIcon = (android.widget.ImageView) bindings[5];
        this.checkIcon.setTag(null);
        this.overlayFrame = (android.widget.FrameLayout) bindings[9];
        this.overlayFrame.setTag(null);
        this.thirdIcon.setTag(null);
        this.secondIndicator.setTag(null);
        this.tabLayout.setTag(null);
        this.pager.setTag(null);
        // Attaches this binding to the root view.
        setRootTag(root);
        // The ids 1 to 5 match the cases in onItemClick.
        this.clickCallback4 = new ClickListener(this, 4);
        this.clickCallback5 = new ClickListener(this, 5);
        this.clickCallback1 = new ClickListener(this, 1);
        this.clickCallback2 = new ClickListener(this, 2);
        this.clickCallback3 = new ClickListener(this, 3);
        // Runs last, once every view field is set, so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        boolean secondModelJavaLangObjectNull = false;
        // Reads secondModel once; while it is null a click does nothing. Id 1 forwards the
        // secondIcon click, 2 exits selection mode, 3 refreshes the child fragments, 4 selects all
        // items and 5 handles back.
        AssetContainerFragment secondModel = this.secondModel;
        secondModelJavaLangObjectNull = (secondModel) != (null);
        switch(sourceId) {
            case 1: {
                if(secondModelJavaLangObjectNull) {
                    secondModel.onSecondIconClick();
                }
                break;
            }
            case 2: {
                if(secondModelJavaLangObjectNull) {
                    secondModel.exitSelectionMode();
                }
                break;
            }
            case 3: {
                if(secondModelJavaLangObjectNull) {
                    secondModel.refreshChildFragments();
                }
                break;
            }
            case 4: {
                if(secondModelJavaLangObjectNull) {
                    secondModel.selectAllItems();
                }
                break;
            }
            case 5: {
                if(secondModelJavaLangObjectNull) {
                    secondModel.handleBackPress();
                }
                break;
            }
        }
    }
}
