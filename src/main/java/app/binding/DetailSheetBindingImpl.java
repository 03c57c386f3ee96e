/*
 * Drives the subscription upgrade dialog. A view model set through setViewModel or setVariable
 * supplies a plan name, a subtitle, increase and decrease texts, a date and a price list, and
 * executeBindings copies them into the text views. Two bits in dirtyFlags split the work: bit 2,
 * set by invalidateAll, restyles every text and attaches the click callbacks, while either bit
 * re-reads the model and rewrites the texts. Taps on titleText and iconImage come back through
 * onItemClick with ids 2 and 1, which call the model's onConfirm and dismissDialog.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bindings.BindingCallback;
import app.bindings.ViewBindingAdapterKt;
import app.ui.display.TextStyleKt;

import java.util.List;

import com.pelneren.moss.business.wallet.impl.R;

import wallet.subscription.SubscribeUpgradeDialogFragment;
import wallet.impl.ViewTypes;
import app.ui.click.ItemClickListener;

public class DetailSheetBindingImpl extends DetailSheetBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Wraps click id 2. It is attached to titleText and leads to onConfirm.
     */
    @Nullable
    public final BindingCallback clickHandlerOne;
    /**
     * Wraps click id 1. It is attached to iconImage and leads to dismissDialog.
     */
    @Nullable
    public final BindingCallback clickHandlerTwo;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconImage;

    // 1: view model, 2: full rebind
    public long dirtyFlags = -1L;

    static {
        // The divider has a view id rather than a binding tag, so it is mapped into slot 15 by id.
        // It is the one view whose tag is not cleared below.
        viewsWithIds.put(R.id.divider, 15);
    }

    public DetailSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: 0 is the root, 1 to 14 are the tagged views, and 15 is the divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includedLayouts, viewsWithIds));
    }

    public DetailSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot-to-field map for the base: 8 actionText, 10 addressText, 15 divider, 4 amountText,
        // 9 dateText, 6 emailText, 3 feeText, 1 hashText, 7 memoText, 11 nameText, 12 noteText, 13
        // statusText, 5 typeText.
        super(bindingComponent, root, 0, (TextView) bindings[8], (TextView) bindings[10], (View) bindings[15], (TextView) bindings[4], (TextView) bindings[9], (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[7], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[5]);
        this.actionText.setTag(null);
        this.addressText.setTag(null);
        this.amountText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[14];
        this.titleText.setTag(null);
        this.iconImage = (ImageView) bindings[2];
        this.iconImage.setTag(null);
        this.dateText.setTag(null);
        this.emailText.setTag(null);
        this.feeText.setTag(null);
        this.hashText.setTag(null);
        this.memoText.setTag(null);
        this.nameText.setTag(null);
        this.noteText.setTag(null);
        this.statusText.setTag(null);
        this.typeText.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that both handlers exist when the first executeBindings
        // attaches them.
        this.clickHandlerOne = new ItemClickListener(this, 2);
        this.clickHandlerTwo = new ItemClickListener(this, 1);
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
            // Sets only the full-rebind bit. executeBindings still re-reads the model because its
            // mask of 3 includes bit 2.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object val, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable SubscribeUpgradeDialogFragment Viewmodel) {
        this.mviewModel = Viewmodel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Notifies observers under the variable id ViewTypes.typeAvatar, the same id that
        // setVariable accepts.
        notifyPropertyChanged(ViewTypes.typeAvatar);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false so the caller knows the variable was not handled. A value of
        // another type under this id fails the cast.
        if (ViewTypes.typeAvatar != variableId) {
            return false;
        }
        setViewModel((SubscribeUpgradeDialogFragment) variable);
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String subtitle = null;
        String increaseText = null;
        String decreaseText = null;
        String dateString = null;
        String planName = null;
        String list0 = null;
        String list1 = null;
        String list2 = null;
        // Read once, outside the lock. A model set after this point is picked up by the pass that
        // its own bit 1 schedules.
        SubscribeUpgradeDialogFragment vmViewModel = this.mviewModel;
        if ((3 & dirtyFlags) != 0) {
            List<String> priceList = null;
            // With a null model every string stays null, so the text setters below set null text
            // on all eight views.
            if (vmViewModel != null) {
                subtitle = vmViewModel.getSubtitle();
                priceList = vmViewModel.getPriceList();
                increaseText = vmViewModel.getIncreaseText();
                decreaseText = vmViewModel.getDecreaseText();
                dateString = vmViewModel.getDateText();
                planName = vmViewModel.getPlanName();
            }
            // getFromList returns null for an index past the end. For example, a two-entry list
            // leaves statusText, which reads index 2, without text.
            if (priceList != null) {
                list1 = getFromList(priceList, 1);
                list0 = getFromList(priceList, 0);
                list2 = getFromList(priceList, 2);
            }
        }
        if ((dirtyFlags & 2) != 0) {
            TextStyleKt.applyH5BodyMediumRegular(this.actionText, true);
            TextStyleKt.applyH5BodyMediumRegular(this.addressText, true);
            TextStyleKt.applyH4BodyLargeBold(this.amountText, true);
            // Click callbacks are attached only on a full rebind, because the handlers are final
            // and never change after construction.
            ViewBindingAdapterKt.setOnClickCallback(this.titleText, this.clickHandlerOne);
            TextStyleKt.applyH4BodyLargeBold(this.titleText, true);
            ViewBindingAdapterKt.setOnClickCallback(this.iconImage, this.clickHandlerTwo);
            TextStyleKt.applyH4BodyLargeBold(this.dateText, true);
            TextStyleKt.applyH4BodyLargeBold(this.emailText, true);
            TextStyleKt.applyH7BodyXSmallRegular(this.feeText, true);
            TextStyleKt.applyH4BodyLargeBold(this.hashText, true);
            TextStyleKt.applyH4BodyLargeBold(this.memoText, true);
            TextStyleKt.applyH4BodyLargeBold(this.nameText, true);
            TextStyleKt.applyH2HeadlineSemiBold(this.noteText, true);
            TextStyleKt.applyH4BodyLargeBold(this.statusText, true);
            TextStyleKt.applyH5BodyMediumRegular(this.typeText, true);
        }
        // Runs for either bit, so after invalidateAll alone (flags 2) the texts are still
        // rewritten from the current model.
        if ((dirtyFlags & 3) != 0) {
            // Pairing: addressText shows the date, amountText the plan name, dateText the decrease
            // text, emailText the increase text, memoText the subtitle, and nameText, noteText and
            // statusText show price entries 0, 1 and 2.
            TextViewBindingAdapter.setText(this.addressText, dateString);
            TextViewBindingAdapter.setText(this.amountText, planName);
            TextViewBindingAdapter.setText(this.dateText, decreaseText);
            TextViewBindingAdapter.setText(this.emailText, increaseText);
            TextViewBindingAdapter.setText(this.memoText, subtitle);
            TextViewBindingAdapter.setText(this.nameText, list0);
            TextViewBindingAdapter.setText(this.noteText, list1);
            TextViewBindingAdapter.setText(this.statusText, list2);
        }
    }

    @Override
    public final void onItemClick(int clickId, View targetView) {
        SubscribeUpgradeDialogFragment vm;
        // The model is read at tap time, so a tap before any model is set does nothing. Ids other
        // than 1 and 2 are ignored.
        switch (clickId) {
            case 1:
                vm = this.mviewModel;
                if (vm != null) {
                    vm.dismissDialog();
                }
                break;
            case 2:
                vm = this.mviewModel;
                if (vm != null) {
                    vm.onConfirm();
                }
                break;
        }
    }
}
