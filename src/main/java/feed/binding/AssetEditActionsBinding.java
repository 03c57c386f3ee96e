/*
 * Binds the asset edit actions panel, a content row of five included action items driven by a
 * ParamDraft view model. Each item's root gets a ClickListener with a numeric source id, and
 * onItemClick maps that id to a ParamDraft.Action sent to the current view model. executeBindings
 * observes the model's enabled and favorite LiveData in two slots. It dims the row when disabled,
 * swaps the favorite icon and label, and shows either add-to-folder and delete or
 * remove-from-folder depending on isInFolder. The lifecycle owner, invalidation and pending checks
 * are forwarded to all five included bindings, which are flushed at the end of each pass.
 */
package feed.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import app.bindings.BindingCallback;
import app.bindings.ViewBindingAdapterKt;
import app.feed.BR;
import asset.loader.ParamDraft;
import ui.listener.ClickListener;
import com.pelneren.moss.business.feed.impl.R;

public class AssetEditActionsBinding extends AbstractMediaItemBinding implements ClickListener.ClickHandler {

  @Nullable
  public static final IncludedLayouts INCLUDES;

  @Nullable
  public static final SparseIntArray VIEWS_WITH_IDS;

  static {
    // There are 8 binding slots in total. setIncludes(2, ...) places the five included action
    // items inside the view at index 2 (contentLayout) and assigns them slots 3 to 7, in the order
    // the constructor reads: download, favorite, add to folder, delete, remove from folder.
    INCLUDES = new IncludedLayouts(8);
    String[] layoutNames = new String[]{"asset_edit_action_item", "asset_edit_action_item", "asset_edit_action_item", "asset_edit_action_item", "asset_edit_action_item"};
    int[] indexes = new int[]{3, 4, 5, 6, 7};
    int[] layoutIds = new int[]{R.layout.asset_edit_action_item, R.layout.asset_edit_action_item, R.layout.asset_edit_action_item, R.layout.asset_edit_action_item, R.layout.asset_edit_action_item};
    INCLUDES.setIncludes(2, layoutNames, indexes, layoutIds);
    VIEWS_WITH_IDS = null;
  }

  public long dirtyFlags;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout topFrame;

  @Nullable
  public final AssetEditActionBinding downloadItem;

  @Nullable
  public final AssetEditActionBinding favoriteItem;

  @Nullable
  public final AssetEditActionBinding addToFolderItem;

  @Nullable
  public final AssetEditActionBinding deleteItem;

  @Nullable
  public final AssetEditActionBinding removeFromFolderItem;

  @Nullable
  public final BindingCallback deleteListener;

  @Nullable
  public final BindingCallback favoriteListener;

  @Nullable
  public final BindingCallback removeFromFolderListener;

  @Nullable
  public final BindingCallback addToFolderListener;

  @Nullable
  public final BindingCallback downloadListener;

