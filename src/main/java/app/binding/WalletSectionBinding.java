/*
 * Binds a list-style layout to two variables: a subscription state object that supplies eight
 * LiveData values, and a fragment that supplies a list adapter, a context flag and click handlers.
 * Setters, LiveData changes and full invalidation each set bits in mDirtyFlags and request a
 * rebind. executeBindings takes those bits, re-reads only the sources whose bits are set and
 * pushes the values into text, visibility, adapter and item setters. Each LiveData is watched
 * through one of eight observer slots, which updateLiveDataRegistration reattaches and
 * onFieldChange reports back into the flags. Clicks on four views go through ItemClickListener ids
 * 1 to 4 to onItemClick, which calls methods on the bound fragment.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import app.bindings.ViewBindingAdapterKt;
import app.bindings.BindingCallback;
import widget.TextViewExtKt;
import com.drakeet.multitype.MultiTypeAdapter;
import util.VisibilityUtils;
import wallet.subscription.SubscribeDetailFragment;
import app.ui.click.ItemClickListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Serves as the ItemClickCallback for its own four ItemClickListener instances, so click routing
 * depends on the ids passed to those listeners matching the cases in onItemClick.
 */
public class WalletSectionBinding extends RecyclerListBinding implements ItemClickListener.ItemClickCallback {

