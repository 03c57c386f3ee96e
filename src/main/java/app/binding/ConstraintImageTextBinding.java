/*
 * Fills a title, an icon and a subtitle from an InfoItem and styles the two texts, for a layout
 * rooted at a ConstraintLayout. setItem stores the item and sets bit 0x1, and invalidateAll sets
 * bit 0x2. executeBindings takes both bits under the lock and redraws only what they ask for.
 * Content is rewritten when either bit is set, but the title and subtitle styles are reapplied
 * only after invalidateAll, so a new item alone never restyles the text.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import wallet.subscription.InfoItem;

import app.bindings.ImageBindingKt;
import wallet.impl.ViewTypes;
import app.ui.display.TextStyleKt;
import util.VisibilityUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ConstraintImageTextBinding extends ImageTextBinding {
  @androidx.annotation.Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Finds the view with the space id by that id and puts it in slot 4 of the mapped array, which
   * becomes the divider.
   */
  @androidx.annotation.Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Bit 0x1 means the item changed and bit 0x2 means a full refresh; the constructor replaces the
   * starting -1 with 0x2 through invalidateAll.
   */
  public long dirtyFlags = -1;

  // views
  @androidx.annotation.NonNull
  public final ConstraintLayout rootLayout;

  static {
    sViewsWithIds.put(com.pelneren.moss.business.wallet.impl.R.id.space, 4);
  }

  public ConstraintImageTextBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    // Maps five views from the root into slots 0 to 4, in the order the other constructor reads
    // them.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public ConstraintImageTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 1, 2, 3 and 4 become the title, icon, subtitle and divider, in the order the base
    // constructor expects.
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[3], (android.view.View) bindings[4]
        );
    this.titleText.setTag(null);
    this.iconView.setTag(null);
    this.subtitleText.setTag(null);

    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves the flags at 0x2, so the first pass clears the texts while the item is still null and
    // applies both styles.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing the flags in one locked step keeps a bit set by setItem during the
    // pass, so it is handled on the next pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
          java.lang.String serverTimeStamp = null;
          java.lang.String detail = null;
          java.lang.String icon = null;
          // With a null item these defaults stay, so both texts get null and hasDetail stays
          // false.
          boolean hasDetail = false;

        InfoItem item = this.item;

        // Example: after setItem the flags are 0x1, and 0x1 & 0x3 = 1, so content reloads; after
        // invalidateAll they are 0x2, and 0x2 & 0x3 = 2, so it reloads too.
        if ((dirtyFlags & 0x3L) != 0) {

            if (item != null) {
                // read item.description
                serverTimeStamp = item.getDescription();
                // read item.detail
                detail = item.getDetail();
                // read item.icon
                icon = item.getIcon();
                // read item.hasDetail
                hasDetail = item.getHasDetail();
            }
        }
      if ((dirtyFlags & 0x3L) != 0) {

        TextViewBindingAdapter.setText(this.titleText, serverTimeStamp);
        // Only the icon string changes between passes; every other argument is a fixed value.
        ImageBindingKt.loadImage(this.iconView, icon, null, null, false, false, false, false, null, 0, null, 0, 0.0F, false, false, false, null, null, null, true);
        TextViewBindingAdapter.setText(this.subtitleText, detail);
        // The subtitle's visibility follows hasDetail through VisibilityUtils.toVisibility.
        this.subtitleText.setVisibility(VisibilityUtils.toVisibility(hasDetail));
      }
      // With flags 0x1, 0x1 & 0x2 = 0, so a new item skips restyling.
      if ((dirtyFlags & 0x2L) != 0) {

            TextStyleKt.applyItemTitleStyle(this.titleText, true);
            TextStyleKt.applyItemSubtitleStyle(this.subtitleText, true);
      }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any bit left by setItem or invalidateAll counts as pending until executeBindings clears
        // it.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // The local field count is 0, so no observable field is watched.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
        // Only the ViewTypes.typeFile id is accepted, and the cast throws if its value is not an
        // InfoItem; any other id returns false and changes nothing.
        if (ViewTypes.typeFile == variableId) {
            setItem((InfoItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
  }

  @Override
  public void setItem(@androidx.annotation.Nullable InfoItem Item) {
      // The item is stored before the bit is set, so the next pass reads the new value.
      this.item = Item;
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(ViewTypes.typeFile);
      super.requestRebind();
  }
}
