/*
 * Drives the generating card from a TipData item whose properties are LiveData. Slots 0–8, 10 and
 * 11 each observe one of those LiveData, and slot 9 belongs to the included header binding. A
 * change notification sets that slot's bit in mDirtyFlags, while setting the item data, the view
 * model or calling invalidateAll sets a higher bit. executeBindings takes and clears the flags,
 * then re-reads and re-registers only the LiveData whose slot bit, the item bit or the
 * full-refresh bit is set. It updates the matching views and then runs the header's pending
 * bindings. Clicks on the card and on the secondary card go to the current view model.
 */
package app.detail.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.pelneren.moss.business.detail.impl.R;
import com.pelneren.moss.common.ui.view.AdaptWidthImageView;

import app.bindings.BindingCallback;
import app.bindings.ImageBindingKt;
import app.bindings.ViewBindingAdapterKt;
import app.detail.TipViewModel;
import app.detail.TipViewModel.TipData;
import app.detail.launch.BR;
import app.ui.display.TextStyleKt;

import app.detail.callback.ClickCallback;
import util.VisibilityUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DetailTipBindingImpl extends DetailTipBinding implements ClickCallback.Listener {

  @Nullable
  public static final IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // the tip type item layout is included at binding index 9 of the root
    sIncludes = new ViewDataBinding.IncludedLayouts(14);
    sIncludes.setIncludes(
        0
        , new String[] {"detail_tip_type_item"}
        , new int[] {9}
        , new int[] {R.layout.detail_tip_type_item});
    // Views that have ids but no bound values get fixed slots 10–13, after slots 0–8 and the
    // include at 9.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cover, 10);
    sViewsWithIds.put(R.id.container, 11);
    sViewsWithIds.put(R.id.badge, 12);
    sViewsWithIds.put(R.id.caption, 13);
  }

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @Nullable
  public final BindingCallback callback1;

  @Nullable
  public final BindingCallback callback2;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AdaptWidthImageView coverImage;

  /**
   * Bit 1 << n tracks local field slot n for n from 0 to 11 (0x1 to 0x800); 0x1000 is item data,
   * 0x2000 the view model, 0x4000 a full refresh. The initial -1 marks everything pending until
   * the constructor's invalidateAll.
   */
  public long mDirtyFlags = -1L;

  public DetailTipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // Fourteen slots, matching the indexes 0–13 the next constructor reads.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  public DetailTipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Twelve local field slots, one for each id from 0 to 11 that onFieldChange handles.
    super(bindingComponent, root, 12
        , (androidx.cardview.widget.CardView) bindings[7]
        , (android.widget.ImageView) bindings[10]
        , (ImageTitleBinding) bindings[9]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ProgressBar) bindings[2]
        , (android.widget.FrameLayout) bindings[11]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (androidx.cardview.widget.CardView) bindings[8]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.TextView) bindings[13]
        );
    this.cardRoot.setTag(null);
    // Makes this binding the header's container, so rebind requests raised by the header are
    // routed through this binding.
    setContainedBinding(this.headerBinding);
    this.loadingAnimation = (com.airbnb.lottie.LottieAnimationView) bindings[4];
    this.loadingAnimation.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.coverImage = (com.pelneren.moss.common.ui.view.AdaptWidthImageView) bindings[1];
    this.coverImage.setTag(null);
    this.icon.setTag(null);
    this.progressBar.setTag(null);
    this.title.setTag(null);
    this.subtitle.setTag(null);
    this.secondaryCard.setTag(null);
    setRootTag(root);
    this.callback1 = new ClickCallback(this, 1);
    this.callback2 = new ClickCallback(this, 2);
    // Called last so both callbacks exist before the first rebind is scheduled.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // The header keeps its own flags, so work pending there counts as pending here.
    if (headerBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces rather than ORs the flags: every mask in executeBindings includes 0x4000, so
        // this bit alone runs every branch.
        mDirtyFlags = 0x4000L;
    }
    // Refreshes the header in the same call so a full refresh reaches its views as well.
    headerBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object _mLocalFieldObject, int fieldId) {
    // Dispatch is by slot number only. Slot 0 holds itemData.loadingVisible, slot 1 the cover URL,
    // slot 2 hasTitle, and so on up to slot 11 tipTypeVisible, as registered in executeBindings.
    // Slot 9 is the header binding, and the handler names do not change which LiveData a slot
    // watches.
    switch (localFieldId) {
        case 0 :
            return onChangeSelected(((LiveData<java.lang.Boolean>) _mLocalFieldObject), fieldId);
        case 1 :
            return onChangeTitle(((LiveData<java.lang.String>) _mLocalFieldObject), fieldId);
        case 2 :
            return onChangeEnabled(((MediatorLiveData<java.lang.Boolean>) _mLocalFieldObject), fieldId);
        case 3 :
            return onChangeFavorite(((LiveData<java.lang.Boolean>) _mLocalFieldObject), fieldId);
        case 4 :
            return onChangeExpanded(((LiveData<java.lang.Boolean>) _mLocalFieldObject), fieldId);
        case 5 :
            return onChangeLoading(((LiveData<java.lang.Boolean>) _mLocalFieldObject), fieldId);
        case 6 :
            return onChangeTipCount(((MediatorLiveData<java.lang.Integer>) _mLocalFieldObject), fieldId);
        case 7 :
            return onChangeSubtitle(((LiveData<java.lang.String>) _mLocalFieldObject), fieldId);
        case 8 :
            return onChangeTipText(((LiveData<java.lang.String>) _mLocalFieldObject), fieldId);
        case 9 :
            return onChangeHeaderBinding(((ImageTitleBinding) _mLocalFieldObject), fieldId);
        case 10 :
            return onChangeSecondaryVisible(((LiveData<java.lang.Boolean>) _mLocalFieldObject), fieldId);
        case 11 :
            return onChangeBadgeVisible(((LiveData<java.lang.Boolean>) _mLocalFieldObject), fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // BR.viewModel goes to setViewModel here; unknown ids return false.
    if (BR.itemData == variableId) {
      setItemData((TipData) variable);
    } else if (BR.viewModel == variableId) {
      setViewModel((TipViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable TipViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x2000 is in no mask of executeBindings, so the view model is read only when a click
      // arrives.
      mDirtyFlags |= 0x2000L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }
  @Override
  public void setItemData(@Nullable TipData ItemData) {
    this.mItemData = ItemData;
    synchronized(this) {
      // 0x1000 is part of every item-derived mask, so new item data re-reads and re-registers all
      // eleven LiveData on the next pass.
      mDirtyFlags |= 0x1000L;
    }
    notifyPropertyChanged(BR.itemData);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy and clear under the lock, so a change arriving during this pass sets a bit for the
      // next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TipData itemData = mItemData;
    boolean itemDataLoadingVisible = false;
    java.lang.String itemDataCover = null;
    boolean itemDataHasTitle = false;
    boolean itemDataHasSecondary = false;
    boolean itemDataHasIcon = false;
    boolean itemDataProgressVisible = false;
    int itemDataProgress = 0;
    java.lang.String itemDataSubtitle = null;
    java.lang.String itemDataTitle = null;
    boolean itemDataCardVisible = false;
    int tipTypeVisibility = 0;

    // 0x5dff is every slot bit except the header's 0x200, plus the item bit (0x1000) and the
    // full-refresh bit (0x4000). A change to only the header or only the view model skips every
    // read.
    if ((dirtyFlags & 0x5dffL) != 0) {


        // Example: if only the loadingVisible LiveData changed, dirtyFlags is 0x1, so only this
        // block and the loadingAnimation update run. A dirtyFlags of 0x1000 or 0x4000 runs every
        // block.
        if ((dirtyFlags & 0x5001L) != 0) {
            LiveData<java.lang.Boolean> loadingVisible = null;
                if (itemData != null) {
                    // read itemData.loadingVisible
                    loadingVisible = itemData.getLoadingVisible();
                }
            // Re-registering moves slot 0's observer to the current item's LiveData; passing null
            // when there is no item removes the observer.
            updateLiveDataRegistration(0, loadingVisible);


            // safeUnbox turns a null LiveData or an unset value into false, so a missing item
            // binds as not visible.
            itemDataLoadingVisible = ViewDataBinding.safeUnbox(loadingVisible != null ? loadingVisible.getValue() : null);
        }
        if ((dirtyFlags & 0x5002L) != 0) {
            LiveData<java.lang.String> cover = null;
                if (itemData != null) {
                    // read itemData.cover
                    cover = itemData.getCoverUrl();
                }
            updateLiveDataRegistration(1, cover);


            // A null cover URL is kept as null and passed to loadImage unchanged.
            itemDataCover = cover != null ? cover.getValue() : null;
        }
        if ((dirtyFlags & 0x5004L) != 0) {
            LiveData<java.lang.Boolean> hasTitle = null;
                if (itemData != null) {
                    // read itemData.hasTitle
                    hasTitle = itemData.getHasTitle();
                }
            updateLiveDataRegistration(2, hasTitle);


            itemDataHasTitle = ViewDataBinding.safeUnbox(hasTitle != null ? hasTitle.getValue() : null);
        }
        if ((dirtyFlags & 0x5008L) != 0) {
            LiveData<java.lang.Boolean> hasSecondary = null;
                if (itemData != null) {
                    // read itemData.hasSecondary
                    hasSecondary = itemData.getHasSecondary();
                }
            updateLiveDataRegistration(3, hasSecondary);


            itemDataHasSecondary = ViewDataBinding.safeUnbox(hasSecondary != null ? hasSecondary.getValue() : null);
        }
        if ((dirtyFlags & 0x5010L) != 0) {
            LiveData<java.lang.Boolean> hasIcon = null;
                if (itemData != null) {
                    // read itemData.hasIcon
                    hasIcon = itemData.getHasIcon();
                }
            updateLiveDataRegistration(4, hasIcon);


            itemDataHasIcon = ViewDataBinding.safeUnbox(hasIcon != null ? hasIcon.getValue() : null);
        }
        if ((dirtyFlags & 0x5020L) != 0) {
            LiveData<java.lang.Boolean> progressVisible = null;
                if (itemData != null) {
                    // read itemData.progressVisible
                    progressVisible = itemData.getProgressVisible();
                }
            updateLiveDataRegistration(5, progressVisible);


            itemDataProgressVisible = ViewDataBinding.safeUnbox(progressVisible != null ? progressVisible.getValue() : null);
        }
        if ((dirtyFlags & 0x5040L) != 0) {
            LiveData<java.lang.Integer> progress = null;
                if (itemData != null) {
                    // read itemData.progress
                    progress = itemData.getProgress();
                }
            updateLiveDataRegistration(6, progress);


            // A null progress value unboxes to 0.
            itemDataProgress = ViewDataBinding.safeUnbox(progress != null ? progress.getValue() : null);
        }
        if ((dirtyFlags & 0x5080L) != 0) {
            LiveData<java.lang.String> subtitle = null;
                if (itemData != null) {
                    // read itemData.subtitle
                    subtitle = itemData.getSubtitle();
                }
            updateLiveDataRegistration(7, subtitle);


            itemDataSubtitle = subtitle != null ? subtitle.getValue() : null;
        }
        if ((dirtyFlags & 0x5100L) != 0) {
            LiveData<java.lang.String> title = null;
                if (itemData != null) {
                    // read itemData.title
                    title = itemData.getTitle();
                }
            updateLiveDataRegistration(8, title);


            itemDataTitle = title != null ? title.getValue() : null;
        }
        if ((dirtyFlags & 0x5400L) != 0) {
            LiveData<java.lang.Boolean> cardVisible = null;
                if (itemData != null) {
                    // read itemData.cardVisible
                    cardVisible = itemData.getCardVisible();
                }
            updateLiveDataRegistration(10, cardVisible);


            itemDataCardVisible = ViewDataBinding.safeUnbox(cardVisible != null ? cardVisible.getValue() : null);
        }
        // Kept in a local so the branch test and the later visibility update use the same masked
        // value.
        long tipTypeDirtyFlags = dirtyFlags & 0x5800L;
        if (tipTypeDirtyFlags != 0) {
            LiveData<java.lang.Boolean> tipTypeVisible = null;
                if (itemData != null) {
                    // read itemData.tipTypeVisible
                    tipTypeVisible = itemData.getTipTypeVisible();
                }
            updateLiveDataRegistration(11, tipTypeVisible);


            boolean itemDataTipTypeVisible = ViewDataBinding.safeUnbox(tipTypeVisible != null ? tipTypeVisible.getValue() : null);
            if (tipTypeDirtyFlags != 0) {
                dirtyFlags |= itemDataTipTypeVisible ? 0x10000L : 0x8000L;
            }

            // read itemData.tipTypeVisible ? View.VISIBLE : View.GONE
            tipTypeVisibility = itemDataTipTypeVisible ? View.VISIBLE : View.GONE;
        }
    }
    // Each view update below uses the same mask as the value it reads, so a view is written only
    // when its source may have changed.
    if ((dirtyFlags & 0x5400L) != 0) {

        this.cardRoot.setVisibility(VisibilityUtils.toVisibility(itemDataCardVisible));
    }
    if ((dirtyFlags & 0x4000L) != 0) {

        // Callbacks and the title's text style never vary with the data, so they are applied only
        // on a full refresh.
        ViewBindingAdapterKt.setCallback(this.cardRoot, this.callback1);
        TextStyleKt.applyH7BodyXSmallRegular(this.title, true);
        ViewBindingAdapterKt.setCallback(this.secondaryCard, this.callback2);
    }
    if ((dirtyFlags & 0x5800L) != 0) {

        // The header root gets View.VISIBLE or View.GONE directly, unlike the other views, which
        // go through VisibilityUtils.
        this.headerBinding.getRoot().setVisibility(tipTypeVisibility);
    }
    if ((dirtyFlags & 0x5002L) != 0) {

        // The cover URL goes in the second argument, and the corner radius is 0; with no item data
        // this passes null.
        ImageBindingKt.loadImage(this.coverImage, itemDataCover, null, null, false, false, false, false,
                null, 0, null, 0, 0.0f, false, false, false, null, null, null, false);
    }
    if ((dirtyFlags & 0x5001L) != 0) {

        this.loadingAnimation.setVisibility(VisibilityUtils.toVisibility(itemDataLoadingVisible));
    }
    if ((dirtyFlags & 0x5010L) != 0) {

        this.icon.setVisibility(VisibilityUtils.toVisibility(itemDataHasIcon));
    }
    if ((dirtyFlags & 0x5040L) != 0) {

        // The progress value (slot 6) and the bar's visibility (slot 5) have separate bits, so
        // either can update without the other.
        this.progressBar.setProgress(itemDataProgress);
    }
    if ((dirtyFlags & 0x5020L) != 0) {

        this.progressBar.setVisibility(VisibilityUtils.toVisibility(itemDataProgressVisible));
    }
    if ((dirtyFlags & 0x5100L) != 0) {

        // The title text comes from slot 8, while the title's visibility below comes from slot 2.
        TextViewBindingAdapter.setText(this.title, itemDataTitle);
    }
    if ((dirtyFlags & 0x5004L) != 0) {

        this.title.setVisibility(VisibilityUtils.toVisibility(itemDataHasTitle));
    }
    if ((dirtyFlags & 0x5080L) != 0) {

        TextViewBindingAdapter.setText(this.subtitle, itemDataSubtitle);
    }
    if ((dirtyFlags & 0x5008L) != 0) {

        this.secondaryCard.setVisibility(VisibilityUtils.toVisibility(itemDataHasSecondary));
    }
    // Runs the header's pending bindings in the same pass, after this layout's own views.
    ViewDataBinding.executeBindingsOn(this.headerBinding);
  }

  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    TipViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // Source ids match the ClickCallback ids: 1 is cardRoot, 2 is secondaryCard. When no view
    // model is set, the click is dropped.
    switch(sourceId) {
      case 1: {
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onCardClick();
        }
        break;
      }
      case 2: {
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onSecondaryCardClick();
        }
        break;
      }
    }
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // LiveData registered by data binding is observed through the lifecycle owner, so the header
    // is given the same owner as this binding.
    headerBinding.setLifecycleOwner(lifecycleOwner);
  }
  public final boolean onChangeSelected(LiveData<java.lang.Boolean> HeaderBindingSelected, int fieldId) {
    // Only BR._all, the id LiveData change notifications use, marks the slot; any other field id
    // is ignored and returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 1, the cover URL LiveData; its 0x2 bit reloads coverImage.
   */
  public final boolean onChangeTitle(LiveData<java.lang.String> HeaderBindingTitle, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeEnabled(MediatorLiveData<java.lang.Boolean> HeaderBindingEnabled, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeFavorite(LiveData<java.lang.Boolean> HeaderBindingFavorite, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeExpanded(LiveData<java.lang.Boolean> HeaderBindingExpanded, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeLoading(LiveData<java.lang.Boolean> itemDataLoading, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 6, the progress LiveData; 0x40 updates the progress bar's value.
   */
  public final boolean onChangeTipCount(MediatorLiveData<java.lang.Integer> itemDataTipCount, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeSubtitle(LiveData<java.lang.String> itemDataSubtitle, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeTipText(LiveData<java.lang.String> itemDataTipText, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 9, the included header; 0x200 keeps hasPendingBindings true until the next pass clears
   * the flags.
   */
  public final boolean onChangeHeaderBinding(ImageTitleBinding HeaderBinding, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 10, itemData.cardVisible; 0x400 drives cardRoot visibility.
   */
  public final boolean onChangeSecondaryVisible(LiveData<java.lang.Boolean> itemDataSecondaryVisible, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 11, itemData.tipTypeVisible; 0x800 drives the header root's visibility.
   */
  public final boolean onChangeBadgeVisible(LiveData<java.lang.Boolean> itemDataBadgeVisible, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }
}
