/*
 * Binds the subscription page: the presenter's planTitle and planDescription LiveData fill
 * balanceText and amountText, and the page fragment handles clicks on balanceText. Setters and
 * LiveData changes set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings takes and clears the flags, refreshes both texts on every pass, and replaces the
 * click listener only when the fragment changed or everything was invalidated.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import wallet.subscription.SubscribeFragment;

import wallet.impl.ViewTypes;

/**
 * Binding of the wallet_subscribe_fragment layout (the wallet mapper creates it): the views of
 * WalletActivityBinding (through databinding.SubscribeFragmentBinding), at the binding_N tags 1 to
 * 12 in the order of its constructor, and the
 * presenter and viewModel variables, which no expression of the layout reads.
 */
public class WalletSubscribeFragmentBinding extends databinding.SubscribeFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    public final View rootView;

    /**
     * Bits are 0x1 for presenter, 0x2 for viewModel, 0x4 for invalidateAll and 0x8 for a LiveData
     * change; the starting -1 is replaced by 0x4 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public WalletSubscribeFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: slot 0 is the root and slots 1 to 12 are the tagged views, in the
        // superclass constructor's order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public WalletSubscribeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, which are the planTitle and planDescription LiveData slots of
        // executeBindings.
        super(bindingComponent, root, 2
            , (ImageView) bindings[1]
            , (CollapsingToolbarLayout) bindings[2]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            , (FrameLayout) bindings[6]
            , (AppBarLayout) bindings[7]
            , (ViewPager2) bindings[8]
            , (TabLayout) bindings[9]
            , (Toolbar) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            );
        this.rootView = (View) bindings[0];
        this.rootView.setTag(null);
        for (int i = 1; i < bindings.length; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        // Sets 0x4, so the first executeBindings also installs the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // typeLink selects presenter and typeAvatar selects viewModel; other ids return false, and
        // a value of the wrong type throws ClassCastException.
        if (ViewTypes.typeLink == variableId) {
            setPresenter((SubscribeFragment.ViewModel) variable);
        } else if (ViewTypes.typeAvatar == variableId) {
            setViewModel((SubscribeFragment) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPresenter(@Nullable SubscribeFragment.ViewModel presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ViewTypes.typeLink);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SubscribeFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ViewTypes.typeAvatar);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the plan button's title, slot 1 the plan's description.
        synchronized (this) {
            // Either slot sets 0x8; returning true makes the change request a rebind, which reads
            // both LiveData values again.
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    /**
     * The plan button (balanceText) shows the presenter's planTitle and runs the page's
     * onChangePlanClick; amountText under it shows planDescription.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SubscribeFragment.ViewModel presenter = this.presenter;
        // A final local, so the click lambda calls the fragment bound on this pass.
        final SubscribeFragment fragment = this.viewModel;
        androidx.lifecycle.LiveData<String> planTitle = presenter != null ? presenter.getPlanTitle() : null;
        androidx.lifecycle.LiveData<CharSequence> planDescription = presenter != null ? presenter.getPlanDescription() : null;
        // Registering on each pass moves observation to the current presenter's LiveData; a null
        // LiveData only clears the slot.
        updateLiveDataRegistration(0, planTitle);
        updateLiveDataRegistration(1, planDescription);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(balanceText, planTitle != null ? planTitle.getValue() : null);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(amountText, planDescription != null ? planDescription.getValue() : null);
        // 0x6 means viewModel (0x2) or invalidateAll (0x4). For example, setPresenter alone leaves
        // 0x1, and 0x1 & 0x6 = 0, so the old listener stays. setViewModel leaves 0x2, so the
        // listener is rebuilt for the new fragment, or removed when it is null.
        if ((dirtyFlags & 0x6L) != 0) {
            balanceText.setOnClickListener(fragment == null ? null : v -> fragment.onChangePlanClick());
        }
    }
}
