/*
 * Binds a wallet subscription card item to the views declared in WalletItemBinding. Setting the
 * item stores it, sets the item bit and requests a rebind. executeBindings then reads plain values
 * and ten LiveData values from the item, registering each LiveData in its own slot so later
 * changes arrive through onFieldChange. Each handler sets one dirty bit, and each view update is
 * gated on a mask made of its source bit plus the item bit 0x400 and the full-rebind bit 0x1000,
 * so only the views fed by changed data are touched. The header model is only stored.
 */
package app.binding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.BR;
import app.bindings.ViewBindingAdapterKt;
import com.pelneren.moss.business.wallet.impl.R;
import com.pelneren.moss.common.uikit.UiKitTextWeight;
import app.ui.display.TextStyleKt;
import wallet.subscription.SubscriptionCardBinder;
import util.VisibilityUtils;
import widget.TextViewExtKt;

public class WalletDetailBinding extends WalletItemBinding {
  @Nullable
  public static final IncludedLayouts includes = null;

  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.iv_icon, 11);
    viewIdMap.put(R.id.space, 12);
    viewIdMap.put(R.id.vg_suffix, 13);
    viewIdMap.put(R.id.tv_date, 14);
    viewIdMap.put(R.id.vg_middle, 15);
    viewIdMap.put(R.id.tv_label, 16);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView nameText;

  /**
   * Slot 2, whose visibility follows the enabled value like the root's.
   */
  @NonNull
  public final View spacer;

  // One bit per observed LiveData (0x1-0x200), 0x400 for the item variable, 0x1000 for a full rebind
  public long dirtyFlags = -1L;

  public WalletDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Allocates 17 slots; the other constructor reads indices up to 16.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includes, viewIdMap));
  }

  /**
   * Slot 8 handler. Like every onChange handler here, it reacts only to BR._all and returns false
   * for any other field id, leaving the flags untouched.
   */
  private boolean onChangeTitleLive(MutableLiveData<String> TitleLive, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 9 handler. Bit 0x200 is part of the 0x1600 and 0x1608 masks, so an enabled change
   * revisits the root, spacer and status views.
   */
  private boolean onChangeEnabledLive(MutableLiveData<Boolean> EnabledLive, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 6 handler; bit 0x40 drives the name text.
   */
  private boolean onChangeNameLive(LiveData<String> NameLive, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true only for item and value; the value id reaches setHeaderModel.
    if (BR.item == variableId) {
      setItemModel((SubscriptionCardBinder.Item) variable);
    } else if (BR.value == variableId) {
      setHeaderModel((SubscriptionCardBinder.ViewHolder) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setItemModel(@Nullable SubscriptionCardBinder.Item itemModel) {
    // Bit 0x400 is in every mask executeBindings checks except the full-rebind-only styling, so a
    // new item rereads every value and re-registers every LiveData slot.
    this.itemModel = itemModel;
    synchronized(this) {
        dirtyFlags |= 0x400L;
    }
    notifyPropertyChanged(BR.item);
    // Schedules executeBindings rather than running it now, so several changes made before the
    // pass are applied together.
    super.requestRebind();
  }

  @Override
  public void setHeaderModel(@Nullable SubscriptionCardBinder.ViewHolder headerModel) {
    // Only stores the value: no dirty bit is set, and executeBindings never reads it.
    this.headerModel = headerModel;
  }

  /**
   * Slot 4 handler; bit 0x10 drives the subtitle text.
   */
  public final boolean onChangeDescription(LiveData<String> Description, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 0 handler; bit 0x1 drives the action text.
   */
  public final boolean onChangeTitle(LiveData<String> Title, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 1 handler; bit 0x2 drives the label text.
   */
  public final boolean onChangeSubtitle(LiveData<String> Subtitle, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True while any bit remains, including the initial -1 before the first pass.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Assigns rather than ORs, leaving only the full-rebind bit. Because every mask includes
        // 0x1000, the next pass rereads everything and reapplies the styles.
        dirtyFlags = 0x1000L;
    }
    requestRebind();
  }

  /**
   * Slot 5 handler; bit 0x20 shows or hides the action text.
   */
  public final boolean onChangeVisible(LiveData<Boolean> Visible, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 2 handler; bit 0x4 sets the label's selected state.
   */
  public final boolean onChangeSelected(LiveData<Boolean> Selected, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot index given to updateLiveDataRegistration in executeBindings. Slots
    // 0 to 9 map in order to bits 0x1 through 0x200, and an unknown slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeTitle((LiveData<String>) object, fieldId);
      case 1 :
        return onChangeSubtitle((LiveData<String>) object, fieldId);
      case 2 :
        return onChangeSelected((LiveData<Boolean>) object, fieldId);
      case 3 :
        return onChangeLoading((MediatorLiveData<Boolean>) object, fieldId);
      case 4 :
        return onChangeDescription((LiveData<String>) object, fieldId);
      case 5 :
        return onChangeVisible((LiveData<Boolean>) object, fieldId);
      case 6 :
        return onChangeNameLive((LiveData<String>) object, fieldId);
      case 7 :
        return onChangeExpanded((LiveData<Boolean>) object, fieldId);
      case 8 :
        return onChangeTitleLive((MutableLiveData<String>) object, fieldId);
      case 9 :
        return onChangeEnabledLive((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  /**
   * Slot 3 handler; bit 0x8 feeds the status text visibility together with enabled.
   */
  public final boolean onChangeLoading(MediatorLiveData<Boolean> Loading, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copies and clears the flags under the lock, so bits set while views are updated stay for
      // the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    SubscriptionCardBinder.Item itemModel = this.itemModel;
    SpannableString highlightedSubtitle;
    String description;
    boolean visible;
    boolean expanded;
    boolean enabled;
    String liveTitle;
    boolean loading;
    String subtitle;
    String name;
    String dateValue;
    int cardMargin;
    SpannableString highlightedTitle;
    String title;
    String unitSuffix;
    boolean selected;
    // 0x17ff covers every LiveData bit, the item bit and the full-rebind bit. If none is set, all
    // locals take the defaults of the else branch.
    if ((dirtyFlags & 0x17ffL) != 0) {
      // Plain item values are not observed, so they are reread only when the item or a full rebind
      // is flagged. A null item yields null texts and a margin of 0.
      if ((dirtyFlags & 0x1400L) != 0 && itemModel != null) {
        highlightedSubtitle = itemModel.getHighlightedSubtitle();
        dateValue = itemModel.getDateText();
        cardMargin = itemModel.getCardMargin();
        highlightedTitle = itemModel.getHighlightedTitle();
        unitSuffix = itemModel.getUnitSuffix();
      } else {
        cardMargin = 0;
        highlightedSubtitle = null;
        dateValue = null;
        highlightedTitle = null;
        unitSuffix = null;
      }
      // Each block re-registers its slot before reading, so replacing the item moves the observer
      // to the new LiveData. For example, with flags 0x1 only this title block and the matching
      // actionText update run.
      if ((dirtyFlags & 0x1401L) != 0) {
        LiveData<String> titleData = itemModel != null ? itemModel.getTitle() : null;
        updateLiveDataRegistration(0, titleData);
        title = titleData != null ? titleData.getValue() : null;
      } else {
        title = null;
      }
      if ((dirtyFlags & 0x1402L) != 0) {
        LiveData<String> subtitleData = itemModel != null ? itemModel.getSubtitle() : null;
        updateLiveDataRegistration(1, subtitleData);
        subtitle = subtitleData != null ? subtitleData.getValue() : null;
      } else {
        subtitle = null;
      }
      if ((dirtyFlags & 0x1404L) != 0) {
        LiveData<Boolean> selectedData = itemModel != null ? itemModel.getSelected() : null;
        updateLiveDataRegistration(2, selectedData);
        // safeUnbox turns a null Boolean, whether from a missing item, LiveData or value, into
        // false.
        selected = safeUnbox(selectedData != null ? selectedData.getValue() : null);
      } else {
        selected = false;
      }
      // The loading block uses the same mask as the enabled block, so a loading change (0x8) also
      // rereads enabled.
      if ((dirtyFlags & 0x1608L) != 0) {
        LiveData<Boolean> loadingData = itemModel != null ? itemModel.getLoading() : null;
        updateLiveDataRegistration(3, loadingData);
        loading = safeUnbox(loadingData != null ? loadingData.getValue() : null);
      } else {
        loading = false;
      }
      if ((dirtyFlags & 0x1410L) != 0) {
        LiveData<String> descriptionData = itemModel != null ? itemModel.getDescription() : null;
        updateLiveDataRegistration(4, descriptionData);
        description = descriptionData != null ? descriptionData.getValue() : null;
      } else {
        description = null;
      }
      if ((dirtyFlags & 0x1420L) != 0) {
        LiveData<Boolean> visibleData = itemModel != null ? itemModel.getVisible() : null;
        updateLiveDataRegistration(5, visibleData);
        visible = safeUnbox(visibleData != null ? visibleData.getValue() : null);
      } else {
        visible = false;
      }
      if ((dirtyFlags & 0x1440L) != 0) {
        LiveData<String> nameData = itemModel != null ? itemModel.getName() : null;
        updateLiveDataRegistration(6, nameData);
        name = nameData != null ? nameData.getValue() : null;
      } else {
        name = null;
      }
      if ((dirtyFlags & 0x1480L) != 0) {
        LiveData<Boolean> expandedData = itemModel != null ? itemModel.getExpanded() : null;
        updateLiveDataRegistration(7, expandedData);
        expanded = safeUnbox(expandedData != null ? expandedData.getValue() : null);
      } else {
        expanded = false;
      }
      if ((dirtyFlags & 0x1500L) != 0) {
        LiveData<String> titleLiveData = itemModel != null ? itemModel.getTitleLive() : null;
        updateLiveDataRegistration(8, titleLiveData);
        liveTitle = titleLiveData != null ? titleLiveData.getValue() : null;
      } else {
        liveTitle = null;
      }
      // Rereads enabled when loading changes too, since the status visibility below needs both
      // values.
      if ((dirtyFlags & 0x1608L) != 0) {
        LiveData<Boolean> enabledData = itemModel != null ? itemModel.getEnabledLive() : null;
        updateLiveDataRegistration(9, enabledData);
        enabled = safeUnbox(enabledData != null ? enabledData.getValue() : null);
      } else {
        enabled = false;
      }
    } else {
      // No tracked bit is set, so every value falls back to null, false or 0. No view block below
      // runs, since every gate is a subset of 0x17ff.
      highlightedTitle = null;
      highlightedSubtitle = null;
      subtitle = null;
      unitSuffix = null;
      dateValue = null;
      description = null;
      title = null;
      name = null;
      liveTitle = null;
      enabled = false;
      selected = false;
      cardMargin = 0;
      visible = false;
      expanded = false;
      loading = false;
    }
    if ((dirtyFlags & 0x1400L) != 0) {
          // Writes the item's plain values; cardMargin becomes the subtitle's drawable padding.
          TextViewBindingAdapter.setText(this.titleText, highlightedTitle);
          TextViewBindingAdapter.setDrawablePadding(this.subtitleText, cardMargin);
          TextViewBindingAdapter.setText(this.valueText, highlightedSubtitle);
          TextViewBindingAdapter.setText(this.amountText, unitSuffix);
          TextViewBindingAdapter.setText(this.dateText, dateValue);
    }
    if ((dirtyFlags & 0x1000L) != 0) {
          // Styling runs only on a full rebind, such as the one the constructor requests, since
          // these calls take no model values.
          TextStyleKt.applyH6BodySmallRegular(this.titleText, true);
          UiKitTextWeight.setFontWeight(this.subtitleText, 600);
          TextViewExtKt.applyBaseStyle(this.actionText, true);
          TextStyleKt.applyH6BodySmallMedium(this.actionText, true);
          UiKitTextWeight.setTextGradient(this.actionText, true, null, null, null, null, false);
          TextStyleKt.applyH7BodyXSmallRegular(this.valueText, true);
          TextStyleKt.applyH6BodySmallMedium(this.nameText, true);
          UiKitTextWeight.setStrikethrough(this.labelText, true);
          TextStyleKt.applyH8Label11Regular(this.labelText, true);
          TextStyleKt.applyH7BodyXSmallRegular(this.amountText, true);
          TextStyleKt.applyH2HeadlineSemiBold(this.dateText, true);
          TextStyleKt.applyStatusTextStyle(this.statusText, true);
    }
    if ((dirtyFlags & 0x1410L) != 0) {
          TextViewBindingAdapter.setText(this.subtitleText, description);
    }
    if ((dirtyFlags & 0x1401L) != 0) {
          TextViewBindingAdapter.setText(this.actionText, title);
    }
    if ((dirtyFlags & 0x1420L) != 0) {
          this.actionText.setVisibility(VisibilityUtils.toVisibility(visible));
    }
    if ((dirtyFlags & 0x1600L) != 0) {
          // One enabled value drives the root and the spacer; the status text also needs loading.
          ViewBindingAdapterKt.setVisible(this.rootLayout, enabled);
          this.spacer.setVisibility(VisibilityUtils.toVisibility(enabled));
          ViewBindingAdapterKt.setVisible(this.statusText, enabled && loading);
    }
    if ((dirtyFlags & 0x1440L) != 0) {
          TextViewBindingAdapter.setText(this.nameText, name);
    }
    if ((dirtyFlags & 0x1480L) != 0) {
          // Expanded controls only the name text's visibility; its text comes from the name
          // LiveData above.
          this.nameText.setVisibility(VisibilityUtils.toVisibility(expanded));
    }
    if ((dirtyFlags & 0x1402L) != 0) {
          TextViewBindingAdapter.setText(this.labelText, subtitle);
    }
    if ((dirtyFlags & 0x1404L) != 0) {
          // The selected state is set on the label view, which also shows the subtitle.
          ViewBindingAdapterKt.setSelectedState(this.labelText, selected);
    }
    if ((dirtyFlags & 0x1500L) != 0) {
          // The status text shows the title LiveData from slot 8, not the title in slot 0.
          TextViewBindingAdapter.setText(this.statusText, liveTitle);
    }
    if ((dirtyFlags & 0x1608L) != 0) {
          // Example: enabled true and loading false gives false, which hides the status text; both
          // must be true to show it.
          this.statusText.setVisibility(VisibilityUtils.toVisibility(enabled && loading));
    }
  }

  /**
   * Slot 7 handler; bit 0x80 drives the name text's visibility.
   */
  public final boolean onChangeExpanded(LiveData<Boolean> Expanded, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  public WalletDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 10 local field slots, one per LiveData registered in executeBindings, and hands the
    // slots to WalletItemBinding in its parameter order.
    super(bindingComponent, root, 10, (View) bindings[11], (TextView) bindings[8],
        (ConstraintLayout) bindings[14], (TextView) bindings[6], (TextView) bindings[4],
        (TextView) bindings[9], (ConstraintLayout) bindings[12], (ConstraintLayout) bindings[15],
        (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[3],
        (ConstraintLayout) bindings[13], (TextView) bindings[1], (ConstraintLayout) bindings[16]);
    // Clears the tags mapBindings used to find these views, so the layout markers do not stay on
    // them.
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.actionText.setTag(null);
    this.valueText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.nameText = (TextView) bindings[10];
    this.nameText.setTag(null);
    this.spacer = (View) bindings[2];
    this.spacer.setTag(null);
    this.labelText.setTag(null);
    this.amountText.setTag(null);
    this.dateText.setTag(null);
    this.statusText.setTag(null);
    // Runs last so the first pass sees every view field assigned.
    setRootTag(root);
    invalidateAll();
  }
}