  public AssetEditActionsBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 8, INCLUDES, VIEWS_WITH_IDS));
  }

  public AssetEditActionsBinding(DataBindingComponent component, View root, Object[] bindings) {
    // Two local fields: slot 0 is the enabled LiveData, slot 1 the favorite LiveData.
    super(component, root, 2);
    this.dirtyFlags = -1L;
    this.topFrame = (FrameLayout) bindings[0];
    this.topFrame.setTag(null);
    this.bottomFrame = (FrameLayout) bindings[1];
    this.bottomFrame.setTag(null);
    this.contentLayout = (LinearLayout) bindings[2];
    this.contentLayout.setTag(null);
    this.downloadItem = (AssetEditActionBinding) bindings[3];
    // Registers each included binding as a child of this one.
    this.setContainedBinding(this.downloadItem);
    this.favoriteItem = (AssetEditActionBinding) bindings[4];
    this.setContainedBinding(this.favoriteItem);
    this.addToFolderItem = (AssetEditActionBinding) bindings[5];
    this.setContainedBinding(this.addToFolderItem);
    this.deleteItem = (AssetEditActionBinding) bindings[6];
    this.setContainedBinding(this.deleteItem);
    this.removeFromFolderItem = (AssetEditActionBinding) bindings[7];
    this.setContainedBinding(this.removeFromFolderItem);
    this.setRootTag(root);
    // The source ids 1 to 5 are the cases onItemClick switches on, so changing one needs the
    // matching case changed too.
    this.deleteListener = new ClickListener(this, 4);
    this.favoriteListener = new ClickListener(this, 2);
    this.removeFromFolderListener = new ClickListener(this, 5);
    this.addToFolderListener = new ClickListener(this, 3);
    this.downloadListener = new ClickListener(this, 1);
    // Sets bit 8 and invalidates all five children, so the first pass installs the fixed icons,
    // labels and callbacks.
    this.invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    boolean handled;
    if (BR.viewModel == variableId) {
      this.setViewModel((ParamDraft) value);
      handled = true;
    } else {
      handled = false;
    }

    return handled;
  }

  @Override
  public final void onItemClick(int sourceId, View view) {
    // The view model is read at click time, so a click goes to whichever ParamDraft is current,
    // and with none set it is ignored. Example: tapping the delete row fires source id 4 and sends
    // ParamDraft.Action.Delete.
    switch (sourceId) {
      case 1:
        ParamDraft model = this.mViewModel;
        if (model != null) {
          model.onAction(ParamDraft.Action.Download);
          break;
        }
        break;
      case 2:
        model = this.mViewModel;
        if (model != null) {
          model.onAction(ParamDraft.Action.Favorite);
        }
        break;
      case 3:
        model = this.mViewModel;
        if (model != null) {
          model.onAction(ParamDraft.Action.AddToFolder);
        }
        break;
      case 4:
        model = this.mViewModel;
        if (model != null) {
          model.onAction(ParamDraft.Action.Delete);
        }
        break;
      case 5:
        model = this.mViewModel;
        if (model != null) {
          model.onAction(ParamDraft.Action.RemoveFromFolder);
        }
    }

  }

  @Override
  public void setViewModel(@Nullable ParamDraft viewModel) {
    // mViewModel is inherited, since it is not declared here. Bit 4 makes the next pass re-read
    // both LiveData, the favorite state and isInFolder.
    this.mViewModel = viewModel;
    synchronized (this) {
      this.dirtyFlags |= 4L;
    }

    this.notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  public final boolean onChangeViewModelEnabled(MutableLiveData<Boolean> enabledLive, int fieldId) {

    // Reached through onFieldChange slot 0; only BR._all sets bit 1.
    if (fieldId == BR._all) {
      synchronized (this) {
        this.dirtyFlags |= 1L;
      }
      return true;
    } else {
      return false;
    }
  }

  public final boolean onChangeViewModelFavorite(MutableLiveData<Boolean> favoriteLive, int fieldId) {

    // Reached through onFieldChange slot 1; only BR._all sets bit 2.
    if (fieldId == BR._all) {
      synchronized (this) {
        this.dirtyFlags |= 2L;
      }
      return true;
    } else {
      return false;
    }
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
    super.setLifecycleOwner(owner);
    // Each included binding gets the same lifecycle owner as this one.
    this.downloadItem.setLifecycleOwner(owner);
    this.favoriteItem.setLifecycleOwner(owner);
    this.addToFolderItem.setLifecycleOwner(owner);
    this.deleteItem.setLifecycleOwner(owner);
    this.removeFromFolderItem.setLifecycleOwner(owner);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // The panel is pending if it has any bit set or if any included action still owes a pass.
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }

    if (this.downloadItem.hasPendingBindings()) {
      return true;
    } else if (this.favoriteItem.hasPendingBindings()) {
      return true;
    } else if (this.addToFolderItem.hasPendingBindings()) {
      return true;
    } else if (this.deleteItem.hasPendingBindings()) {
      return true;
    } else if (this.removeFromFolderItem.hasPendingBindings()) {
      return true;
    } else {
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 8 alone is enough, because every mask tested in executeBindings (13, 14, 12, 8)
      // includes it.
      this.dirtyFlags = 8L;
    }

    this.downloadItem.invalidateAll();
    this.favoriteItem.invalidateAll();
    this.addToFolderItem.invalidateAll();
    this.deleteItem.invalidateAll();
    this.removeFromFolderItem.invalidateAll();
    this.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return this.onChangeViewModelEnabled((MutableLiveData) object, fieldId);
      case 1:
        return this.onChangeViewModelFavorite((MutableLiveData) object, fieldId);
    }
    return false;
  }

  // Dirty bits: 1 enabled state, 2 favorite state, 4 view model, 8 full rebind.
  @Override
  public void executeBindings() {
    long dirty;
    // Flags are copied and cleared under the lock, so changes arriving during the pass set fresh
    // bits and schedule another one.
    synchronized (this) {
      dirty = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    ParamDraft model = this.mViewModel;
    float contentAlpha = 0.0F;
    Drawable favoriteIcon;
    int folderActionsVisibility;
    String favoriteLabel;
    int removeFromFolderVisibility;
    // Example: after setViewModel, dirty is 4, and 4 & 13, 4 & 14 and 4 & 12 are all nonzero, so
    // alpha, favorite and folder visibility are recomputed. Meanwhile 4 & 8 = 0 skips the fixed
    // setup.
    if ((15L & dirty) != 0L) {
      // Mask 13 means enabled, view model or full rebind.
      long enabledDirty = dirty & 13L;
      if (enabledDirty != 0L) {
        LiveData enabledLive;
        if (model != null) {
          enabledLive = model.getEnabledLive();
        } else {
          enabledLive = null;
        }

        // Re-points slot 0 at the current model's enabled LiveData so later changes reach
        // onChangeViewModelEnabled.
        this.updateLiveDataRegistration(0, enabledLive);
        boolean enabled = ViewDataBinding.safeUnbox(enabledLive != null ? (Boolean) enabledLive.getValue() : null);
        if (enabledDirty != 0L) {
          dirty |= enabled ? 2048L : 1024L;
        }

        // Enabled gives full opacity and anything else half. A null model, null LiveData or null
        // value unboxes to false and yields 0.5.
        contentAlpha = enabled ? 1.0F : 0.5F;
      }

      // Mask 14 means favorite, view model or full rebind.
      long favoriteDirty = dirty & 14L;
      if (favoriteDirty != 0L) {
        LiveData favoriteLive;
        if (model != null) {
          favoriteLive = model.getFavoriteLive();
        } else {
          favoriteLive = null;
        }

        // Re-points slot 1 at the current model's favorite LiveData so later changes reach
        // onChangeViewModelFavorite.
        this.updateLiveDataRegistration(1, favoriteLive);
        boolean favorite = ViewDataBinding.safeUnbox(favoriteLive != null ? (Boolean) favoriteLive.getValue() : null);
        if (favoriteDirty != 0L) {
          dirty |= favorite ? 8224L : 4112L;
        }

        // The favorited icon and string are chosen only when the value is true; false or missing
        // shows the plain favorite action.
        favoriteIcon = AppCompatResources.getDrawable(this.getRoot().getContext(),
            favorite ? R.drawable.ic_asset_favorited : R.drawable.ic_asset_favorite);
        favoriteLabel = this.getRoot().getResources()
            .getString(favorite ? R.string.asset_action_favorited : R.string.asset_action_favorite);
      } else {
        favoriteIcon = null;
        favoriteLabel = null;
      }

      // Mask 12 means view model or full rebind, since isInFolder is a plain call with no LiveData
      // to observe.
      long folderDirty = dirty & 12L;
      if (folderDirty != 0L) {
        boolean inFolder;
        if (model != null) {
          inFolder = model.isInFolder();
        } else {
          inFolder = false;
        }

        if (folderDirty != 0L) {
          dirty |= inFolder ? 640L : 320L;
        }

        // 8 is View.GONE and 0 is View.VISIBLE. Inside a folder, add-to-folder and delete collapse
        // and remove-from-folder shows; outside, the reverse. A null model counts as outside.
        if (inFolder) {
          folderActionsVisibility = 8;
        } else {
          folderActionsVisibility = 0;
        }

        removeFromFolderVisibility = inFolder ? 0 : 8;
      } else {
        removeFromFolderVisibility = 0;
        folderActionsVisibility = 0;
      }
    } else {
      contentAlpha = 0.0F;
      removeFromFolderVisibility = 0;
      favoriteLabel = null;
      folderActionsVisibility = 0;
      favoriteIcon = null;
    }

    // Only the first or a full rebind installs the bottom inset, the fixed icons and labels, and
    // all five click callbacks. The favorite item gets its callback here, but its icon and label
    // come from the favorite branch.
    if ((8L & dirty) != 0L) {
      ViewBindingAdapterKt.setupWindowBottomInset(this.bottomFrame, true);
      this.downloadItem.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_asset_download));
      ViewBindingAdapterKt.setBindingCallback(this.downloadItem.getRoot(), this.downloadListener);
      this.downloadItem.setLabel(this.getRoot().getResources().getString(R.string.asset_action_download));
      ViewBindingAdapterKt.setBindingCallback(this.favoriteItem.getRoot(), this.favoriteListener);
      this.addToFolderItem.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_asset_add_to_folder));
      ViewBindingAdapterKt.setBindingCallback(this.addToFolderItem.getRoot(), this.addToFolderListener);
      this.addToFolderItem.setLabel(this.getRoot().getResources().getString(R.string.asset_action_add_to_folder));
      this.deleteItem.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_asset_delete));
      ViewBindingAdapterKt.setBindingCallback(this.deleteItem.getRoot(), this.deleteListener);
      this.deleteItem.setLabel(this.getRoot().getResources().getString(R.string.asset_action_delete));
      this.removeFromFolderItem.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_asset_remove_from_folder));
      ViewBindingAdapterKt.setBindingCallback(this.removeFromFolderItem.getRoot(), this.removeFromFolderListener);
      this.removeFromFolderItem.setLabel(this.getRoot().getResources().getString(R.string.asset_action_remove_from_folder));
    }

    // Alpha is applied only when getBuildSdkInt reports at least 11.
    if ((dirty & 13L) != 0L && getBuildSdkInt() >= 11) {
      this.contentLayout.setAlpha(contentAlpha);
    }

    if ((dirty & 14L) != 0L) {
      this.favoriteItem.setIcon(favoriteIcon);
      this.favoriteItem.setLabel(favoriteLabel);
    }

    if ((dirty & 12L) != 0L) {
      // Delete shares the add-to-folder visibility, so both hide together inside a folder.
      this.addToFolderItem.getRoot().setVisibility(folderActionsVisibility);
      this.deleteItem.getRoot().setVisibility(folderActionsVisibility);
      this.removeFromFolderItem.getRoot().setVisibility(removeFromFolderVisibility);
    }

    // The setIcon and setLabel calls above only mark the children dirty; running their bindings
    // here applies those values in the same pass.
    executeBindingsOn(this.downloadItem);
    executeBindingsOn(this.favoriteItem);
    executeBindingsOn(this.addToFolderItem);
    executeBindingsOn(this.deleteItem);
    executeBindingsOn(this.removeFromFolderItem);
  }
}
