/*
 * Binds one recharge product row. An item model supplies a unit suffix, a product name, a LiveData
 * subtitle and a LiveData selected flag, and a callback object receives taps on the row. Setters
 * and LiveData changes each set their own bit in dirtyFlags, and executeBindings uses bit masks so
 * that each change touches only the views that depend on it. Bit 16, set by invalidateAll, forces
 * everything. The two LiveData sources are registered as local fields 0 and 1, and that is how
 * their later changes return through onFieldChange.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.bindings.ViewBindingAdapterKt;
import app.ui.display.TextStyleKt;
import wallet.subscription.RechargeProductDelegate;
import util.VisibilityUtils;
import wallet.impl.ViewTypes;
import app.ui.click.ItemClickListener;

public class TransactionItemBinding extends ItemBindingBase implements ItemClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    public static final SparseIntArray viewsWithIds;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView iconImage;

    @Nullable
    public final View.OnClickListener clickListener;

    @NonNull
    public final View spacerView;

    @NonNull
    public final View badgeView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final FrameLayout rootFrame;

    // 1: subtitle, 2: selected state, 4: item, 8: callback, 16: full rebind
    public long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        viewsWithIds = null;
    }

    public TransactionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 root frame, 1 divider, 2 spacer, 3 badge, 4 title, 5 and 6 passed to the
        // base, 7 icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
    }

    public TransactionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData fields this binding observes, matching registration
        // indexes 0 and 1 in executeBindings.
        super(bindingComponent, root, 2, (TextView) bindings[6], (TextView) bindings[5]);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.dividerView = (View) bindings[1];
        this.dividerView.setTag(null);
        this.spacerView = (View) bindings[2];
        this.spacerView.setTag(null);
        this.badgeView = (View) bindings[3];
        this.badgeView.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.iconImage = (ImageView) bindings[7];
        this.iconImage.setTag(null);
        this.unitSuffixText.setTag(null);
        this.productNameText.setTag(null);
        setRootTag(root);
        // One listener with click id 1 serves the whole row, and onItemClick ignores the id.
        this.clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 16 is set, but every mask in executeBindings includes 16, so every section
            // runs again.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object val, int fieldId) {
        switch (index) {
            case 0:
                // Index 0 is the subtitle LiveData registered in executeBindings, and index 1 is
                // the selected-state LiveData.
                return onChangeTextLiveData((LiveData) val, fieldId);
            case 1:
                return onChangeFlagLiveData((MutableLiveData) val, fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeTextLiveData(LiveData<String> textLiveData, int fieldId) {
        // Returning true marks the change as handled, so a rebind is scheduled. Only bit 1 is set,
        // which limits the next pass to the subtitle text and its visibility.
        if (fieldId == ViewTypes.typeNone) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlagLiveData(MutableLiveData<Boolean> flagLiveData, int fieldId) {
        if (fieldId == ViewTypes.typeNone) {
            synchronized (this) {
                // Bit 2 limits the next pass to the views that depend on selection: divider,
                // spacer, badge and icon.
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable RechargeProductDelegate.ProductItemModel Item) {
        this.item = Item;
        synchronized (this) {
            // Bit 4 belongs to every item mask (20, 21 and 22), so a new item re-reads all its
            // values and re-registers both LiveData sources.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(ViewTypes.typeLink);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // typeLink selects the item and typeAvatar the callback. Any other id returns false.
        if (ViewTypes.typeLink == variableId) {
            setItem((RechargeProductDelegate.ProductItemModel) variable);
        } else if (ViewTypes.typeAvatar != variableId) {
            return false;
        } else {
            setCallback((RechargeProductDelegate.ProductViewHolder) variable);
        }
        return true;
    }

    @Override
    public void setCallback(@Nullable RechargeProductDelegate.ProductViewHolder Callback) {
        this.callback = Callback;
        synchronized (this) {
            // Bit 8 is in none of the executeBindings masks, so a new callback changes no view.
            // onItemClick reads the field at tap time.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(ViewTypes.typeAvatar);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RechargeProductDelegate.ProductItemModel productItemModel = this.item;
        String unitSuffix = null;
        String productName = null;
        String productTitle = null;
        boolean titleVisible = false;
        boolean selected = false;
        boolean unselected = false;
        // 23 is 16|4|2|1, the union of every mask that needs values from the item.
        if ((dirtyFlags & 23) != 0) {
            if ((dirtyFlags & 20) != 0 && productItemModel != null) {
                unitSuffix = productItemModel.getUnitSuffix();
                productName = productItemModel.getProductName();
            }
            if ((dirtyFlags & 21) != 0) {
                LiveData<String> subtitleLiveData;
                if (productItemModel != null) {
                    subtitleLiveData = productItemModel.getSubtitle();
                } else {
                    subtitleLiveData = null;
                }
                // Registering null drops any earlier subtitle observer, so a replaced or null item
                // stops triggering bit 1.
                updateLiveDataRegistration(0, subtitleLiveData);
                if (subtitleLiveData != null) {
                    productTitle = subtitleLiveData.getValue();
                }
                // Example: a null subtitle counts as length 0 and hides the title, while "Hot" has
                // length 3 and shows it.
                titleVisible = (productTitle != null ? productTitle.length() : 0) > 0;
            }
            if ((dirtyFlags & 22) != 0) {
                LiveData selectedLiveData;
                if (productItemModel != null) {
                    selectedLiveData = productItemModel.getSelectedState();
                } else {
                    selectedLiveData = null;
                }
                updateLiveDataRegistration(1, selectedLiveData);
                // safeUnbox turns a null value into false, so a null item or an unset LiveData
                // produces the unselected state.
                selected = safeUnbox(selectedLiveData != null ? (Boolean) selectedLiveData.getValue() : null);
                unselected = !selected;
            }
        }
        if ((dirtyFlags & 16) != 0) {
            // The row listener is set only on full rebinds, because it is final and never changes
            // after construction.
            this.rootFrame.setOnClickListener(this.clickListener);
            TextStyleKt.applyH9Label10Medium(this.titleText, true);
            TextStyleKt.applyH2HeadlineSemiBold(this.unitSuffixText, true);
            TextStyleKt.applyH2HeadlineSemiBold(this.productNameText, true);
        }
        if ((22 & dirtyFlags) != 0) {
            // dividerView follows the opposite of the selection, while spacerView, badgeView and
            // the icon's selected state follow it directly.
            this.dividerView.setVisibility(VisibilityUtils.toVisibility(unselected));
            this.spacerView.setVisibility(VisibilityUtils.toVisibility(selected));
            this.badgeView.setVisibility(VisibilityUtils.toVisibility(selected));
            ViewBindingAdapterKt.setSelected(this.iconImage, selected);
        }
        if ((21 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleText, productTitle);
            this.titleText.setVisibility(VisibilityUtils.toVisibility(titleVisible));
        }
        if ((dirtyFlags & 20) != 0) {
            TextViewBindingAdapter.setText(this.unitSuffixText, unitSuffix);
            TextViewBindingAdapter.setText(this.productNameText, productName);
        }
    }

    @Override
    public final void onItemClick(int clickId, View targetView) {
        // A tap with no callback set is ignored. Otherwise the callback's release method runs,
        // whatever the click id.
        RechargeProductDelegate.ProductViewHolder productViewHolder = this.callback;
        if (productViewHolder != null) {
            productViewHolder.release();
        }
    }
}
