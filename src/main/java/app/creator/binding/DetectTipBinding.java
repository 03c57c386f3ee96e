/*
 * Binds the detect_hint views to an UpgradeMemberDialog. The constructor maps six views, creates
 * two click callbacks and calls invalidateAll. The resulting executeBindings pass attaches the
 * callbacks to the icon and the container and applies text styles; a view model change alone
 * updates no view. Clicks read the dialog at click time and route to dismiss or upgrade. Dirty
 * bits in mDirtyFlags are read and cleared under the object's lock.
 */
package app.creator.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindings.BindingCallback;
import app.bindings.ViewBindingAdapterKt;
import app.ui.display.TextStyleKt;
import app.upgrade.UpgradeMemberDialog;

import ui.listener.ClickListener;
import binding.BR;

public class DetectTipBinding extends DetectHintBinding implements ClickListener.ClickHandler {
    // bit 0: view model, bit 1: invalidate all
    public long mDirtyFlags;
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconImage;
    @Nullable
    public final BindingCallback primaryListener;
    @Nullable
    public final BindingCallback secondaryListener;
    @NonNull
    public final TextView titleText3;

    public DetectTipBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 6, sIncludes, sViewsWithIds));
    }

    public DetectTipBinding(DataBindingComponent component, View root, Object[] bindings) {
        // localFieldCount is 0, so nothing is observed. Slot 4 becomes container, 3 titleText and
        // 1 subtitleText, matching DetectHintBinding's parameter order.
        super(component, root, 0, (FrameLayout) bindings[4], (TextView) bindings[3], (TextView) bindings[1]);
        // The invalidateAll call at the end of this constructor replaces this value with 2.
        this.mDirtyFlags = -1L;
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconImage = (ImageView) bindings[2];
        this.iconImage.setTag(null);
        this.titleText3 = (TextView) bindings[5];
        this.titleText3.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Id 1 goes on iconImage and dismisses the dialog; id 2 goes on container and starts the
        // upgrade.
        this.primaryListener = new ClickListener(this, 1);
        this.secondaryListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int i, View view) {
        UpgradeMemberDialog upgradeTarget;
        // Any id other than 1 or 2 is ignored, as is a click while viewModel is null.
        if (i != 1) {
            if (i == 2 && (upgradeTarget = this.viewModel) != null) {
                upgradeTarget.onUpgradeClicked();
                return;
            }
            return;
        }
        UpgradeMemberDialog dismissTarget = this.viewModel;
        if (dismissTarget != null) {
            dismissTarget.dismissDialog();
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int fieldId) {
        // No observable is registered, so field changes never cause a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        if (BR.viewModel == i) {
            setViewModel((UpgradeMemberDialog) obj);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable UpgradeMemberDialog upgradeMemberDialog) {
        this.viewModel = upgradeMemberDialog;
        synchronized (this) {
            // Only bit 0 is recorded; executeBindings checks bit 1 alone, so this rebind changes
            // no view.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // After construction the flags are 2, so this block runs. After setViewModel alone the
        // flags are 1, and 1 & 2 is 0, so the block is skipped.
        if ((dirtyFlags & 2) != 0) {
            ViewBindingAdapterKt.setClickListener(this.container, this.secondaryListener);
            TextStyleKt.applyH4BodyLargeRegular(this.titleText, true);
            ViewBindingAdapterKt.setClickListener(this.iconImage, this.primaryListener);
            TextStyleKt.applyH4BodyLargeBold(this.titleText3, true);
            TextStyleKt.applyH4BodyLargeMedium(this.subtitleText, true);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping a pending bit 0.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