    @androidx.annotation.Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have ids but no binding expressions, so mapBindings still puts them in the
     * bindings array; content_container goes to index 17, which the second constructor passes to
     * the superclass.
     */
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Index 17 is the last slot of the 18-slot array created in the first constructor.
        sViewsWithIds.put(com.pelneren.moss.business.wallet.impl.R.id.content_container, 17);
    }
    // views
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout frameContainer;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
    @androidx.annotation.NonNull
    public final TextView balanceText;
    @androidx.annotation.NonNull
    public final TextView amountText;
    @androidx.annotation.NonNull
    public final TextView titleText;
    @androidx.annotation.NonNull
    public final TextView subtitleText;
    @androidx.annotation.NonNull
    public final TextView addressText;
    @androidx.annotation.NonNull
    public final TextView phoneText;
    @androidx.annotation.NonNull
    public final TextView emailText;
    @androidx.annotation.NonNull
    public final TextView linkText;
    @androidx.annotation.NonNull
    public final TextView noteText;
    // click listeners
    @androidx.annotation.Nullable
    public final BindingCallback clickCallbackFour;
    /**
     * The four callbacks are created once in the constructor and attached to views only when the
     * 0x400 bit is set in executeBindings.
     */
    @androidx.annotation.Nullable
    public final BindingCallback clickCallbackOne;
    @androidx.annotation.Nullable
    public final BindingCallback clickCallbackThree;
    @androidx.annotation.Nullable
    public final BindingCallback clickCallbackTwo;

    // status bits
    public long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree into an array of 18 entries (indices 0 to 17); each index is
     * then cast to the view type expected at that position.
     */
    public WalletSectionBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * The 8 passed to the superclass is the number of observer slots, matching slots 0 to 7 used
     * by updateLiveDataRegistration and onFieldChange. Casts here fail if the inflated layout does
     * not put the expected view type at each index.
     */
    public WalletSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[17]
                , (androidx.recyclerview.widget.RecyclerView) bindings[12]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[6]
                , (android.widget.LinearLayout) bindings[13]
                );
        // Tags are cleared on every bound view, including the ones stored by the superclass, so
        // that only the tag set on the root by setRootTag stays in place.
        this.icon.setTag(null);
        this.headerLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.avatar.setTag(null);
        this.frameContainer = (android.widget.FrameLayout) bindings[0];
        this.frameContainer.setTag(null);
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.constraintRoot.setTag(null);
        this.balanceText = (android.widget.TextView) bindings[10];
        this.balanceText.setTag(null);
        this.amountText = (android.widget.TextView) bindings[11];
        this.amountText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[14];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[15];
        this.subtitleText.setTag(null);
        this.addressText = (android.widget.TextView) bindings[16];
        this.addressText.setTag(null);
        this.phoneText = (android.widget.TextView) bindings[3];
        this.phoneText.setTag(null);
        this.emailText = (android.widget.TextView) bindings[5];
        this.emailText.setTag(null);
        this.linkText = (android.widget.TextView) bindings[7];
        this.linkText.setTag(null);
        this.noteText = (android.widget.TextView) bindings[9];
        this.noteText.setTag(null);
        this.titleView.setTag(null);
        this.emptyLayout.setTag(null);
        // Clearing the tags and calling setRootTag(root) must happen before the initial invalidate below,
        // so the first pass binds to views that are fully set up.
        setRootTag(root);
        // listeners
        clickCallbackFour = new ItemClickListener(this, 4);
        // Each listener carries the source id that onItemClick switches on; changing an id here
        // without changing the switch sends the click to a different handler.
        clickCallbackOne = new ItemClickListener(this, 1);
        clickCallbackThree = new ItemClickListener(this, 3);
        clickCallbackTwo = new ItemClickListener(this, 2);
        // Runs last, after all views and callbacks exist; it also replaces the initial -1L in
        // mDirtyFlags with just 0x400.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x400 instead of OR-ing is enough, because every mask tested in
        // executeBindings includes 0x400, so this single bit forces every value to be re-read and
        // every view to be updated.
        synchronized(this) {
            mDirtyFlags = 0x400L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns true only for the two known variable ids; any other id leaves the binding
        // unchanged and returns false, so callers can tell that the variable does not belong to
        // this layout.
        boolean variableSet = true;
        if (app.bindings.BR.listState == variableId) {
            setListState((SubscribeDetailFragment.SubscriptionViewModel) variable);
        }
        else if (app.bindings.BR.holder == variableId) {
            setListModel((SubscribeDetailFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListState(@androidx.annotation.Nullable SubscribeDetailFragment.SubscriptionViewModel ListState) {
        // The field is written before the flag is set, so a rebind that sees 0x100 reads the new
        // state. Bit 0x100 appears in every LiveData mask (0x501 to 0x580), so a new state object
        // re-reads and re-registers all eight LiveData values.
        this.listState = ListState;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(app.bindings.BR.listState);
        super.requestRebind();
    }
    @Override
    public void setListModel(@androidx.annotation.Nullable SubscribeDetailFragment ListModel) {
        // Bit 0x200 is only in the 0x600 mask, so a new fragment refreshes the adapter and the
        // icon visibility but not the LiveData-driven texts.
        this.listModel = ListModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(app.bindings.BR.holder);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the one used in updateLiveDataRegistration, so slot 0 is the LiveData
        // from getExpiryTimestampText, slot 1 from getStatus and so on, whatever the handler names
        // say. An unknown slot returns false and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeModelTitle((LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelSubtitle((LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelBalance((LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelAddress((LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelVisible((LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeModelPhone((LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeModelItems((LiveData<java.util.List<wallet.subscription.InfoItem>>) object, fieldId);
            case 7 :
                return onChangeModelFlag((LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeModelTitle(LiveData<java.lang.String> ModelTitle, int fieldId) {
        // Each handler sets the bit for its slot only when the whole value changed (BR._all) and
        // returns true to tell the framework that a rebind is needed; any other field id is
        // ignored.
        if (fieldId == app.bindings.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSubtitle(LiveData<java.lang.String> ModelSubtitle, int fieldId) {
        if (fieldId == app.bindings.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelBalance(LiveData<java.lang.Boolean> ModelBalance, int fieldId) {
        if (fieldId == app.bindings.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelAddress(LiveData<java.lang.String> ModelAddress, int fieldId) {
        if (fieldId == app.bindings.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelVisible(LiveData<java.lang.Boolean> ModelVisible, int fieldId) {
        if (fieldId == app.bindings.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPhone(LiveData<java.lang.String> ModelPhone, int fieldId) {
        if (fieldId == app.bindings.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelItems(LiveData<java.util.List<wallet.subscription.InfoItem>> ModelItems, int fieldId) {
        if (fieldId == app.bindings.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFlag(LiveData<java.lang.String> ModelFlag, int fieldId) {
        if (fieldId == app.bindings.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared in one locked step, so a change that arrives during
        // this pass sets new bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelExpiryTextGet = null;
        java.lang.String modelStatusTextGet = null;
        java.lang.String modelRenewDateGet = null;
        boolean tvFreeVanDate1 = false;
        boolean modelHasValidPlanGet = false;
        java.lang.String modelPlanNameGet = null;
        MultiTypeAdapter mListAdapterAdapter = null;
        wallet.subscription.SubscribeDetailFragment.SubscriptionViewModel listState = this.listState;
        java.util.List<wallet.subscription.InfoItem> modelInfoValue = null;
        int iconVisibility = 0;
        java.lang.String modelPlanIdGet = null;
        wallet.subscription.SubscribeDetailFragment listModel = this.listModel;

        // 0x5ff covers the eight LiveData bits, the state-object bit 0x100 and full invalidation
        // 0x400; when only the fragment changed (0x200), this whole block is skipped.
        if ((dirtyFlags & 0x5ffL) != 0) {

            // Each block tests its own slot bit plus 0x100 and 0x400. Example: when slot 0 emits,
            // onFieldChange sets 0x1, so 0x1 & 0x501 is non-zero and only this block runs; that
            // later updates addressText alone.
            if ((dirtyFlags & 0x501L) != 0) {
                    // read ModelExpiryText
                    LiveData<java.lang.String> modelExpiryText = null;
                    if (listState != null) {
                        modelExpiryText = listState.getExpiryTimestampText();
                    }
                // Registration runs even when the LiveData is null, which moves slot 0 to the new
                // source or detaches it, so a replaced state object no longer triggers this
                // binding.
                updateLiveDataRegistration(0, modelExpiryText);

                    // read ModelExpiryText.get()
                    if (modelExpiryText != null) {
                        modelExpiryTextGet = modelExpiryText.getValue();
                    }
            }
            if ((dirtyFlags & 0x502L) != 0) {
                    // read ModelStatusText
                    LiveData<java.lang.String> modelStatusText = null;
                    if (listState != null) {
                        modelStatusText = listState.getStatus();
                    }
                updateLiveDataRegistration(1, modelStatusText);

                    // read ModelStatusText.get()
                    if (modelStatusText != null) {
                        modelStatusTextGet = modelStatusText.getValue();
                    }
            }
            if ((dirtyFlags & 0x504L) != 0) {
                    // read ModelHasExpiry
                    LiveData<java.lang.Boolean> modelHasExpiry = null;
                    if (listState != null) {
                        modelHasExpiry = listState.getExpiryTimestamp();
                    }
                // The value is unboxed with safeUnbox, so a null state, a null LiveData or a null
                // value all give false, which later hides amountText.
                updateLiveDataRegistration(2, modelHasExpiry);

                    // read ModelHasExpiry.get()
                tvFreeVanDate1 = ViewDataBinding.safeUnbox(modelHasExpiry != null ? modelHasExpiry.getValue() : null);
            }
            if ((dirtyFlags & 0x508L) != 0) {
                    // read ModelPlanId
                    LiveData<java.lang.String> modelPlanId = null;
                    if (listState != null) {
                        modelPlanId = listState.getCurrentPlanId();
                    }
                updateLiveDataRegistration(3, modelPlanId);

                    // read ModelPlanId.get()
                    if (modelPlanId != null) {
                        modelPlanIdGet = modelPlanId.getValue();
                    }
            }
            if ((dirtyFlags & 0x510L) != 0) {
                    // read ModelHasValidPlan
                    LiveData<java.lang.Boolean> modelHasValidPlan = null;
                    if (listState != null) {
                        modelHasValidPlan = listState.getHasValidPlanId();
                    }
                updateLiveDataRegistration(4, modelHasValidPlan);

                    // read ModelHasValidPlan.get()
                modelHasValidPlanGet = ViewDataBinding.safeUnbox(modelHasValidPlan != null ? modelHasValidPlan.getValue() : null);
            }
            if ((dirtyFlags & 0x520L) != 0) {
                    // read ModelRenewDate
                    LiveData<java.lang.String> modelRenewDate = null;
                    if (listState != null) {
                        modelRenewDate = listState.getRenewTimestampText();
                    }
                updateLiveDataRegistration(5, modelRenewDate);

                    // read ModelRenewDate.get()
                    if (modelRenewDate != null) {
                        modelRenewDateGet = modelRenewDate.getValue();
                    }
            }
            if ((dirtyFlags & 0x540L) != 0) {
                    // read ModelItems
                    LiveData<java.util.List<wallet.subscription.InfoItem>> modelItems = null;
                    if (listState != null) {
                        modelItems = listState.getTitleMapper();
                    }
                // The list read here is given to the RecyclerView through setItems under the same
                // 0x540 mask, so item updates come only from this LiveData.
                updateLiveDataRegistration(6, modelItems);

                    // read ModelItems.get()
                    if (modelItems != null) {
                        modelInfoValue = modelItems.getValue();
                    }
            }
            if ((dirtyFlags & 0x580L) != 0) {
                    // read ModelPlanName
                    LiveData<java.lang.String> modelPlanName = null;
                    if (listState != null) {
                        modelPlanName = listState.getPlanName();
                    }
                updateLiveDataRegistration(7, modelPlanName);

                    // read ModelPlanName.get()
                    if (modelPlanName != null) {
                        modelPlanNameGet = modelPlanName.getValue();
                    }
            }
        }
        // Runs when the fragment was replaced (0x200) or everything was invalidated (0x400); with
        // a null fragment the adapter stays null and the flag stays false, so the icon becomes
        // INVISIBLE.
        if ((dirtyFlags & 0x600L) != 0) {
                boolean listModelInSubscriptionActivity = false;
                if (listModel != null) {
                    // read ListAdapter
                    mListAdapterAdapter = listModel.getAdapter();
                    // The adapter and the flag are read from the same fragment in one pass, so the
                    // icon visibility and the RecyclerView adapter always reflect the same bound
                    // object.
                    listModelInSubscriptionActivity = listModel.isInSubscriptionActivity();
                }
                if ((dirtyFlags & 0x600L) != 0) {
                    dirtyFlags |= listModelInSubscriptionActivity ? 0x1000L : 0x800L;
                }
                // shown inside the subscription activity, otherwise hidden but still laid out
                iconVisibility = listModelInSubscriptionActivity ? View.VISIBLE : View.INVISIBLE;
        }

        // setAdapter is called here with a possibly null adapter, before setItems further down, so
        // on a full invalidation the adapter is set first and the items are applied after it.
        if ((dirtyFlags & 0x600L) != 0) {
            this.icon.setVisibility(iconVisibility);
                this.recyclerView.setAdapter(mListAdapterAdapter);
        }
        // Click listeners and text styles do not depend on either variable, so they are applied
        // only on full invalidation, which the constructor triggers once. titleText and noteText
        // each get the base style before their heading style, so the second call is applied last.
        if ((dirtyFlags & 0x400L) != 0) {
            ViewBindingAdapterKt.setOnClick(this.icon, this.clickCallbackOne);
            ViewBindingAdapterKt.setOnClick(this.headerLayout, this.clickCallbackTwo);
            ViewBindingAdapterKt.setOnClick(this.avatar, this.clickCallbackFour);
            ViewBindingAdapterKt.applyLayoutFlag(this.constraintRoot, true);
            app.ui.display.TextStyleKt.applyH9Label10Medium(this.balanceText, true);
            app.ui.display.TextStyleKt.applyH7BodyXSmallRegular(this.amountText, true);
            TextViewExtKt.applyBaseStyle(this.titleText, true);
            app.ui.display.TextStyleKt.applyH4BodyLargeBold(this.titleText, true);
            app.ui.display.TextStyleKt.applyH9Label10Medium(this.subtitleText, true);
            app.ui.display.TextStyleKt.applyH7BodyXSmallRegular(this.addressText, true);
            app.ui.display.TextStyleKt.applyH3HeadlineMedium(this.phoneText, true);
            app.ui.display.TextStyleKt.applyH5BodyLargeBold(this.emailText, true);
            ViewBindingAdapterKt.setOnClick(this.linkText, this.clickCallbackThree);
            app.ui.display.TextStyleKt.applyH5BodyMediumRegular(this.linkText, true);
            TextViewExtKt.applyBaseStyle(this.noteText, true);
            app.ui.display.TextStyleKt.applyH4BodyLargeBold(this.noteText, true);
            app.ui.display.TextStyleKt.applyH4BodyLargeMedium(this.titleView, true);
        }
        // modelInfoValue stays null when no state or no LiveData is bound, and that null is still
        // passed to setItems.
        if ((dirtyFlags & 0x540L) != 0) {
            ViewBindingAdapterKt.setItems(this.recyclerView, modelInfoValue);
        }
        if ((dirtyFlags & 0x504L) != 0) {
            // amountText gets its visibility from the slot 2 boolean and its text from slot 5, so
            // the two can change in separate passes.
            this.amountText.setVisibility(VisibilityUtils.toVisibility(tvFreeVanDate1));
        }
        if ((dirtyFlags & 0x520L) != 0) {
            TextViewBindingAdapter.setText(this.amountText, modelRenewDateGet);
        }
        if ((dirtyFlags & 0x508L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, modelPlanIdGet);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            TextViewBindingAdapter.setText(this.addressText, modelExpiryTextGet);
        }
        if ((dirtyFlags & 0x580L) != 0) {
            TextViewBindingAdapter.setText(this.emailText, modelPlanNameGet);
        }
        if ((dirtyFlags & 0x502L) != 0) {
            TextViewBindingAdapter.setText(this.noteText, modelStatusTextGet);
        }
        if ((dirtyFlags & 0x510L) != 0) {
            // emptyLayout visibility comes from the slot 4 boolean, with false when any part of
            // the chain is null.
            this.emptyLayout.setVisibility(VisibilityUtils.toVisibility(modelHasValidPlanGet));
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Source ids match the listeners built in the constructor: 1 is the icon, 2 the header
        // layout, 3 the link text and 4 the avatar. Each case reads the current fragment field, so
        // a click uses whatever fragment is bound at that moment, and a click with no fragment
        // bound does nothing.
        switch(sourceId) {
            case 1: {
                wallet.subscription.SubscribeDetailFragment listModel = this.listModel;
                boolean listModelNonEmpty  = listModel != null;
                if (listModelNonEmpty) {
                    listModel.setupTitleBar();
                }
                break;
            }
            case 2: {
                wallet.subscription.SubscribeDetailFragment listModel = this.listModel;
                boolean listModelNonEmpty  = listModel != null;
                if (listModelNonEmpty) {
                    listModel.openSubscribePage();
                }
                break;
            }
            case 3: {
                wallet.subscription.SubscribeDetailFragment listModel = this.listModel;
                boolean listModelNonEmpty  = listModel != null;
                if (listModelNonEmpty) {
                    listModel.onPlanManageClick();
                }
                break;
            }
            case 4: {
                wallet.subscription.SubscribeDetailFragment listModel = this.listModel;
                boolean listModelNonEmpty  = listModel != null;
                if (listModelNonEmpty) {
                    // The avatar and the link text both call onPlanManageClick, so the two views
                    // give the same action.
                    listModel.onPlanManageClick();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): ListState.expiryText
        flag 1 (0x2L): ListState.statusText
        flag 2 (0x4L): ListState.hasExpiry
        flag 3 (0x8L): ListState.planId
        flag 4 (0x10L): ListState.hasValidPlan
        flag 5 (0x20L): ListState.renewDate
        flag 6 (0x40L): ListState.benefits
        flag 7 (0x80L): ListState.planName
        flag 8 (0x100L): listState
        flag 9 (0x200L): listModel
        flag 10 (0x400L): all bindings invalidated
        flag 11 (0x800L): listModel.isInSubscriptionActivity() is false
        flag 12 (0x1000L): listModel.isInSubscriptionActivity() is true
    flag mapping end*/
}
