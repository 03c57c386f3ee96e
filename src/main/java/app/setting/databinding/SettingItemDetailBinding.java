/*
 * Binds a layout to a VersionIntroBottomDialog presenter and a VersionIntroViewModel. The layout
 * has a title, a card, an image view, a surface view, action and close buttons and a list. Setters
 * and LiveData callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * swaps the flags out under the lock, re-reads just the sources whose bits are set, re-registers
 * their LiveData under local ids 0 to 7, and updates the matching views. Both buttons send clicks
 * through onClick to the presenter.
 */
package app.setting.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.display.TextStyleKt;
import app.bindings.ImageBindingKt;
import app.bindings.ViewBindingAdapterKt;
import app.player2.MediaItem;
import feedback.bean.VersionIntroBean;
import app.setting.callback.BindingClickListener;
import binding.BR;
import util.VisibilityUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.pelneren.moss.business.setting.impl.SettingRes;
import com.pelneren.moss.common.uikit.widget.ButtonBindingAdapters;
import com.pelneren.moss.common.uikit.widget.CommonButton;
import setting.intro.SettingItemModels;
import setting.intro.VersionIntroBottomDialog;
import setting.intro.VersionIntroViewModel;
import com.drakeet.multitype.MultiTypeAdapter;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SettingItemDetailBinding extends SettingBaseBinding implements BindingClickListener.ClickCallback {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 8 and 9 have ids but no binding tag, so mapBindings fills them by id. Slots 0 to 7 are
    // found by tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(SettingRes.id.content_layout, 8);
    sViewsWithIds.put(SettingRes.id.linear_layout, 9);
  }

  @Nullable
  public final View.OnClickListener clickListenerTwo;

  @Nullable
  public final View.OnClickListener clickListenerOne;

  @NonNull
  public final ConstraintLayout rootLayout;

  public SettingItemDetailBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public SettingItemDetailBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 8 is the local field count, matching the eight LiveData sources handled in
    // onFieldChange.
    super(bindingComponent, root, 8
        , (CommonButton) bindings[7]
        , (LinearLayout) bindings[9]
        , (ImageView) bindings[2]
        , (CardView) bindings[3]
        , (ImageView) bindings[5]
        , (SurfaceView) bindings[4]
        , (RecyclerView) bindings[6]
        , (ConstraintLayout) bindings[8]
        , (TextView) bindings[1]
    );
    this.actionButton.setTag(null);
    this.closeButton.setTag(null);
    this.cardView.setTag(null);
    this.avatarView.setTag(null);
    this.videoView.setTag(null);
    this.itemList.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    // The ids 2 and 1 come back as sourceId in onClick, which picks the presenter method.
    // executeBindings puts clickListenerTwo on the action button and clickListenerOne on the close
    // button.
    this.clickListenerTwo = new BindingClickListener(this, 2);
    this.clickListenerOne = new BindingClickListener(this, 1);
    invalidateAll();
  }

  /**
   * Bits 0x1 to 0x80 mark the eight LiveData sources (local ids 0 to 7). 0x100 marks the
   * presenter, 0x200 the view model and 0x400 full invalidation. 0x800 and 0x1000 are set only
   * inside executeBindings, for the false and true cases of the live toggle. The constructor's
   * invalidateAll replaces this all-ones start value with 0x400.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (BR.presenter == variableId) {
          setPresenter((VersionIntroBottomDialog) variable);
      } else 
      if (BR.viewModel == variableId) {
          setViewModel((VersionIntroViewModel) variable);
      } else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so pending bits are dropped. 0x400 is part of every mask that
        // guards a view update, so the next pass rewrites all views.
        mDirtyFlags = 0x400;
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Maps the local id given to updateLiveDataRegistration to its handler. Each handler sets the
    // bit 1 shifted left by that id, for example id 4 gives 0x10.
    switch(localFieldId) {
       case 0 :
          return onFlagOneChanged((LiveData<Boolean>)object, fieldId);
       case 1 :
          return onFlagTwoChanged((LiveData<Boolean>)object, fieldId);
       case 2 :
          return onTextChanged((LiveData<String>)object, fieldId);
       case 3 :
          return onFlagThreeChanged((LiveData<Boolean>)object, fieldId);
       case 4 :
          return onItemChanged((LiveData<MediaItem>)object, fieldId);
       case 5 :
          return onLiveToggleChanged((MutableLiveData<Boolean>)object, fieldId);
       case 6 :
          return onDetailChanged((LiveData<VersionIntroBean>)object, fieldId);
       case 7 :
          return onListChanged((LiveData<List<SettingItemModels.SettingItemModel>>)object, fieldId);
    }
    return false;
  }
  /**
   * Only a change of the whole value (BR.all) sets bit 0x1 and returns true; any other field id
   * returns false. The other seven handlers follow the same pattern with their own bit.
   */
  public final boolean onFlagOneChanged(LiveData<Boolean> object, int fieldId) {
    if (fieldId == BR.all) {
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  public final boolean onFlagTwoChanged(LiveData<Boolean> object, int fieldId) {
    if (fieldId == BR.all) {
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }
  public final boolean onTextChanged(LiveData<String> object, int fieldId) {
    if (fieldId == BR.all) {
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    return false;
  }
  public final boolean onFlagThreeChanged(LiveData<Boolean> object, int fieldId) {
    if (fieldId == BR.all) {
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    return false;
  }
  public final boolean onItemChanged(LiveData<MediaItem> object, int fieldId) {
    if (fieldId == BR.all) {
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }
    return false;
  }
  public final boolean onLiveToggleChanged(MutableLiveData<Boolean> object, int fieldId) {
    if (fieldId == BR.all) {
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }
    return false;
  }
  public final boolean onDetailChanged(LiveData<VersionIntroBean> object, int fieldId) {
    if (fieldId == BR.all) {
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }
    return false;
  }
  public final boolean onListChanged(LiveData<List<SettingItemModels.SettingItemModel>> object, int fieldId) {
    if (fieldId == BR.all) {
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Copying and clearing the flags in one locked step means changes that arrive during this pass
    // set fresh bits for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }

    final VersionIntroBottomDialog presenter = this.presenter;
    final VersionIntroViewModel viewModel = this.viewModel;
    // The adapter is read only when the presenter changed or on full invalidation (0x500).
    // Otherwise it stays null, and the same mask keeps setAdapter from applying it.
    final MultiTypeAdapter itemAdapterPresenter = (dirtyFlags & 0x500L) != 0 && presenter != null
            ? presenter.getAdapter() : null;
    boolean hasTitleValue;
    boolean hasContentValue;
    String titleValue;
    boolean titleNotEmpty;
    boolean liveToggleValue;
    String versionBeanDetailActionText;
    List items;
    String versionBeanIconUrl;

    // 0x6ff is the view model bit, full invalidation and all eight LiveData bits. If none is set,
    // each derived value keeps its default, and the view updates guarded by those bits are
    // skipped.
    if ((dirtyFlags & 0x6ffL) != 0) {
        if ((dirtyFlags & 0x601L) != 0) {
            final LiveData<Boolean> hasTitleLocal = viewModel != null ? viewModel.getHasTitle() : null;
            // Registration under local id 0 makes later changes reach onFlagOneChanged, and a null
            // view model clears it. safeUnbox turns a null Boolean into false.
            updateLiveDataRegistration(0, hasTitleLocal);
            hasTitleValue = ViewDataBinding.safeUnbox(hasTitleLocal != null ? hasTitleLocal.getValue() : null);
        } else {
            hasTitleValue = false;
        }
        if ((dirtyFlags & 0x602L) != 0) {
            final LiveData<Boolean> hasContentLocal = viewModel != null ? viewModel.getHasContent() : null;
            updateLiveDataRegistration(1, hasContentLocal);
            hasContentValue = ViewDataBinding.safeUnbox(hasContentLocal != null ? hasContentLocal.getValue() : null);
        } else {
            hasContentValue = false;
        }
        if ((dirtyFlags & 0x604L) != 0) {
            final LiveData<String> titleTitleLiveData = viewModel != null ? viewModel.getTitle() : null;
            updateLiveDataRegistration(2, titleTitleLiveData);
            titleValue = titleTitleLiveData != null ? titleTitleLiveData.getValue() : null;
            // A null title counts as not empty: isEmpty is taken as false and negated to true, so
            // the view is shown with no text. Only an empty string hides it.
            titleNotEmpty = !(titleValue != null ? titleValue.isEmpty() : false);
        } else {
            titleValue = null;
            titleNotEmpty = false;
        }
        // 0x638 covers the view model, full invalidation, introConfig (0x10), its live toggle
        // (0x20) and hasVideo (0x8). So a hasVideo change alone also re-reads the whole toggle
        // chain.
        long liveToggleFlags = dirtyFlags & 0x638L;
        if (liveToggleFlags != 0) {
            final LiveData<MediaItem> introConfig = viewModel != null ? viewModel.getIntroConfig() : null;
            updateLiveDataRegistration(4, introConfig);
            final MediaItem mediaItemIntroConfig = introConfig != null ? introConfig.getValue() : null;
            // The toggle lives inside the current MediaItem, so it is re-registered under id 5
            // each time introConfig is read. A null item registers null.
            final LiveData liveToggle = mediaItemIntroConfig != null ? mediaItemIntroConfig.getLiveToggle() : null;
            updateLiveDataRegistration(5, liveToggle);
            liveToggleValue = ViewDataBinding.safeUnbox(liveToggle != null ? (Boolean) liveToggle.getValue() : null);
            // bit 0x1000 marks that the video flag has to be read as well
            if (liveToggleFlags != 0) {
                if (liveToggleValue) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        } else {
            liveToggleValue = false;
        }
        if ((dirtyFlags & 0x640L) != 0) {
            final LiveData<VersionIntroBean> versionBeanDetailLiveData = viewModel != null ? viewModel.getVersionBean() : null;
            updateLiveDataRegistration(6, versionBeanDetailLiveData);
            final VersionIntroBean versionBeanDetail = versionBeanDetailLiveData != null ? versionBeanDetailLiveData.getValue() : null;
            if (versionBeanDetail != null) {
                versionBeanDetailActionText = versionBeanDetail.getActionText();
                versionBeanIconUrl = versionBeanDetail.getIconUrl();
            } else {
                versionBeanIconUrl = null;
                versionBeanDetailActionText = null;
            }
        } else {
            versionBeanIconUrl = null;
            versionBeanDetailActionText = null;
        }
        if ((dirtyFlags & 0x680L) != 0) {
            final LiveData<List<SettingItemModels.SettingItemModel>> itemsLiveData = viewModel != null ? viewModel.getItems() : null;
            updateLiveDataRegistration(7, itemsLiveData);
            items = itemsLiveData != null ? itemsLiveData.getValue() : null;
        } else {
            items = null;
        }
    } else {
        liveToggleValue = false;
        titleValue = null;
        hasTitleValue = false;
        hasContentValue = false;
        versionBeanDetailActionText = null;
        titleNotEmpty = false;
        items = null;
        versionBeanIconUrl = null;
    }
    boolean hasVideoLocalLiveDataValue;
    // 0x1000 is set above only when the toggle was read and true. Only then is hasVideo read and
    // registered under id 3.
    if ((dirtyFlags & 0x1000L) != 0) {
        final LiveData<Boolean> hasVideoLocal = viewModel != null ? viewModel.getHasVideo() : null;
        updateLiveDataRegistration(3, hasVideoLocal);
        hasVideoLocalLiveDataValue = ViewDataBinding.safeUnbox(hasVideoLocal != null ? hasVideoLocal.getValue() : null);
    } else {
        hasVideoLocalLiveDataValue = false;
    }
    long liveToggleFlags = dirtyFlags & 0x638L;
    // The image view shows only when the toggle and hasVideo are both true. A false or unread
    // toggle forces false. Example: toggle true and hasVideo null gives safeUnbox false, so the
    // view is hidden.
    if (liveToggleFlags == 0 || !liveToggleValue) {
        hasVideoLocalLiveDataValue = false;
    }

    // The listeners and the title text style depend on no variable, so they are applied only on
    // full invalidation.
    if ((dirtyFlags & 0x400L) != 0) {
        this.actionButton.setOnClickListener(clickListenerTwo);
        this.closeButton.setOnClickListener(clickListenerOne);
        TextStyleKt.applyH4BodyLargeMedium(this.titleView, true);
    }
    if ((dirtyFlags & 0x640L) != 0) {
        ButtonBindingAdapters.bindText(this.actionButton, versionBeanDetailActionText);
        ImageBindingKt.loadImage(this.avatarView, versionBeanIconUrl, null, null, false, false, false, false, null, 0,
                null, 0, 0.0F, false, false, false, null, null, null, false);
    }
    if ((dirtyFlags & 0x602L) != 0) {
        this.cardView.setVisibility(VisibilityUtils.toVisibility(hasContentValue));
    }
    // Same 0x638 condition as the toggle read, so the image visibility is rewritten whenever any
    // link of the toggle chain or hasVideo changed.
    if (liveToggleFlags != 0) {
        this.avatarView.setVisibility(VisibilityUtils.toVisibility(hasVideoLocalLiveDataValue));
    }
    if ((dirtyFlags & 0x601L) != 0) {
        this.videoView.setVisibility(VisibilityUtils.toVisibility(hasTitleValue));
    }
    if ((dirtyFlags & 0x500L) != 0) {
        // Runs before setListData (0x680), so in a pass where both apply, the list is set after
        // the adapter is in place.
        this.itemList.setAdapter(itemAdapterPresenter);
    }
    if ((dirtyFlags & 0x680L) != 0) {
        ViewBindingAdapterKt.setListData(this.itemList, items);
    }
    if ((dirtyFlags & 0x604L) != 0) {
        TextViewBindingAdapter.setText(this.titleView, titleValue);
        this.titleView.setVisibility(VisibilityUtils.toVisibility(titleNotEmpty));
    }
  }

  @Override
  public final void onClick(int sourceId , android.view.View callbackArg_0) {
    // sourceId 2 comes from the action button and 1 from the close button. With no presenter set,
    // a click does nothing.
    if (sourceId == 2) {
        final VersionIntroBottomDialog presenter = this.presenter;
        final boolean dismissListenerNotNull = presenter != null;
        if (dismissListenerNotNull) {
          presenter.onActionButtonClick();
        }
    } else if (sourceId == 1) {
        final VersionIntroBottomDialog clickListenerDirtyPresenter = this.presenter;
        final boolean clickListenerDirtyPresenterNotNull = clickListenerDirtyPresenter != null;
        if (clickListenerDirtyPresenterNotNull) {
          clickListenerDirtyPresenter.onCloseClick();
        }
    }
  }

  @Override
  public void setPresenter(@Nullable VersionIntroBottomDialog presenter) {
    // Bit 0x100 falls only in the 0x500 mask, so a new presenter just replaces the list adapter.
    // Clicks read this.presenter at click time and need no rebind.
    this.presenter = presenter;
    synchronized(this) {
        mDirtyFlags |= 0x100;
    }
    notifyPropertyChanged(BR.presenter);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable VersionIntroViewModel viewModel) {
    // Bit 0x200 is in every LiveData mask. A new view model therefore makes the next pass re-fetch
    // and re-register its LiveData, replacing the registrations made for the old one.
    this.viewModel = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x200;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }
}
