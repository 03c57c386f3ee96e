/*
 * Data binding for the feed item layout, driven by a SubjectProtocolDialog view model.
 * invalidateAll sets 0x4, setViewModel ORs in 0x2, and changes to the observed checked LiveData OR
 * in 0x1. executeBindings then uses those bits to decide which group of view updates to run. The
 * click listeners built in the constructor each carry a source id, and onActionClick or
 * onItemClick switch on that id to call the view model. Selection changes made on the selectable
 * image flow back through changeListener into the view model's checked LiveData, which closes the
 * loop into the 0x1 path.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.bindings.BindingCallback;
import app.bindings.ImageBindingKt;
import app.bindings.ViewBindingAdapterKt;
import app.ui.dialog.SubjectProtocolDialog;
import app.ui.display.TextStyleKt;
import app.uikit.SelectableImageBindingKt;
import app.util.BR;

import com.pelneren.moss.common.uikit.widget.ButtonBindingAdaptersKt;
import com.pelneren.moss.common.uikit.widget.UiKitWidgets;
import com.pelneren.moss.common.uikit.widget.SelectableImageView;
import com.pelneren.moss.common.util.R;

import util.VisibilityUtils;

import handler.ViewClickHandler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.ui.click.ItemClickListener;

/**
 * Serves as the callback target for both listener types, so each click comes back here along with
 * its source id.
 */
