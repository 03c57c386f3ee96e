/*
 * Turns the item state's seven LiveData values into view updates on the error card and forwards
 * three click sources to the view model. Each setter or LiveData change ORs a bit into mDirtyFlags
 * and requests a rebind. executeBindings then reads and clears those bits under the instance lock,
 * refetches only the affected values and pushes them to the views. Bits 0x1 to 0x40 belong to
 * LiveData slots 0 to 6, 0x80 to setItemState, 0x100 to setViewModel and 0x200 to invalidateAll,
 * which also runs the click and text style setup. Clicks arrive in _internalCallbackOnClick by
 * source id.
 */
package app.detail.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.pelneren.moss.business.detail.impl.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bindings.BindingCallback;
import app.bindings.ViewBindingAdapterKt;
import util.VisibilityUtils;
import app.ui.display.TextStyleKt;
import app.detail.TipViewModel;
import app.detail.TipViewModel.TipData;
import app.detail.launch.BR;
import app.detail.callback.ClickCallback;

public class DetailPanelBindingImpl extends DetailPanelBinding implements ClickCallback.Listener {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
      static {
      // contentLayout has an id but no binding expression, so it is found by id and placed in slot
      // 6 of the seven-element bindings array.
      sViewsWithIds.put(R.id.contentLayout, 6);
    }

  @NonNull
  public final ConstraintLayout backgroundLayout;

  @NonNull
  public final ImageView backgroundImage;

  @Nullable
  public final BindingCallback coverClickListener;

  @Nullable
  public final BindingCallback closeClickListener;

  @Nullable
  public final BindingCallback playClickListener;

  /**
   * Starts with every bit set. The constructor's invalidateAll replaces it with 0x200 before the
   * first pass.
   */
  public long mDirtyFlags = -1L;

