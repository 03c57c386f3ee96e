/*
 * Binds the header views of the RechargeTabBinding layout. The back image, tab layout and pager
 * come from the base type, and a click on the back image is forwarded to the view model's
 * onBackClick(). No LiveData is observed, so the only dirty bits are 0x1 for a new viewModel and
 * 0x2 for a full rebind. executeBindings() acts only on 0x2, wiring the click and styling the
 * title.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.pelneren.moss.business.wallet.impl.R;
import com.google.android.material.tabs.TabLayout;

import app.bindings.BindingCallback;
import app.bindings.ViewBindingAdapterKt;
import app.ui.display.TextStyleKt;
import wallet.impl.ViewTypes;
import app.wallet.recharge.RechargeViewModel;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.ui.click.ItemClickListener;

public class RechargeHeaderBinding extends RechargeTabBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @Nullable
    public final BindingCallback refreshListener;
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The tab layout and pager have ids but no expressions; they take indices 3 and 4, which
        // the constructor passes to the base type.
        sViewsWithIds.put(R.id.tab_layout, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
    }

    public RechargeHeaderBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 covers indices 0 to 4: root, back image, title, tab layout and pager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public RechargeHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, which is why onFieldChange() always returns false.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TabLayout) bindings[3], (ViewPager2) bindings[4]);
        backImage.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        titleText = (TextView) bindings[2];
        titleText.setTag(null);
        setRootTag(root);
        // onItemClick() does not check source id 1, since this is the only callback.
        refreshListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone is what triggers the wiring in executeBindings().
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (ViewTypes.typeAvatar == variableId) {
            setViewModel((RechargeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RechargeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // No check in executeBindings() tests 0x1, so nothing visible changes here; the new
            // viewModel is read only when the back image is clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ViewTypes.typeAvatar);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener attached here reads viewModel only at click time, so later setViewModel()
        // calls need no rewiring.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapterKt.bindClick(this.backImage, this.refreshListener);
            TextStyleKt.applyH3HeadlineMedium(this.titleText, true);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        RechargeViewModel rechargeViewModel = this.viewModel;

        // Clicks before a viewModel is set do nothing.
        if (rechargeViewModel != null) {
            rechargeViewModel.onBackClick();
        }
    }

}
