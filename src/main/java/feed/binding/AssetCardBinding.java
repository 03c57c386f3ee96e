/*
 * Binds one asset card to a PageIndicatorViewModel. setItem stores the item and marks it dirty,
 * and executeBindings later reads the item's type, page-text LiveData and navigation LiveData to
 * set the cover icon, title and progress indicator visibility. Two LiveData slots are observed,
 * and a change in either goes through onFieldChange to a handler that sets its own dirty bit. The
 * next pass then refreshes only the views that depend on that bit. Dirty-flag updates are guarded
 * by synchronizing on the binding.
 */
package feed.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import app.bindings.ImageBindingKt;
import app.feed.BR;
import asset.ProcessingKind;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.pelneren.moss.business.feed.impl.R;
import com.pelneren.moss.common.uikit.UiKitTextWeight;
import floatview.PageIndicatorViewModel;

public class AssetCardBinding extends AssetCardBaseBinding {

  @Nullable
  public static final IncludedLayouts INCLUDES = null;

  @Nullable
  public static final SparseIntArray VIEWS_WITH_IDS = null;

  public long dirtyFlags;

  @NonNull
  public final ConstraintLayout rootLayout;

  public AssetCardBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Collects 5 views in layout order: 0 root layout, 1 progress indicator, 2 cover image, 3
    // title, 4 subtitle. These indexes match the casts in the next constructor.
    this(component, root, mapBindings(component, root, 5, INCLUDES, VIEWS_WITH_IDS));
  }

  public AssetCardBinding(DataBindingComponent component, View root, Object[] bindings) {
    // The localFieldCount of 2 reserves the LiveData slots used by updateLiveDataRegistration: 0
    // for page text, 1 for navigation state.
    super(component, root, 2, (TextView) bindings[3], (ImageView) bindings[2], (CircularProgressIndicator) bindings[1], (TextView) bindings[4]);
    // Starts with every bit set; invalidateAll below narrows this to bit 8 and requests the first
    // pass.
    this.dirtyFlags = -1L;
    this.titleText.setTag(null);
    this.coverImage.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.progressIndicator.setTag(null);
    this.subtitleText.setTag(null);
    // Stores this binding on the root view so DataBindingUtil can find it again from the view.
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    boolean handled;
    // Only BR.item is accepted; any other id returns false, meaning the variable does not belong
    // to this layout.
    if (BR.item == variableId) {
      this.setItem((PageIndicatorViewModel) value);
      handled = true;
    } else {
      handled = false;
    }

    return handled;
  }

  @Override
  public void setItem(@Nullable PageIndicatorViewModel item) {
    this.item = item;
    synchronized (this) {
      // Bit 4 stands for the item itself, and every view mask in executeBindings includes it, so a
      // new item refreshes the icon, title and indicator together.
      this.dirtyFlags |= 4L;
    }

    this.notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  public final boolean onChangeItemVisible(MediatorLiveData<Boolean> canNavigateLive, int fieldId) {

    // Called through onFieldChange slot 1, which executeBindings points at the item's navigation
    // LiveData. Only BR._all sets bit 2 and reports the change as handled.
    if (fieldId == BR._all) {
      synchronized (this) {
        this.dirtyFlags |= 2L;
      }
      return true;
    } else {
      return false;
    }
  }

  public final boolean onChangeItemTitle(MediatorLiveData<String> titleLive, int fieldId) {

    // Called through slot 0, the page-text LiveData. Only BR._all sets bit 1.
    if (fieldId == BR._all) {
      synchronized (this) {
        this.dirtyFlags |= 1L;
      }
      return true;
    } else {
      return false;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags == 0L) {
        return false;
      }
    }

    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, because bit 8 alone already covers every view: each mask tested
      // in executeBindings (12, 13, 14, 8) includes it.
      this.dirtyFlags = 8L;
    }

    this.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return this.onChangeItemTitle((MediatorLiveData) object, fieldId);
      case 1:
        return this.onChangeItemVisible((MediatorLiveData) object, fieldId);
    }
    return false;
  }

  // Dirty bits: 1 page text, 2 navigation state, 4 item, 8 full rebind.
  @Override
  public void executeBindings() {
    long dirty;
    // Flags are copied and cleared under the lock, so a change arriving while views are being set
    // marks a fresh bit and schedules another pass.
    synchronized (this) {
      dirty = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    PageIndicatorViewModel currentItem = this.item;
    int progressVisibility = 0;
    Drawable typeIcon;
    String title;
    if ((15L & dirty) != 0L) {
      // Mask 12 means item or full rebind, since the type icon depends only on the item. Example:
      // after setItem, dirty is 4 and 4 & 12 = 4, so the icon is recomputed; a page-text change
      // alone gives 1 & 12 = 0 and leaves it alone.
      long typeDirty = dirty & 12L;
      if (typeDirty != 0L) {
        boolean isImage;
        // A null item or any type other than Image gets the other icon.
        if ((currentItem != null ? currentItem.getType() : null) == ProcessingKind.Image) {
          isImage = true;
        } else {
          isImage = false;
        }

        if (typeDirty != 0L) {
          dirty |= isImage ? 128L : 64L;
        }

        typeIcon = AppCompatResources.getDrawable(this.coverImage.getContext(),
            isImage ? R.drawable.ic_asset_type_image : R.drawable.ic_asset_type_other);
      } else {
        typeIcon = null;
      }

      // Mask 13 means page text, item or full rebind.
      if ((dirty & 13L) != 0L) {
        LiveData titleLive;
        if (currentItem != null) {
          titleLive = currentItem.getPageText();
        } else {
          titleLive = null;
        }

        // Re-points slot 0 at the current item's page-text LiveData so later changes reach
        // onChangeItemTitle. The title is then read from its current value, or is null without an
        // item.
        this.updateLiveDataRegistration(0, titleLive);
        if (titleLive != null) {
          title = (String) titleLive.getValue();
        } else {
          title = null;
        }
      } else {
        title = null;
      }

      // Mask 14 means navigation state, item or full rebind.
      long navigateDirty = dirty & 14L;
      if (navigateDirty != 0L) {
        LiveData canNavigateLive;
        if (currentItem != null) {
          canNavigateLive = currentItem.getCanNavigate();
        } else {
          canNavigateLive = null;
        }

        this.updateLiveDataRegistration(1, canNavigateLive);
        // safeUnbox turns a missing LiveData or a null value into false.
        boolean canNavigate = safeUnbox(canNavigateLive != null ? (Boolean) canNavigateLive.getValue() : null);
        if (navigateDirty != 0L) {
          dirty |= canNavigate ? 32L : 16L;
        }

        // 4 is View.INVISIBLE and 0 is View.VISIBLE. The indicator is hidden but keeps its space
        // while navigation is possible. Example: a value of true gives 4; null gives 0 and shows
        // it.
        if (canNavigate) {
          progressVisibility = 4;
        }
      }
    } else {
      typeIcon = null;
      title = null;
    }

    if ((dirty & 13L) != 0L) {
      TextViewBindingAdapter.setText(this.titleText, title);
    }

    // The text weights are fixed, so they are set only on the first or a full rebind.
    if ((8L & dirty) != 0L) {
      UiKitTextWeight.setWeight(this.titleText, 500);
      UiKitTextWeight.setWeight(this.subtitleText, 500);
    }

    if ((dirty & 12L) != 0L) {
      ImageBindingKt.setSrcCompat(this.coverImage, typeIcon);
    }

    if ((dirty & 14L) != 0L) {
      this.progressIndicator.setVisibility(progressVisibility);
    }

  }
}