  public DetailPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent,root,mapBindings(bindingComponent,root,7,sIncludes,sViewsWithIds));
  }

  public DetailPanelBindingImpl(DataBindingComponent bindingComponent,View root,Object[] bindings) {
    // Slots do not follow field order: 0 is the root backgroundLayout, 1 backgroundImage, 2
    // coverImage, 3 titleText, 4 secondaryButton, 5 primaryButton and 6 contentLayout.
    super(bindingComponent,root,7,(MaterialButton) bindings[5],(MaterialButton) bindings[4],(ConstraintLayout) bindings[6],(ImageView) bindings[2],(TextView) bindings[3]);
    // The tags only served to locate the views for the bindings array, so they are cleared once
    // the views are stored. contentLayout was found by id and is left as is.
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    this.coverImage.setTag(null);
    this.backgroundLayout = (ConstraintLayout) bindings[0];
    this.backgroundLayout.setTag(null);
    this.backgroundImage = (ImageView) bindings[1];
    this.backgroundImage.setTag(null);
    this.titleText.setTag(null);
    // Attaches this binding to the root view so it can be looked up from that view later.
    setRootTag(root);
    // listeners
    this.coverClickListener = new ClickCallback(this,1);
    this.closeClickListener = new ClickCallback(this,3);
    this.playClickListener = new ClickCallback(this,2);
    // Schedules the first full pass. Without it, no view would get its initial values, click
    // callbacks or text styles.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    // The snapshot and reset happen under the lock, so a change arriving while views are updated
    // sets fresh bits for another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelEnabledGetValue = false;
    LiveData<String> titleLiveData;
    Drawable viewModelCoverGetValue;
    boolean viewModelVisibleGetValue;
    LiveData<Boolean> viewModelVisibleLiveData;
    String viewModelSubtitleGetValue;
    LiveData<String> viewModelSubtitleLiveData;
    boolean viewModelLoadingGetValue;
    String viewModelNameGetValue;
    LiveData<String> viewModelNameLiveData;
    float viewModelEnabledViewAlpha;
    LiveData<Drawable> viewModelCoverLiveData;
    LiveData<Boolean> viewModelEnabledLiveData;
    LiveData<Boolean> viewModelLoadingLiveData;
    String viewModelTitleGetValue;
    TipData itemState = mItemState;
    // 767 is 0x200, 0x80 and all seven LiveData bits. Every view mask below is a subset of it, so
    // when none of these bits is set, no view is touched.
    if ((dirtyFlags & 767) != 0) {
      // 641 is 0x200, 0x80 and 0x1, so the enabled value is refetched after invalidateAll, a new
      // item state or an enabled change. The six blocks that follow use the same pattern with
      // their own bit.
      if ((dirtyFlags & 641) != 0) {
        if (itemState != null) {
          viewModelEnabledLiveData = itemState.getEnabled();
        }
        else {
          viewModelEnabledLiveData = null;
        }
        // Points slot 0 at the current LiveData, dropping the observer on any previous one, so
        // later changes reach onFieldChange case 0. Null removes the observation.
        updateLiveDataRegistration(0, viewModelEnabledLiveData);
        // safeUnbox turns a missing LiveData or a null value into false.
        boolean viewModelEnabledDerived = ViewDataBinding.safeUnbox(viewModelEnabledLiveData != null ? viewModelEnabledLiveData.getValue() : null);if ((dirtyFlags & 641) != 0) {
          if (viewModelEnabledDerived) {
            dirtyFlags |= 2048;
          }
          else  {
            dirtyFlags |= 1024;
          }
        }
        viewModelEnabledGetValue = viewModelEnabledDerived;
        // Example: enabled true gives alpha 1.0, while false, null or no item state gives 0.4.
        viewModelEnabledViewAlpha = viewModelEnabledDerived ? 1.0f : 0.4f;
      }
      else  {
        viewModelEnabledGetValue = false;
        // This 0.0 never reaches the button, because the alpha is applied only under the same 641
        // mask.
        viewModelEnabledViewAlpha = 0.0f;
      }
      if ((dirtyFlags & 642) != 0) {
        if (itemState != null) {
          titleLiveData = itemState.getTitle();
        }
        else {
          titleLiveData = null;
        }
        updateLiveDataRegistration(1, titleLiveData);
        if (titleLiveData != null) {
          viewModelTitleGetValue = titleLiveData.getValue();
        }
        else  {
          viewModelTitleGetValue = null;
        }
      }
      else  {
        viewModelTitleGetValue = null;
      }
      if ((dirtyFlags & 644) != 0) {
        if (itemState != null) {
          viewModelNameLiveData = itemState.getName();
        }
        else {
          viewModelNameLiveData = null;
        }
        updateLiveDataRegistration(2, viewModelNameLiveData);
        if (viewModelNameLiveData != null) {
          viewModelNameGetValue = viewModelNameLiveData.getValue();
        }
        else  {
          viewModelNameGetValue = null;
        }
      }
      else  {
        viewModelNameGetValue = null;
      }
      if ((dirtyFlags & 648) != 0) {
        if (itemState != null) {
          viewModelCoverLiveData = itemState.getCover();
        }
        else  {
          viewModelCoverLiveData = null;
        }
        updateLiveDataRegistration(3, viewModelCoverLiveData);
        if (viewModelCoverLiveData != null) {
          viewModelCoverGetValue = viewModelCoverLiveData.getValue();
        }
        else  {
          viewModelCoverGetValue = null;
        }
      }
      else  {
        viewModelCoverGetValue = null;
      }
      if ((dirtyFlags & 656) != 0) {
        if (itemState != null) {
          viewModelVisibleLiveData = itemState.getVisible();
        }
        else  {
          viewModelVisibleLiveData = null;
        }
        updateLiveDataRegistration(4, viewModelVisibleLiveData);
        viewModelVisibleGetValue = ViewDataBinding.safeUnbox(viewModelVisibleLiveData != null ? viewModelVisibleLiveData.getValue() : null);
      }
      else  {
        viewModelVisibleGetValue = false;
      }
      if ((dirtyFlags & 672) != 0) {
        if (itemState != null) {
          viewModelSubtitleLiveData = itemState.getSubtitle();
        }
        else  {
          viewModelSubtitleLiveData = null;
        }
        updateLiveDataRegistration(5, viewModelSubtitleLiveData);
        if (viewModelSubtitleLiveData != null) {
          viewModelSubtitleGetValue = viewModelSubtitleLiveData.getValue();
        }
        else  {
          viewModelSubtitleGetValue = null;
        }
      }
      else  {
        viewModelSubtitleGetValue = null;
      }
      if ((dirtyFlags & 704) != 0) {
        if (itemState != null) {
          viewModelLoadingLiveData = itemState.getLoading();
        }
        else {
          viewModelLoadingLiveData = null;
        }
        updateLiveDataRegistration(6, viewModelLoadingLiveData);
        boolean viewModelLoadingDerived = ViewDataBinding.safeUnbox(viewModelLoadingLiveData != null ? viewModelLoadingLiveData.getValue() : null);
        viewModelLoadingGetValue = viewModelLoadingDerived;
      }
      else  {
        viewModelLoadingGetValue = false;
      }
    }
    else  {
      // No relevant bit is set, so these defaults only satisfy definite assignment and are never
      // written to a view.
      viewModelLoadingGetValue = false;
      viewModelTitleGetValue = null;
      viewModelNameGetValue = null;
      viewModelSubtitleGetValue = null;
      viewModelCoverGetValue = null;
      viewModelEnabledViewAlpha = 0;
      viewModelEnabledGetValue = false;
      viewModelVisibleGetValue = false;
    }
    if ((dirtyFlags & 641) != 0) {
      // View.setAlpha exists from API 11. Older builds skip the alpha but still apply the enabled
      // state.
      if (getBuildSdkInt() >= 11) {
        this.primaryButton.setAlpha(viewModelEnabledViewAlpha);
      }
      ViewBindingAdapterKt.setEnabledState(this.primaryButton, viewModelEnabledGetValue);
    }
    if ((dirtyFlags & 644) != 0) {
      TextViewBindingAdapter.setText(this.primaryButton, viewModelNameGetValue);
    }
    // 0x200 is set only by invalidateAll, so a new item state or view model does not repeat this
    // block.
    if ((dirtyFlags & 512) != 0) {
      // one-time setup after invalidateAll: click callbacks and text styles
      ViewBindingAdapterKt.setClickCallback(this.primaryButton, this.closeClickListener);
      TextStyleKt.applyH6BodySmallRegular(this.primaryButton, true);
      ViewBindingAdapterKt.setClickCallback(this.secondaryButton, this.playClickListener);
      TextStyleKt.applyH6BodySmallRegular(this.secondaryButton, true);
      ViewBindingAdapterKt.setClickCallback(this.backgroundImage, this.coverClickListener);
      TextStyleKt.applyH7BodyXSmallRegular(this.titleText, true);
    }
    if ((dirtyFlags & 672) != 0) {
      TextViewBindingAdapter.setText(this.secondaryButton, viewModelSubtitleGetValue);
    }
    if ((dirtyFlags & 704) != 0) {
      // secondaryButton visibility follows the loading value. A null loading value counts as
      // false.
      this.secondaryButton.setVisibility(VisibilityUtils.toVisibility(viewModelLoadingGetValue));
    }
    if ((dirtyFlags & 648) != 0) {
      ImageViewBindingAdapter.setImageDrawable(this.coverImage, viewModelCoverGetValue);
    }
    if ((dirtyFlags & 656) != 0) {
      this.backgroundImage.setVisibility(VisibilityUtils.toVisibility(viewModelVisibleGetValue));
    }
    if ((dirtyFlags & 642) != 0) {
      TextViewBindingAdapter.setText(this.titleText, viewModelTitleGetValue);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns instead of ORing, because 0x200 is in every view mask, so any pending LiveData
      // bits are covered anyway.
      mDirtyFlags = 512;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any bit counts, including 0x100 from setViewModel, even though no view depends on it.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match those given to updateLiveDataRegistration. A true result makes the base
    // class schedule a rebind, and unknown slots return false.
    switch (localFieldId) {
    case 0: {
      return onChangeEnabled((LiveData<Boolean>) object, fieldId);
    }
    case 1: {
      return onChangeTitle((LiveData<String>) object, fieldId);
    }
    case 2: {
      return onChangeName((LiveData<String>) object, fieldId);
    }
    case 3: {
      return onChangeCover((LiveData<Drawable>) object, fieldId);
    }
    case 4: {
      return onChangeVisible((LiveData<Boolean>) object, fieldId);
    }
    case 5: {
      return onChangeSubtitle((LiveData<String>) object, fieldId);
    }
    case 6: {
      return onChangeLoading((LiveData<Boolean>) object, fieldId);
    }
    }
    return false;
  }

  public final boolean onChangeEnabled(LiveData<Boolean> ViewModelEnabled,
      int fieldId) {
    // LiveData changes arrive as BR._all. Marking only 0x1 makes the next pass refetch just the
    // enabled value and update only the primary button's alpha and enabled state.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  private boolean onChangeTitle(LiveData<String> ViewModelTitle, int fieldId) {
    // 0x2 reruns only the titleText block.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }

  public final boolean onChangeName(LiveData<String> ViewModelName, int fieldId) {
    // 0x4 reruns only the primary button text.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
        }
        return true;
    }
    return false;
  }

  public final boolean onChangeCover(LiveData<Drawable> ViewModelCover,
      int fieldId) {
    // 0x8 reruns only the cover drawable.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
        }
        return true;
    }
    return false;
  }

  public final boolean onChangeVisible(LiveData<Boolean> ViewModelVisible,
      int fieldId) {
    // 0x10 reruns only the background image visibility.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
        }
        return true;
    }
    return false;
  }

  public final boolean onChangeSubtitle(LiveData<String> ViewModelSubtitle,
      int fieldId) {
    // 0x20 reruns only the secondary button text.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
        }
        return true;
    }
    return false;
  }

  public final boolean onChangeLoading(LiveData<Boolean> ViewModelLoading,
      int fieldId) {
    // 0x40 reruns only the secondary button visibility.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
        }
        return true;
    }
    return false;
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // The view model is read at click time, so one set after binding still takes effect. With none
    // set, clicks do nothing.
    TipViewModel viewModel = mViewModel;
    switch(sourceId) {
      case 1: {
        if (viewModel != null) {
          viewModel.onCoverClick();
        }
        break;
      }
      case 2: {
        if (viewModel != null) {
          viewModel.onPlayClick();
        }
        break;
      }
      case 3: {
        if (viewModel != null) {
          viewModel.onCloseClick();
        }
        break;
      }
    }
  }
  @Override
  public void setItemState(@Nullable TipData itemState) {
    this.mItemState = itemState;
    synchronized(this) {
      // 0x80 is in every per-value mask, so all seven LiveData are refetched and re-registered. A
      // null item state drops every observation and resets the views to null, false or 0.4 alpha.
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(BR.itemState);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable TipViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // 0x100 is in no mask of executeBindings, so no view changes. The new view model is used
      // only when a click is handled.
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for any id other than itemState or viewModel and leaves both untouched. A
    // value of the wrong type fails on the cast.
    boolean variableSet = true;
    if (BR.itemState == variableId) {
      setItemState((TipData) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((TipViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
