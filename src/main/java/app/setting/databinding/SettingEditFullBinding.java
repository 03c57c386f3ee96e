/*
 * Connects the feedback form to a FeedbackViewModel and a SettingFeedbackFragment. executeBindings
 * reads seven LiveData values from the view model and registers each in a numbered slot. A later
 * change to one of them calls onFieldChange, which sets that slot's dirty bit and schedules
 * another pass; the fragment supplies input filters and the submit and close actions. The two
 * InverseBindingListeners carry typed text back into the contact and description LiveData, closing
 * a two-way loop with the setText calls. In mDirtyFlags, bits 0x1 to 0x40 map slots 0 to 6, 0x80
 * and 0x100 the two variables and 0x200 a full rebind, all read and written under the object lock.
 */
package app.setting.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import android.text.InputFilter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.bindings.BindingCallback;
import app.bindings.ViewBindingAdapterKt;
import app.setting.BR;
import app.setting.callback.BindingClickListener;
import feedback.FeedbackViewModel;
import feedback.ItemAdapter;
import feedback.SettingFeedbackFragment;
import feedback.SimpleItemAdapter;
import app.ui.display.TextStyleKt;
import com.pelneren.moss.business.setting.impl.R;
import com.pelneren.moss.common.uikit.widget.CommonButton;
import java.util.List;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SettingEditFullBinding extends SettingEditBinding implements BindingClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Runs after each text change in nameInput once executeBindings installs it, and writes the
     * text into viewModel.getContact(); if the view model or that LiveData is null the typed text
     * is dropped.
     */
    public InverseBindingListener nameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of the text binding on nameInput:
            //         viewModel.getContact().setValue(callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(nameInput);
            // viewModel.getContact()
            MutableLiveData<java.lang.String> feedbackViewModelContact = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getContact() != null
            boolean feedbackViewModelContactJavaLangObjectNull = false;
            // viewModel
            FeedbackViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.getContact()
                feedbackViewModelContact = viewModel.getContact();

                feedbackViewModelContactJavaLangObjectNull = (feedbackViewModelContact) != (null);
                if (feedbackViewModelContactJavaLangObjectNull) {




                    // LiveData.setValue must run on the main thread, which holds here because text
                    // watchers fire on the UI thread.
                    feedbackViewModelContact.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same as nameWatcher, for valueInput feeding viewModel.getDescription().
     */
    public InverseBindingListener valueWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of the text binding on valueInput:
            //         viewModel.getDescription().setValue(callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(valueInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            FeedbackViewModel viewModel = mViewModel;
            // viewModel.getDescription()
            MutableLiveData<java.lang.String> feedbackViewModelDescription = null;
            // viewModel.getDescription() != null
            boolean feedbackViewModelDescriptionJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.getDescription()
                feedbackViewModelDescription = viewModel.getDescription();

                feedbackViewModelDescriptionJavaLangObjectNull = (feedbackViewModelDescription) != (null);
                if (feedbackViewModelDescriptionJavaLangObjectNull) {




                    // The description LiveData is registered in slot 4, so this write marks bit
                    // 0x10 and the next pass calls setText on valueInput with the same text;
                    // TextViewBindingAdapter.setText skips equal text, which stops the loop there.
                    feedbackViewModelDescription.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Starts at -1 so hasPendingBindings is true before the constructor's invalidateAll replaces
     * it with 0x200.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView nameLabel;

    @NonNull
    public final TextView valueLabel;

    @NonNull
    public final TextView hintLabel;

    @NonNull
    public final TextView helperText;

    @NonNull
    public final TextView errorText;

    /**
     * Holds a BindingClickListener with id 2; it is put on icon and reaches closePage through
     * onClick.
     */
    @Nullable
    public final BindingCallback nameListener;

    /**
     * Holds a BindingClickListener with id 1; it is put on confirmButton and reaches
     * bindSubmitAction through onClick.
     */
    @Nullable
    public final BindingCallback valueListener;

    static {
        sIncludes = null;

        // Only these two views lack binding expressions and are found by id, in slots 14 and 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_container, 14);
        sViewsWithIds.put(R.id.scroll_container, 15);
    }

    public SettingEditFullBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: root at 0, bound views at 1 to 13, id-only views at 14 and 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public SettingEditFullBinding(DataBindingComponent component, View root,
                   Object[] bindings) {
        // 7 is the number of LiveData slots (0 to 6) executeBindings registers; the views go to
        // the base constructor in its parameter order, so bindings[9] becomes nameInput and
        // bindings[6] valueInput.
        super(component, root, 7
            , (EditText) bindings[9]
            , (EditText) bindings[6]
            , (ScrollView) bindings[15]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (RecyclerView) bindings[12]
            , (RecyclerView) bindings[4]
            , (CommonButton) bindings[13]
            , (FrameLayout) bindings[14]
            );
        this.nameInput.setTag(null);
        this.valueInput.setTag(null);
        this.labelText.setTag(null);
        this.hintText.setTag(null);
        this.nameList.setTag(null);
        this.valueList.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.nameLabel = (TextView) bindings[10];
        this.nameLabel.setTag(null);
        this.valueLabel = (TextView) bindings[2];
        this.valueLabel.setTag(null);
        this.hintLabel = (TextView) bindings[3];
        this.hintLabel.setTag(null);
        this.helperText = (TextView) bindings[5];
        this.helperText.setTag(null);
        this.errorText = (TextView) bindings[7];
        this.errorText.setTag(null);
        this.confirmButton.setTag(null);
        setRootTag(root);
        // listeners
        this.nameListener = new BindingClickListener(this, 2);
        this.valueListener = new BindingClickListener(this, 1);
        // invalidate all
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel and page are the only variable ids this binding accepts; any other id returns
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((FeedbackViewModel) variable);
        }
        else if (BR.page == variableId) {
            setSettingViewModel((SettingFeedbackFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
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
    public void
    invalidateAll() {

        synchronized (this) {
            // 0x200 alone passes every mask in executeBindings, since each includes 0x200, so all
            // LiveData are re-registered, filters re-read and the one-time setup reapplied.
            mDirtyFlags =  0x200L ;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(
        int localFieldId,
         @Nullable Object object,
         int fieldId) {
        // Called when a registered LiveData changes; slots are those passed to
        // updateLiveDataRegistration in executeBindings: 0 descriptionCounter, 1 canSubmit, 2
        // contactCounter, 3 fileItems, 4 description, 5 contact, 6 options.
        switch (localFieldId) {
            case 0 :
                return onChangeError((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeLoading((MediatorLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeName((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeValueList((MutableLiveData<List<SimpleItemAdapter.SimpleItem>>) object, fieldId);
            case 4 :
                return onChangeValue((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangeHint((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeNameList((MutableLiveData<List<ItemAdapter.SelectableItem>>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks slot 0 dirty only for a whole-value change (BR._all), the id a LiveData update
     * carries; returning true makes the base class schedule a rebind.
     */
    public final boolean onChangeError(LiveData<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2 reruns the canSubmit read and the confirmButton enabled state.
     */
    public final boolean onChangeLoading(MediatorLiveData<Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x4 refreshes nameLabel from contactCounter.
     */
    public final boolean onChangeName(LiveData<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x8 re-reads fileItems into nameList.
     */
    public final boolean onChangeValueList(MutableLiveData<List<SimpleItemAdapter.SimpleItem>> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x10 re-reads description into valueInput.
     */
    public final boolean onChangeValue(MutableLiveData<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x20 re-reads contact into nameInput.
     */
    public final boolean onChangeHint(MutableLiveData<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x40 re-reads options into valueList.
     */
    public final boolean onChangeNameList(MutableLiveData<List<ItemAdapter.SelectableItem>> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void
    executeBindings() {


        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock; bits set by a change during this pass stay for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedbackViewModel viewModel = mViewModel;
        SettingFeedbackFragment settingViewModel = mSettingViewModel;
        // This default is used only when 0x282 is clear, and then bindEnabled is skipped, so it
        // never reaches the button.
        boolean viewModelCanSubmitValue = false;
        java.lang.String viewModelDescriptionCounterValue;
        java.lang.String viewModelContactCounterValue;
        List<ItemAdapter.SelectableItem> viewModelFileItemsValue;
        java.lang.String viewModelDescriptionValue;
        java.lang.String viewModelContactValue;
        List<SimpleItemAdapter.SimpleItem> viewModelOptionsValue;

        // 0x2ff is the union of the seven slot bits, the view model bit and the full-rebind bit;
        // if none is set, no LiveData below is read.
        if ((dirtyFlags & 0x2ffL) != 0L) {
            // Each block re-reads one LiveData when its own bit, the view model bit 0x80 or the
            // full-rebind bit 0x200 is set; after setViewModel alone the flags are 0x80, and 0x80
            // & 0x281 is non-zero, so all seven blocks run and move their registrations to the new
            // view model's LiveData.
            if ((dirtyFlags & 0x281L) != 0L) {
                LiveData<java.lang.String> viewModelDescriptionCounter = null;
                if (viewModel != null) {
                    // read viewModel.descriptionCounter
                    viewModelDescriptionCounter = viewModel.getDescriptionCounter();
                }
                // Passing null when the view model is null drops the old registration for slot 0,
                // so a replaced view model stops driving this view.
                updateLiveDataRegistration(0, viewModelDescriptionCounter);
                viewModelDescriptionCounterValue = (viewModelDescriptionCounter != null) ? viewModelDescriptionCounter.getValue() : null;
            } else {
                viewModelDescriptionCounterValue = null;
            }
            if ((dirtyFlags & 0x282L) != 0L) {
                LiveData<java.lang.Boolean> viewModelCanSubmit = null;
                if (viewModel != null) {
                    // read viewModel.canSubmit
                    viewModelCanSubmit = viewModel.getCanSubmit();
                }
                updateLiveDataRegistration(1, viewModelCanSubmit);
                // safeUnbox turns a missing or null value into false, so the confirm button stays
                // disabled until canSubmit holds true.
                viewModelCanSubmitValue = safeUnbox((viewModelCanSubmit != null) ? viewModelCanSubmit.getValue() : null);
            }
            if ((dirtyFlags & 0x284L) != 0L) {
                LiveData<java.lang.String> viewModelContactCounter = null;
                if (viewModel != null) {
                    // read viewModel.contactCounter
                    viewModelContactCounter = viewModel.getContactCounter();
                }
                updateLiveDataRegistration(2, viewModelContactCounter);
                viewModelContactCounterValue = (viewModelContactCounter != null) ? viewModelContactCounter.getValue() : null;
            } else {
                viewModelContactCounterValue = null;
            }
            if ((dirtyFlags & 0x288L) != 0L) {
                LiveData<List<ItemAdapter.SelectableItem>> viewModelFileItems = null;
                if (viewModel != null) {
                    // read viewModel.fileItems
                    viewModelFileItems = viewModel.getFileItems();
                }
                updateLiveDataRegistration(3, viewModelFileItems);
                viewModelFileItemsValue = (viewModelFileItems != null) ? viewModelFileItems.getValue() : null;
            } else {
                viewModelFileItemsValue = null;
            }
            if ((dirtyFlags & 0x290L) != 0L) {
                LiveData<java.lang.String> viewModelDescription = null;
                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                }
                updateLiveDataRegistration(4, viewModelDescription);
                viewModelDescriptionValue = (viewModelDescription != null) ? viewModelDescription.getValue() : null;
            } else {
                viewModelDescriptionValue = null;
            }
            if ((dirtyFlags & 0x2a0L) != 0L) {
                LiveData<java.lang.String> viewModelContact = null;
                if (viewModel != null) {
                    // read viewModel.contact
                    viewModelContact = viewModel.getContact();
                }
                updateLiveDataRegistration(5, viewModelContact);
                viewModelContactValue = (viewModelContact != null) ? viewModelContact.getValue() : null;
            } else {
                viewModelContactValue = null;
            }
            if ((dirtyFlags & 0x2c0L) != 0L) {
                LiveData<List<SimpleItemAdapter.SimpleItem>> viewModelOptions = null;
                if (viewModel != null) {
                    // read viewModel.options
                    viewModelOptions = viewModel.getOptions();
                }
                updateLiveDataRegistration(6, viewModelOptions);
                viewModelOptionsValue = (viewModelOptions != null) ? viewModelOptions.getValue() : null;
            } else {
                viewModelOptionsValue = null;
            }
        } else {
            // These nulls only give each local a definite value; every apply step below checks a
            // mask inside 0x2ff, so none runs in this case.
            viewModelOptionsValue = null;
            viewModelDescriptionCounterValue = null;
            viewModelContactCounterValue = null;
            viewModelFileItemsValue = null;
            viewModelContactValue = null;
            viewModelDescriptionValue = null;
        }
        // 0x300 is the fragment bit 0x100 plus the full-rebind bit; a view model change (0x80)
        // alone leaves the filters as they were.
        long settingViewModelDirtyFlags = dirtyFlags & 0x300L;
        InputFilter[] settingViewModelContactFilters;
        InputFilter[] settingViewModelContentFilters;
        // Contact filters go to nameInput and content filters to valueInput.
        if ((settingViewModelDirtyFlags != 0L) && (settingViewModel != null)) {
            // read SettingFeedbackFragment.contactFilters
            settingViewModelContactFilters = settingViewModel.getContactFilters();
            // read SettingFeedbackFragment.contentFilters
            settingViewModelContentFilters = settingViewModel.getContentFilters();
        } else {
            settingViewModelContentFilters = null;
            settingViewModelContactFilters = null;
        }
        if ((dirtyFlags & 0x2a0L) != 0L) {
            // nameInput shows contact; setText leaves the view alone when its text already
            // matches, so typing is not disturbed and the watcher loop ends.
            TextViewBindingAdapter.setText(this.nameInput, viewModelContactValue);
        }
        if (settingViewModelDirtyFlags != 0L) {
            this.nameInput.setFilters(settingViewModelContactFilters);
            this.valueInput.setFilters(settingViewModelContentFilters);
        }
        // One-time setup on a full rebind: watchers, text styles and the two click handlers; the
        // null before, on and after arguments mean only the inverse listener runs after each
        // change.
        if ((dirtyFlags & 0x200L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null
                        , nameWatcher);
            TextViewBindingAdapter.setTextWatcher(this.valueInput, null, null, null
                        , valueWatcher);
            TextStyleKt.applyH4BodyLargeMedium(this.labelText, true);
            TextStyleKt.applyH4BodyLargeMedium(this.hintText, true);
            ViewBindingAdapterKt.bindOnClick(this.icon, this.nameListener
                );
            TextStyleKt.applyH3HeadlineMedium(this.valueLabel, true);
            TextStyleKt.applyH4BodyLargeMedium(this.hintLabel, true);
            TextStyleKt.applyH4BodyLargeMedium(this.helperText, true);
            ViewBindingAdapterKt.bindOnClick(this.confirmButton, this.valueListener
                );
        }
        if ((dirtyFlags & 0x290L) != 0L) {
            TextViewBindingAdapter.setText(this.valueInput, viewModelDescriptionValue);
        }
        if ((dirtyFlags & 0x288L) != 0L) {
            ViewBindingAdapterKt.bindItems(this.nameList, viewModelFileItemsValue);
        }
        if ((dirtyFlags & 0x2c0L) != 0L) {
            ViewBindingAdapterKt.bindItems(this.valueList, viewModelOptionsValue);
        }
        if ((dirtyFlags & 0x284L) != 0L) {
            // nameLabel shows contactCounter, and errorText below shows descriptionCounter.
            TextViewBindingAdapter.setText(this.nameLabel, viewModelContactCounterValue);
        }
        if ((dirtyFlags & 0x281L) != 0L) {
            TextViewBindingAdapter.setText(this.errorText, viewModelDescriptionCounterValue);
        }
        if ((dirtyFlags & 0x282L) != 0L) {
            ViewBindingAdapterKt.bindEnabled(this.confirmButton, viewModelCanSubmitValue);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void
    onClick(
        int sourceId ,
        android.view.View callbackArg0) {
        switch(sourceId) {
            case 1: {

                // Read at click time; a null fragment makes the tap do nothing.
                SettingFeedbackFragment settingViewModel = mSettingViewModel;
                if (settingViewModel != null) {
                    // settingViewModel.bindSubmitAction()
                    settingViewModel.bindSubmitAction();
                }
                break;
            }
            case 2: {

                SettingFeedbackFragment settingViewModel = mSettingViewModel;
                if (settingViewModel != null) {
                    // settingViewModel.closePage()
                    settingViewModel.closePage();
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(@Nullable FeedbackViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 re-reads all seven LiveData but leaves the filters and the one-time setup
            // alone.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setSettingViewModel(@Nullable SettingFeedbackFragment SettingViewModel) {
        this.mSettingViewModel = SettingViewModel;
        synchronized(this) {
            // Bit 0x100 only re-reads the input filters, since onClick reads mSettingViewModel at
            // click time; the notice uses BR.page, the id setVariable accepts for this variable.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.page);
        super.requestRebind();
    }
}
