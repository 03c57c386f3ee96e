/*
 * Turns a SettingAccountFragment's account data into the card's views and sends four view clicks
 * back to the fragment. setViewModel or a LiveData change sets bits in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the object's lock and refreshes
 * only the views whose bits are set. Four LiveData sources (phone, email, account and name) are
 * observed in local slots 0 to 3, and onFieldChange maps a change in slot n to bit 1<<n. Clicks
 * arrive in onClick with the id each BindingClickListener was built with, and they reach the
 * fragment only when one is set.
 */
package app.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.imageview.ShapeableImageView;

import app.bindings.BindingCallback;
import app.bindings.ImageBindingKt;
import app.bindings.ViewBindingAdapterKt;
import app.ui.display.TextStyleKt;
import binding.BR;
import app.setting.callback.BindingClickListener;
import com.pelneren.moss.business.setting.impl.R;

public class SettingCardBinding extends AbstractSettingCardBinding implements BindingClickListener.ClickCallback {

    /**
     * This layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the container view is found by its id, into slot 12; the other twelve slots are
        // filled from views tagged in the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 12);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText7;
    @NonNull
    public final TextView badgeText;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView footerText;
    // click listeners
    @Nullable
    public final BindingCallback mCallback2;
    @Nullable
    public final BindingCallback mCallback4;
    @Nullable
    public final BindingCallback mCallback1;
    @Nullable
    public final BindingCallback mCallback3;

    public SettingCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 13 slots, indices 0 to 12, which covers the highest index the three-argument
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public SettingCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The literal 4 reserves the four LiveData slots that executeBindings registers with
        // updateLiveDataRegistration(0..3). Each bindings[i] cast must match the view type at that
        // index, or construction throws ClassCastException.
        super(bindingComponent, root, 4
            , (ShapeableImageView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[10]
            );
        // Resets the tags of the views that were captured by tag; the container view came from its
        // id and is left alone.
        this.avatarImage.setTag(null);
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText7 = (TextView) bindings[11];
        this.titleText7.setTag(null);
        this.badgeText = (TextView) bindings[2];
        this.badgeText.setTag(null);
        this.captionText = (TextView) bindings[5];
        this.captionText.setTag(null);
        this.detailText = (TextView) bindings[7];
        this.detailText.setTag(null);
        this.footerText = (TextView) bindings[9];
        this.footerText.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        this.descriptionText.setTag(null);
        // Stores this binding on the root view so the binding can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback2 = new BindingClickListener(this, 4);
        mCallback4 = new BindingClickListener(this, 2);
        mCallback1 = new BindingClickListener(this, 3);
        mCallback3 = new BindingClickListener(this, 1);
        // Sets only the all bit. Because 0x20 is in every mask, the first pass applies styles and
        // click listeners and also reads every LiveData value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flags are assigned rather than ORed, since the all bit already satisfies every
            // mask in executeBindings.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or LiveData change until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.model is handled, and any other id returns false. A value of the wrong type
        // throws ClassCastException at the cast.
        if (BR.model == variableId) {
            setViewModel((app.setting.account.SettingAccountFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.setting.account.SettingAccountFragment ViewModel) {
        // Bit 0x10 makes the next pass re-read accountViewModel and all four LiveData sources, but
        // it skips the styling block guarded by 0x20. The rebind is requested rather than run
        // here, so several calls made before it runs share one pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds phone, slot 1 email, slot 2 account and slot 3 name, as executeBindings
        // registers them. Each handler sets bit 1<<slot. An unknown slot returns false and leaves
        // the flags unchanged.
        switch (localFieldId) {
            case 0 :
                return onPrimaryTextChanged((LiveData<String>) object, fieldId);
            case 1 :
                return onSecondaryTextChanged((LiveData<String>) object, fieldId);
            case 2 :
                return onTertiaryTextChanged((LiveData<String>) object, fieldId);
            case 3 :
                return onQuaternaryTextChanged((LiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Reached for slot 1 (email). Only a BR._all notification sets bit 0x2, which later refreshes
     * titleText.
     */
    public final boolean onSecondaryTextChanged(LiveData<String> SecondaryText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reached for slot 2 (account). Bit 0x4 later reloads avatarImage.
     */
    public final boolean onTertiaryTextChanged(LiveData<String> TertiaryText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reached for slot 0 (phone). Bit 0x1 later refreshes descriptionText.
     */
    public final boolean onPrimaryTextChanged(LiveData<String> PrimaryText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reached for slot 3 (name). Bit 0x8 later refreshes subtitleText.
     */
    public final boolean onQuaternaryTextChanged(LiveData<String> QuaternaryText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing the flags in one synchronized step means a change that arrives
        // while views are being updated sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSecondaryTextSValue = null;
        LiveData<java.lang.String> viewModelTertiaryText = null;
        java.lang.String viewModelPrimaryTextSValue = null;
        LiveData<java.lang.String> viewModelQuaternaryText = null;
        LiveData<java.lang.String> viewModelPrimaryText = null;
        java.lang.String viewModelTertiaryTextSValue = null;
        java.lang.String viewModelQuaternaryTextSValue = null;
        app.setting.account.SettingAccountFragment viewModel = mViewModel;
        app.setting.account.SettingAccountFragment.AccountViewModel viewModelAccountViewModel = null;
        LiveData<java.lang.String> viewModelSecondaryText = null;

        // 0x3f covers all six bits, so any pending change re-reads accountViewModel. If the
        // fragment or its accountViewModel is null, every value below stays null.
        if ((dirtyFlags & 0x3fL) != 0) {

                if (viewModel != null) {
                    // read viewModel.accountViewModel
                    viewModelAccountViewModel = viewModel.getAccountViewModel();
                }
            // Mask 0x31 is phone (0x1), fragment (0x10) and all (0x20). Example: a phone change
            // sets only 0x1, so 0x1 & 0x31 is non-zero and this block runs. The email, account and
            // name blocks (0x32, 0x34, 0x38) do not match and are skipped.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModelAccountViewModel != null) {
                        // read viewModel.accountViewModel.phone
                        viewModelSecondaryText = viewModelAccountViewModel.getPhone();
                    }
                    // Runs even when the source is null, so slot 0 follows the current phone
                    // LiveData; a null source drops the observer of the previous one.
                    updateLiveDataRegistration(0, viewModelSecondaryText);

                    if (viewModelSecondaryText != null) {
                        viewModelSecondaryTextSValue = viewModelSecondaryText.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModelAccountViewModel != null) {
                        // read viewModel.accountViewModel.email
                        viewModelTertiaryText = viewModelAccountViewModel.getEmail();
                    }
                    // Slot 1 follows the email LiveData in the same way.
                    updateLiveDataRegistration(1, viewModelTertiaryText);

                    if (viewModelTertiaryText != null) {
                        viewModelTertiaryTextSValue = viewModelTertiaryText.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModelAccountViewModel != null) {
                        // read viewModel.accountViewModel.account
                        viewModelQuaternaryText = viewModelAccountViewModel.getAccount();
                    }
                    // Slot 2 follows the account LiveData.
                    updateLiveDataRegistration(2, viewModelQuaternaryText);

                    if (viewModelQuaternaryText != null) {
                        viewModelQuaternaryTextSValue = viewModelQuaternaryText.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModelAccountViewModel != null) {
                        // read viewModel.accountViewModel.name
                        viewModelPrimaryText = viewModelAccountViewModel.getName();
                    }
                    // Slot 3 follows the name LiveData.
                    updateLiveDataRegistration(3, viewModelPrimaryText);

                    if (viewModelPrimaryText != null) {
                        viewModelPrimaryTextSValue = viewModelPrimaryText.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The account value goes to avatarImage; when there is no account LiveData or value,
            // loadImage still receives null.
            ImageBindingKt.loadImage(this.avatarImage, viewModelQuaternaryTextSValue, null, null, false, false, true, false, null, 0, null, 0, 0.0F, false, false, false, null, null, null,  true);
        }
        // Styles and click listeners do not depend on data. They are applied only on the all bit,
        // which means after invalidateAll, and not after setViewModel or LiveData changes.
        if ((dirtyFlags & 0x20L) != 0) {
            ViewBindingAdapterKt.setClickCallback(this.iconImage, this.mCallback3);
            ViewBindingAdapterKt.setClickCallback(this.titleText, this.mCallback4);
            TextStyleKt.applyH4BodyLargeRegular(this.titleText, true);
            ViewBindingAdapterKt.setClickCallback(this.titleText7, this.mCallback2);
            TextStyleKt.applyH4BodyLargeRegular(this.titleText7, true);
            TextStyleKt.applyH3HeadlineMedium(this.badgeText, true);
            TextStyleKt.applyH4BodyLargeRegular(this.captionText, true);
            TextStyleKt.applyH4BodyLargeRegular(this.detailText, true);
            TextStyleKt.applyH4BodyLargeRegular(this.footerText, true);
            TextStyleKt.applyH4BodyLargeRegular(this.subtitleText, true);
            TextStyleKt.applyH4BodyLargeMedium(this.valueText, true);
            ViewBindingAdapterKt.setClickCallback(this.descriptionText, this.mCallback1);
            TextStyleKt.applyH4BodyLargeRegular(this.descriptionText, true);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // titleText shows the email, and the styling block also gives it the privacy-policy
            // click.
            TextViewBindingAdapter.setText(this.titleText, viewModelTertiaryTextSValue);
        }
        // subtitleText shows the name.
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelPrimaryTextSValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // descriptionText shows the phone and also carries the logoff click.
            TextViewBindingAdapter.setText(this.descriptionText, viewModelSecondaryTextSValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int callbackId, android.view.View callbackArg_0) {
        // Each case reads mViewModel at click time, so a fragment set after the listeners were
        // built is used, and a click with no fragment set does nothing. Example: tapping iconImage
        // fires mCallback3, built with id 1, which lands in case 1 and calls onIconClick.
        switch(callbackId) {
            // Reached from titleText7 through mCallback2.
            case 4: {
                app.setting.account.SettingAccountFragment viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.closePage();
                }
                break;
            }
            // Reached from titleText through mCallback4.
            case 2: {
                app.setting.account.SettingAccountFragment viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openPrivacyPolicy();
                }
                break;
            }
            // Reached from descriptionText through mCallback1.
            case 3: {
                app.setting.account.SettingAccountFragment viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openLogoffPage();
                }
                break;
            }
            case 1: {
                app.setting.account.SettingAccountFragment viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onIconClick();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.accountViewModel.phone
        flag 1 (0x2L): viewModel.accountViewModel.email
        flag 2 (0x4L): viewModel.accountViewModel.account
        flag 3 (0x8L): viewModel.accountViewModel.name
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): all
    flag mapping end*/
}