public class FeedItemBindingImpl extends FeedItemBinding implements ItemClickListener.ItemClickCallback, ViewClickHandler.ClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;
    /**
     * Slot 5. This image both shows and edits the checked state.
     */
    @NonNull
    public final SelectableImageView selectableImage;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final ImageView closeButton;
    /**
     * Source id 4. It is bound to secondaryButton, and its click calls onButtonClick(true).
     */
    @Nullable
    public final BindingCallback primaryClickListener;
    /**
     * Source id 2. It is bound to nameView, and its click calls onNameClick.
     */
    @Nullable
    public final BindingCallback nameClickListener;
    /**
     * Source id 5. It is set on primaryButton, and its click calls onButtonClick(false).
     */
    @Nullable
    public final View.OnClickListener moreClickListener;
    /**
     * Source id 3. It is bound to closeButton, and its click also calls onNameClick.
     */
    @Nullable
    public final BindingCallback closeListener;
    /**
     * Source id 1. It is set on coverImage, and its click calls onCoverClick.
     */
    @Nullable
    public final View.OnClickListener backClickListener;
    // Writes the selection state of the selectable image back into the view model
    public InverseBindingListener changeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the selection straight from the view, so the value written is what the user
            // just chose.
            boolean newValue = SelectableImageBindingKt.getSelected(selectableImage);
            SubjectProtocolDialog data = viewModel;
            // If the view model or its LiveData is null, the change is dropped and nothing is
            // stored.
            if (data != null) {
                MutableLiveData<Boolean> liveData = data.getCheckedState();
                if (liveData != null) {
                    // The LiveData registered in executeBindings reports this update through
                    // onFieldChange, which sets 0x1. The next pass then pushes the value to the
                    // secondary button's enabled state and back into the image.
                    liveData.setValue(newValue);
                }
            }
        }
    };
    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll replaces it with
     * 0x4.
     */
    public long dirtyFlags = -1L;

    static {
        // Only slots 11 and 12 are found through ids. Slots 0 to 10 are not listed, and the
        // constructor clears the tags of those views after mapping.
        sViewsWithIds.put(R.id.avatar_image, 11);
        sViewsWithIds.put(R.id.scroll_view, 12);
    }

    public FeedItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
            // A count of 13 sizes the array for slots 0 to 12, which covers every index the next
            // constructor reads.
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public FeedItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local field 0 for the checked LiveData that
        // executeBindings registers.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (com.pelneren.moss.common.uikit.widget.CommonButton) bindings[10]
            , (android.widget.ScrollView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (com.pelneren.moss.common.uikit.widget.CommonButton) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (com.pelneren.moss.common.ui.roundcorner.RoundCornerImageView) bindings[11]
            );
        // Clears the tags on the mapped views, once they are found.
        this.coverImage.setTag(null);
        this.actionsLayout.setTag(null);
        this.primaryButton.setTag(null);
        this.descriptionView.setTag(null);
        this.iconView.setTag(null);
        this.secondaryButton.setTag(null);
        this.titleView.setTag(null);
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.selectableImage = (com.pelneren.moss.common.uikit.widget.SelectableImageView) bindings[5];
        this.selectableImage.setTag(null);
        this.nameView = (android.widget.TextView) bindings[6];
        this.nameView.setTag(null);
        this.closeButton = (android.widget.ImageView) bindings[7];
        this.closeButton.setTag(null);
        setRootTag(root);
            // listeners
        this.primaryClickListener = new ItemClickListener(this, 0x4);
        this.nameClickListener = new ItemClickListener(this, 0x2);
        this.moreClickListener = new ViewClickHandler(this, 0x5);
        this.closeListener = new ItemClickListener(this, 0x3);
        this.backClickListener = new ViewClickHandler(this, 0x1);
            // Invalidate all binding flags.
            invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear happen under one lock, so a flag set while the views are updating
        // stays in place for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // 0x1: checked state changed, 0x2: viewModel changed, 0x4: everything invalidated
        SubjectProtocolDialog viewModel = this.viewModel;
        // Nonzero if any of the three bits is set. For example, flags 0x1 skip the view model
        // reads below because 0x1 & 0x6 is 0, but still recompute checked.
        long checkedDirtyFlags = 0x7L & dirtyFlags;
        String viewModelPrimaryButtonText = null;
        boolean viewModelCoverVisible;
        boolean viewModelPrimaryButtonVisible;
        boolean titleIconNotEmpty;
        boolean descriptionNotEmpty;
        CharSequence viewModelDescriptionText;
        int viewModelDescriptionGravity;
        String viewModelSecondaryButtonText;
        String viewModelNameText;
        boolean viewModelSelectableVisible;
        boolean titleTextNotEmpty;
        boolean nameTextNotEmpty;
        UiKitWidgets.ButtonStyle viewModelSecondaryButtonType;
        String viewModelTitleIcon;
        String viewModelTitleText;
        boolean checked;
        // With no bits set, every value defaults and each later update block is also skipped, so
        // no view is touched.
        if (checkedDirtyFlags != 0L) {
            // A replaced view model or a full invalidation means every displayed property must be
            // read again.
            if ((dirtyFlags & 0x6L) != 0L) {
                if (viewModel != null) {
                    viewModelSecondaryButtonType = viewModel.getSecondaryButtonType();
                    viewModelTitleIcon = viewModel.getIcon();
                    viewModelTitleText = viewModel.getTitleText();
                    viewModelPrimaryButtonText = viewModel.getPrimaryButtonText();
                    viewModelDescriptionText = viewModel.getDescriptionText();
                    viewModelDescriptionGravity = viewModel.getDescriptionGravity();
                    viewModelSecondaryButtonText = viewModel.getSecondaryButtonText();
                    viewModelNameText = viewModel.getNameText();
                    viewModelCoverVisible = viewModel.isCoverVisible();
                    viewModelSelectableVisible = viewModel.isSelectableVisible();
                    viewModelPrimaryButtonVisible = viewModel.isPrimaryButtonVisible();
                } else {
                    // A null view model blanks the texts, sets gravity to 0, and makes every
                    // visibility flag false.
                    viewModelSecondaryButtonType = null;
                    viewModelTitleIcon = null;
                    viewModelTitleText = null;
                    viewModelPrimaryButtonText = null;
                    viewModelDescriptionText = null;
                    viewModelSecondaryButtonText = null;
                    viewModelNameText = null;
                    viewModelDescriptionGravity = 0;
                    viewModelCoverVisible = false;
                    viewModelSelectableVisible = false;
                    viewModelPrimaryButtonVisible = false;
                }
                // A null icon, title or name counts as not empty here, while a null description
                // has length 0 and so counts as empty.
                boolean titleIconEmpty = viewModelTitleIcon != null ? viewModelTitleIcon.isEmpty() : false;
                boolean titleTextEmpty = viewModelTitleText != null ? viewModelTitleText.isEmpty() : false;
                int descriptionLength = viewModelDescriptionText != null ? viewModelDescriptionText.length() : 0;
                boolean nameTextEmpty = viewModelNameText != null ? viewModelNameText.isEmpty() : false;
                titleIconNotEmpty = !titleIconEmpty;
                titleTextNotEmpty = !titleTextEmpty;
                descriptionNotEmpty = descriptionLength != 0;
                nameTextNotEmpty = !nameTextEmpty;
            } else {
                // This branch runs when only 0x1 is set. These defaults are never applied, because
                // the 0x6 block below is skipped.
                viewModelSecondaryButtonType = null;
                viewModelTitleIcon = null;
                viewModelTitleText = null;
                viewModelPrimaryButtonText = null;
                viewModelDescriptionText = null;
                viewModelSecondaryButtonText = null;
                viewModelNameText = null;
                viewModelDescriptionGravity = 0;
                viewModelCoverVisible = false;
                viewModelSelectableVisible = false;
                viewModelPrimaryButtonVisible = false;
                titleIconNotEmpty = false;
                titleTextNotEmpty = false;
                descriptionNotEmpty = false;
                nameTextNotEmpty = false;
            }
            LiveData<Boolean> viewModelCheckedState;
            if (viewModel != null) {
                viewModelCheckedState = viewModel.getCheckedState();
            } else {
                viewModelCheckedState = null;
            }
            // Observes the current model's checked LiveData as local field 0, replacing the
            // registration made for any earlier view model.
            updateLiveDataRegistration(0, viewModelCheckedState);
            // safeUnbox turns a null LiveData or a null value into false.
            checked = ViewDataBinding.safeUnbox(viewModelCheckedState != null ? viewModelCheckedState.getValue() : null);
        } else {
            viewModelDescriptionText = null;
            viewModelTitleIcon = null;
            viewModelTitleText = null;
            viewModelSecondaryButtonType = null;
            viewModelSecondaryButtonText = null;
            viewModelCoverVisible = false;
            viewModelPrimaryButtonVisible = false;
            titleIconNotEmpty = false;
            descriptionNotEmpty = false;
            nameTextNotEmpty = false;
            viewModelDescriptionGravity = 0;
            titleTextNotEmpty = false;
            viewModelSelectableVisible = false;
            checked = false;
            viewModelNameText = null;
        }
        // Runs only on a full invalidation. It does one-time wiring of listeners, text styles and
        // the inverse selection listener.
        if ((dirtyFlags & 0x4L) != 0) {
            this.coverImage.setOnClickListener(backClickListener);
            this.primaryButton.setOnClickListener(moreClickListener);
            TextStyleKt.applyH4BodyLargeRegular(this.descriptionView, true);
            // The secondary button gets the source-4 listener, not the primary one.
            ViewBindingAdapterKt.bindClick(this.secondaryButton, primaryClickListener);
            TextStyleKt.applyH4BodyLargeMedium(this.titleView, true);
            // Connects changeListener, so that selection changes made by the user are written back
            // into the view model.
            SelectableImageBindingKt.setSelectedInverseBindingListener(this.selectableImage, changeListener);
            ViewBindingAdapterKt.bindClick(this.nameView, nameClickListener);
            TextStyleKt.applyH7BodyXSmallRegular(this.nameView, true);
            ViewBindingAdapterKt.bindClick(this.closeButton, closeListener);
        }
        // Pushes every view model property after a model swap or a full invalidation.
        if ((dirtyFlags & 0x6L) != 0) {
            this.coverImage.setVisibility(VisibilityUtils.toVisibility(viewModelCoverVisible));
            // The actions row and the close button both follow whether the name text is non-empty.
            this.actionsLayout.setVisibility(VisibilityUtils.toVisibility(nameTextNotEmpty));
            this.primaryButton.setVisibility(VisibilityUtils.toVisibility(viewModelPrimaryButtonVisible));
            ButtonBindingAdaptersKt.bindText(this.primaryButton, viewModelPrimaryButtonText);
            this.descriptionView.setGravity(viewModelDescriptionGravity);
            TextViewBindingAdapter.setText(this.descriptionView, viewModelDescriptionText);
            this.descriptionView.setVisibility(VisibilityUtils.toVisibility(descriptionNotEmpty));
            this.iconView.setVisibility(VisibilityUtils.toVisibility(titleIconNotEmpty));
            // Loads the icon string into iconView and leaves every other option null, false or
            // zero.
            ImageBindingKt.loadImage(this.iconView, viewModelTitleIcon, null, null, false, false, false, false, null, 0, null, 0, 0f, false, false, false, null, null, null, false);
            ButtonBindingAdaptersKt.bindText(this.secondaryButton, viewModelSecondaryButtonText);
            ButtonBindingAdaptersKt.bindType(this.secondaryButton, viewModelSecondaryButtonType);
            TextViewBindingAdapter.setText(this.titleView, viewModelTitleText);
            this.titleView.setVisibility(VisibilityUtils.toVisibility(titleTextNotEmpty));
            this.selectableImage.setVisibility(VisibilityUtils.toVisibility(viewModelSelectableVisible));
            TextViewBindingAdapter.setText(this.nameView, viewModelNameText);
            this.closeButton.setVisibility(VisibilityUtils.toVisibility(nameTextNotEmpty));
        }
        // Also runs after a model swap or invalidation, so a new model's checked value is applied
        // at once.
        if (checkedDirtyFlags != 0) {
            // One checked value drives both the secondary button's enabled state and the image
            // selection.
            ViewBindingAdapterKt.setEnabledState(this.secondaryButton, checked);
            SelectableImageBindingKt.setSelected(this.selectableImage, checked);
        }
    }
    @Override
    public final void onActionClick(int sourceId , android.view.View callbackArg_0) {
        // The field is read once, so the null check and the call use the same model even if
        // setViewModel runs meanwhile.
        SubjectProtocolDialog viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Only ids 1 and 5 come from the ViewClickHandler instances; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCoverClick();
                }
                break;
            }
            // Id 5 is primaryButton, which reports onButtonClick(false).
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.onButtonClick(false);
                }
                break;
            }
        }
    }
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        SubjectProtocolDialog viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Ids 2, 3 and 4 come from the ItemClickListener instances; any other id does nothing.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.onNameClick();
                }
                break;
            }
            // Id 3 is closeButton, which calls the same onNameClick as the name view.
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.onNameClick();
                }
                break;
            }
            // Id 4 is secondaryButton, which reports onButtonClick(true).
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.onButtonClick(true);
                }
                break;
            }
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted. Any other id returns false so the caller knows it was
        // not set.
        if (BR.viewModel == variableId) {
            // Throws ClassCastException if the value is not a SubjectProtocolDialog.
            setViewModel((SubjectProtocolDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SubjectProtocolDialog ViewModel) {
        // The field is assigned before the flag is set, so the rebind reads the new model. ORing
        // keeps any bits already pending.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies observers of the @Bindable viewModel property.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public final boolean onLiveDataChanged(MutableLiveData<Boolean> LiveData, int fieldId) {
        // Only a BR._all notification marks the checked state dirty; any other field id returns
        // false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    /**
     * @return true if any binding flag is still dirty; false otherwise.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Marks all bindings dirty and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x4. The masks 0x7 and 0x6 both include 0x4, so a
            // full invalidation also refreshes model values and the checked state.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Called when an observed field of this binding changes.
     * @param localFieldId the local index of the observed field.
     * @param object the observed object.
     * @param fieldId the id of the changed property.
     * @return true if the change affects this binding; false otherwise.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the checked LiveData registered in executeBindings; any other id is
        // reported as not handled.
        switch (localFieldId) {
            case 0 : {
                return onLiveDataChanged((MutableLiveData<Boolean>) object, fieldId);
            }
        }
        return false;
    }
}
