/*
 * Binds the input page views to a ReportBottomDialog.ViewModel and sends two clicks to a
 * ReportBottomDialog. Setters and LiveData callbacks only OR bits into mDirtyFlags and request a
 * rebind. executeBindings then takes and clears the mask under the lock, re-reads only the dirty
 * LiveData values, moves their observers, and writes the matching views. Edits typed into
 * inputField go back through the inverse listener into the view model's input LiveData. A change
 * there sets bit 1, which rewrites the field. Clicks arrive in onClick as BindingClickListener
 * ids.
 */
package app.setting.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import binding.BR;
import app.bindings.BindingCallback;
import app.bindings.ViewBindingAdapterKt;
import app.setting.callback.BindingClickListener;
import com.pelneren.moss.business.setting.impl.SettingRes;
import com.pelneren.moss.common.uikit.widget.CommonButton;
import app.ui.display.TextStyleKt;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import report2.ReportBottomDialog;

public class InputPageBindingImpl extends InputPageBinding implements BindingClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * These views have no binding tags, so mapBindings finds them by id and puts them in slots 7
     * and 8 of the view array.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final ImageView iconView;

    /**
     * Inverse half of the two-way text binding: it is attached to inputField as a text watcher on
     * the full rebind, and it copies each edit into the view model's input LiveData.
     */
    public InverseBindingListener mboundView0androidTextAttrChanged;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final TextView labelView;

    /**
     * Carries click id 1 and is attached to iconView; onClick turns it into closeDialog.
     */
    @Nullable
    public final BindingCallback mCallback2;

    /**
     * Carries click id 2 and is attached to submitButton; onClick turns it into onSubmitClick.
     */
    @Nullable
    public final BindingCallback mCallback3;
    // Bit mask of bindings that still have to be applied in executeBindings()
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(SettingRes.id.scrollView, 7);
        sparseIntArray.put(SettingRes.id.container, 8);
    }

    public InputPageBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Nine slots: 0 to 6 come from binding tags in the layout and 7 and 8 from sViewsWithIds.
        // The constructor below casts each slot by index, so the layout and these indexes must
        // stay in step.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    public InputPageBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The three here is the number of observed fields, matching local ids 0 to 2 in onFieldChange().
        super(dataBindingComponent, view, 3, (TextView) objArr[1], (EditText) objArr[4], (TextView) objArr[3], (LinearLayout) objArr[8], (ScrollView) objArr[7], (CommonButton) objArr[6]);
        this.mboundView0androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String textString = TextViewBindingAdapter.getTextString(InputPageBindingImpl.this.inputField);
                MutableLiveData<String> input;
                // The view model is read at the moment of the edit; with no view model, or a null
                // input LiveData, the text is dropped and nothing is stored.
                ReportBottomDialog.ViewModel viewModel = inputViewModel;
                if (null != viewModel) {
                    input = viewModel.getInput();
                    if (null != input) {
                        input.setValue(textString);
                    }
                }
            }
        };
        this.titleView.setTag(null);
        this.inputField.setTag(null);
        this.hintView.setTag(null);
        androidx.constraintlayout.widget.ConstraintLayout constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) objArr[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        ImageView imageView = (ImageView) objArr[2];
        this.iconView = imageView;
        imageView.setTag(null);
        TextView textView = (TextView) objArr[5];
        this.labelView = textView;
        textView.setTag(null);
        this.submitButton.setTag(null);
        // Tags the root view with this binding, which is the link DataBindingUtil.getBinding
        // follows from a view back to its binding.
        setRootTag(view);
        this.mCallback2 = new BindingClickListener(this, 1);
        this.mCallback3 = new BindingClickListener(this, 2);
        // Overwrites the initial all-ones mask with bit 32 alone and schedules the first pass,
        // which writes every view and attaches the click and text listeners.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int setVariableId, @Nullable Object variableValue) {
        // BR.viewModel stores a ReportBottomDialog.ViewModel and BR.page stores a
        // ReportBottomDialog; an object of the wrong type fails the cast, and an unknown id
        // returns false without storing anything.
        if (BR.viewModel == setVariableId) {
            setInputViewModel((ReportBottomDialog.ViewModel) variableValue);
        } else if (BR.page == setVariableId) {
            setPageViewModel((ReportBottomDialog) variableValue);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Id 1 closes and id 2 submits; any other id, or a null pageViewModel at click time, does
        // nothing.
        if (sourceId != 1) {
            if (sourceId == 2) {
                ReportBottomDialog pageViewModel = this.pageViewModel;
                if (pageViewModel != null) {
                    pageViewModel.onSubmitClick();
                }
            }
        } else {
            ReportBottomDialog pageViewModel = this.pageViewModel;
            if (pageViewModel != null) {
                pageViewModel.closeDialog();
            }
        }
    }

    @Override
    public void setInputViewModel(@Nullable ReportBottomDialog.ViewModel inputViewModel) {
        this.inputViewModel = inputViewModel;
        synchronized (this) {
            // Bit 8 is part of every LiveData mask below (41, 42, 40 and 44), so a new view model
            // re-reads and re-observes all of its fields and the header.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setPageViewModel(@Nullable ReportBottomDialog pageViewModel) {
        this.pageViewModel = pageViewModel;
        synchronized (this) {
            // No mask in executeBindings tests bit 16, because the page object is read only when a
            // click arrives; replacing it changes no view.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.page);
        super.requestRebind();
    }

    public final boolean onEnabledChanged(MutableLiveData<Boolean> enabled, int fieldId) {
        // Only BR.all sets the bit; any other field id returns false and leaves the mask
        // untouched.
        if (fieldId == BR.all) {
            synchronized (this) {
                // Bit 2 selects mask 42, which re-reads the submit LiveData and sets the button's
                // enabled state.
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    public final boolean onTextChanged(MutableLiveData<String> text, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                // Bit 1 selects mask 41, so the input text is re-read and written back into
                // inputField.
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onHintChanged(LiveData<String> hint, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                // Handles local id 2, the counter text LiveData; bit 4 selects mask 44 and
                // rewrites labelView.
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the full-rebind bit 32.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: every mask in executeBindings includes bit 32, so that bit
            // alone forces every view to be written.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids: 0 input text, 1 submit enabled, 2 counter text; these must agree with the N1
        // calls in executeBindings().
        switch (localFieldId) {
            case 0:
                return onTextChanged((MutableLiveData) object, fieldId);
            case 1:
                return onEnabledChanged((MutableLiveData) object, fieldId);
            case 2:
                return onHintChanged((LiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String inputText = null;
        String counterText = null;
        String hintText = null;
        boolean buttonEnabled = false;
        synchronized (this) {
            // The mask is read and zeroed in one locked step, so a bit that a setter adds on
            // another thread is picked up by the next pass and not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ReportBottomDialog.ViewModel inputViewModel = this.inputViewModel;
        // 47 is 32|8|4|2|1, meaning a full rebind, a new view model or any of the three LiveData
        // bits; bit 16 alone skips the whole block.
        if ((47 & dirtyFlags) != 0) {
            // Example: if only the input LiveData changed, the mask is 1. Mask 41 matches and 42,
            // 40 and 44 do not, so only the inputField text is refreshed.
            if ((dirtyFlags & 41) != 0) {
                LiveData<String> inputText_ = null;
                if (inputViewModel != null) {
                    inputText_ = inputViewModel.getInput();
                }
                // Moves observer slot 0 to the current LiveData and drops the previous one; a null
                // argument just clears the slot. LiveData is observed only while the binding has a
                // lifecycle owner.
                updateLiveDataRegistration(0, inputText_);
                if (inputText_ != null) {
                    inputText = inputText_.getValue();
                }
            }
            if ((dirtyFlags & 42) != 0) {
                LiveData<Boolean> buttonEnabled_ = null;
                if (inputViewModel != null) {
                    buttonEnabled_ = inputViewModel.getSubmitEnabled();
                }
                updateLiveDataRegistration(1, buttonEnabled_);
                // safeUnbox turns a missing LiveData or a null value into false, which leaves
                // submit disabled.
                buttonEnabled = ViewDataBinding.safeUnbox(buttonEnabled_ != null ? buttonEnabled_.getValue() : null);
            }
            // The header is a plain value, not LiveData, so it is refreshed only on a new view
            // model or a full rebind.
            if ((dirtyFlags & 40) != 0 && null != inputViewModel) {
                hintText = inputViewModel.getHeaderText();
            }
            if ((dirtyFlags & 44) != 0) {
                LiveData<String> counterText_ = null;
                if (inputViewModel != null) {
                    counterText_ = inputViewModel.getCounterText();
                }
                updateLiveDataRegistration(2, counterText_);
                if (counterText_ != null) {
                    counterText = counterText_.getValue();
                }
            }
        }
        if ((dirtyFlags & 40) != 0) {
            TextViewBindingAdapter.setText(this.titleView, hintText);
        }
        // Listeners and text styles do not depend on any variable, so they are applied only on the
        // full rebind.
        if ((32 & dirtyFlags) != 0) {
            TextStyleKt.applyH4BodyLargeBold(this.titleView, true);
            // TextViewBindingAdapter.setText skips the write when the text already matches, so
            // text this watcher pushed into the LiveData comes back without rewriting the field.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, this.mboundView0androidTextAttrChanged);
            TextStyleKt.applyH6BodySmallRegular(this.hintView, true);
            ViewBindingAdapterKt.setOnClickCallback(this.iconView, this.mCallback2);
            TextStyleKt.applyH7BodyXSmallRegular(this.labelView, true);
            ViewBindingAdapterKt.setOnClickCallback(this.submitButton, this.mCallback3);
        }
        if ((dirtyFlags & 41) != 0) {
            TextViewBindingAdapter.setText(this.inputField, inputText);
        }
        if ((44 & dirtyFlags) != 0) {
            // labelView shows the counter LiveData; hintView only gets its text style here.
            TextViewBindingAdapter.setText(this.labelView, counterText);
        }
        if ((dirtyFlags & 42) != 0) {
            ViewBindingAdapterKt.setEnabledState(this.submitButton, buttonEnabled);
        }
    }
}
