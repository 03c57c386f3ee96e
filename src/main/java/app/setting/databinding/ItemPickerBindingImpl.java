/*
 * Binds the item picker views to a ReportFragment.ViewModel for live text, submit state and image,
 * and to a ReportFragment for input filters and five click actions. Setters and LiveData callbacks
 * only OR bits into mDirtyFlags. executeBindings takes and clears the mask under the lock,
 * re-reads the dirty LiveData, moves the observers in slots 0 to 3, and writes only the views
 * whose mask matched. Typed text goes back through the inverse listener into the view model's
 * input LiveData. The image Uri decides both what the preview loads and which of the pick row and
 * the preview overlay are visible.
 */
package app.setting.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.net.Uri;
import android.text.InputFilter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import binding.BR;
import app.bindings.BindingCallback;
import app.bindings.ImageBindingKt;
import app.bindings.ViewBindingAdapterKt;
import app.setting.callback.BindingClickListener;
import com.pelneren.moss.business.setting.impl.SettingRes;
import com.pelneren.moss.common.uikit.UiKitTextWeight;
import com.pelneren.moss.common.uikit.widget.CommonButton;
import app.util.DensityKtKt;
import util.VisibilityUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import report2.ReportFragment;

public class ItemPickerBindingImpl extends ItemPickerBinding implements BindingClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * titleView, footerView and subtitleView have no binding tags, so mapBindings places them by
     * id in slots 10, 11 and 12.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Slot 4 of the view array; executeBindings writes the counter text here, not into titleView.
     */
    @NonNull
    public final TextView titleView2;

    /**
     * Carries click id 1 and is attached to leftIconView; onClick turns it into goBack.
     */
    @Nullable
    public final BindingCallback mCallback2;

    /**
     * Carries click id 3 and is attached to actionRow; onClick turns it into pickImage.
     */
    @Nullable
    public final BindingCallback mCallback3;

    /**
     * Carries click id 4 and is attached to rightIconView; onClick turns it into clearImage.
     */
    @Nullable
    public final BindingCallback mCallback4;

    /**
     * Carries click id 5 and is attached to submitButton; onClick turns it into submitReport.
     */
    @Nullable
    public final BindingCallback mCallback5;

    /**
     * Carries click id 2 and is attached to the root layout; onClick turns it into hideKeyboard.
     */
    @Nullable
    public final BindingCallback mCallback6;

    /**
     * Inverse half of the two-way text binding: it is attached to inputField on the full rebind
     * and copies each edit into the page view model's input LiveData.
     */
    public InverseBindingListener mboundView0androidTextAttrChanged;
    // Bit mask of bindings that still have to be applied in executeBindings()
    public long mDirtyFlags = -1L;

    /**
     * Slot 7; it shows the image loaded from the observed Uri.
     */
    @NonNull
    public final ImageView imageView;

    /**
     * Slot 9; its enabled state follows the submit LiveData and its click sends id 5.
     */
    @NonNull
    public final CommonButton submitButton;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(SettingRes.id.titleView, 10);
        sparseIntArray.put(SettingRes.id.footerView, 11);
        sparseIntArray.put(SettingRes.id.subtitleView, 12);
    }

    public ItemPickerBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Thirteen slots: 0 to 9 come from binding tags and 10 to 12 from sViewsWithIds; the
        // constructors cast each slot by index.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    public ItemPickerBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 4 is the number of observed fields, one for each local id in onFieldChange. The base
        // fields come from slots 1, 8, 3, 10, 12, 2, 5, 6 and 11, in the base constructor's
        // parameter order.
        super(dataBindingComponent, view, 4, (ImageView) objArr[1], (ImageView) objArr[8], (EditText) objArr[3], (TextView) objArr[10], (TextView) objArr[12], (TextView) objArr[2], (LinearLayout) objArr[5], (FrameLayout) objArr[6], (TextView) objArr[11]);
        this.mboundView0androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String textString = TextViewBindingAdapter.getTextString(inputField);
                MutableLiveData<String> input;
                // With no page view model, or a null input LiveData, the edit is not stored.
                ReportFragment.ViewModel viewModel = pageViewModel;
                if (null != viewModel) {
                    input = viewModel.getInputText();
                    if (null != input) {
                        input.setValue(textString);
                    }
                }
            }
        };
        androidx.constraintlayout.widget.ConstraintLayout constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) objArr[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        TextView textView = (TextView) objArr[4];
        this.titleView2 = textView;
        textView.setTag(null);
        ImageView previewImage = (ImageView) objArr[7];
        this.imageView = previewImage;
        previewImage.setTag(null);
        CommonButton commonButton = (CommonButton) objArr[9];
        this.submitButton = commonButton;
        commonButton.setTag(null);
        this.leftIconView.setTag(null);
        this.rightIconView.setTag(null);
        this.inputField.setTag(null);
        this.hintView.setTag(null);
        this.actionRow.setTag(null);
        this.overlayLayout.setTag(null);
        setRootTag(view);
        // The numbers are the ids that onClick switches on, and the field names do not follow
        // them: mCallback2 sends 1 and mCallback6 sends 2.
        this.mCallback5 = new BindingClickListener(this, 5);
        this.mCallback3 = new BindingClickListener(this, 3);
        this.mCallback4 = new BindingClickListener(this, 4);
        this.mCallback2 = new BindingClickListener(this, 1);
        this.mCallback6 = new BindingClickListener(this, 2);
        // Replaces the initial -1 mask with bit 64 alone, which every mask in executeBindings
        // includes, and schedules the first full pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int setVariableId, @Nullable Object variableValue) {
        // BR.viewModel goes to setPageViewModel and BR.page to setItemViewModel; any other id
        // returns false and stores nothing.
        if (BR.viewModel == setVariableId) {
            setPageViewModel((ReportFragment.ViewModel) variableValue);
        } else if (BR.page == setVariableId) {
            setItemViewModel((ReportFragment) variableValue);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        ReportFragment fileGridVM;
        // Every action goes to itemViewModel as it is at click time; a null value or an unknown id
        // makes the click a no-op.
        switch (sourceId) {
            case 1:
                ReportFragment fileGridVM2 = this.itemViewModel;
                if (fileGridVM2 != null) {
                    fileGridVM2.goBack();
                }
                return;
            case 2:
                fileGridVM = this.itemViewModel;
                if (fileGridVM != null) {
                    fileGridVM.hideKeyboard();
                }
                return;
            case 3:
                fileGridVM = this.itemViewModel;
                if (fileGridVM != null) {
                    fileGridVM.pickImage();
                }
                return;
            case 4:
                fileGridVM = this.itemViewModel;
                if (fileGridVM != null) {
                    fileGridVM.clearImage();
                }
                return;
            case 5:
                ReportFragment fileGridVM3 = this.itemViewModel;
                if (fileGridVM3 != null) {
                    fileGridVM3.submitReport();
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void setPageViewModel(@Nullable ReportFragment.ViewModel pageViewModel) {
        this.pageViewModel = pageViewModel;
        synchronized (this) {
            // Bit 16 is in masks 81, 82, 84 and 88, so a new page view model re-reads and
            // re-observes all four LiveData fields.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setItemViewModel(@Nullable ReportFragment itemViewModel) {
        this.itemViewModel = itemViewModel;
        synchronized (this) {
            // Bit 32 feeds only mask 96, which re-applies the input filters.
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.page);
        super.requestRebind();
    }

    /**
     * Handles local id 1, the counter text LiveData; bit 2 selects mask 82 and rewrites
     * titleView2.
     */
    private boolean onTitleChanged(LiveData<String> title, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 4 selects mask 84, which re-reads the submit LiveData and the button's enabled state.
     */
    public final boolean onEnabledChanged(LiveData<Boolean> enabled, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 8 selects mask 88, which reloads the preview and recomputes the three visibilities.
     */
    public final boolean onImageUriChanged(MutableLiveData<Uri> image, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 1 selects mask 81, which writes the input text back into inputField.
     */
    public final boolean onInputChanged(MutableLiveData<String> input, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the full-rebind bit 64.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 64 alone drives every mask in executeBindings.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids: 0 input, 1 counter text, 2 submit enabled, 3 image uri; must agree with the
        // N1 calls in executeBindings().
        switch (localFieldId) {
            case 0:
                return onInputChanged((MutableLiveData) object, fieldId);
            case 1:
                return onTitleChanged((LiveData) object, fieldId);
            case 2:
                return onEnabledChanged((LiveData) object, fieldId);
            case 3:
                return onImageUriChanged((MutableLiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String inputStr = null;
        String counterText = null;
        InputFilter[] inputFilters = null;
        boolean buttonEnabled = false;
        boolean isImageAvailable = false;
        boolean imageNotExists = false;
        Uri imageUri = null;

        synchronized (this) {
            // The mask is read and zeroed in one locked step, so a bit that a setter adds
            // meanwhile waits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ReportFragment.ViewModel pageViewModel = this.pageViewModel;
        ReportFragment itemViewModel = this.itemViewModel;

        // 95 is 64|16|8|4|2|1. The item view model bit 32 is left out because it reaches no
        // LiveData; mask 96 handles it further down.
        if ((95 & dirtyFlags) != 0) {
            // Example: after a new image Uri the mask is 8. Only mask 88 matches, so only the
            // preview and the three visibilities are rewritten.
            if ((dirtyFlags & 81) != 0) {

                LiveData<String> input = null;
                if (pageViewModel != null) {
                    input = pageViewModel.getInputText();
                }
                // Moves observer slot 0 to the current input LiveData; a null clears the slot.
                // LiveData is observed only while the binding has a lifecycle owner.
                updateLiveDataRegistration(0, input);
                if (input != null) {
                    inputStr = input.getValue();
                }
            }
            if ((dirtyFlags & 82) != 0) {
                LiveData<String> title = null;
                if (pageViewModel != null) {
                    title = pageViewModel.getCounterText();
                }
                // Slot 1 observes the counter LiveData, whose value goes into titleView2.
                updateLiveDataRegistration(1, title);
                if (title != null) {
                    counterText = title.getValue();
                }
            }
            if ((dirtyFlags & 84) != 0) {
                LiveData<Boolean> buttonEnabled_ = null;
                if (pageViewModel != null) {
                    buttonEnabled_ = pageViewModel.getSubmitEnabled();
                }
                updateLiveDataRegistration(2, buttonEnabled_);
                // safeUnbox turns a missing LiveData or a null value into false, which leaves
                // submit disabled.
                buttonEnabled = ViewDataBinding.safeUnbox(buttonEnabled_ != null ? buttonEnabled_.getValue() : null);
            }
            if ((dirtyFlags & 88) != 0) {
                LiveData<Uri> image = null;
                if (pageViewModel != null) {
                    image = pageViewModel.getImageUri();
                }
                updateLiveDataRegistration(3, image);
                if (image != null) {
                    imageUri = image.getValue();
                }
                // Both flags come from one null test, so exactly one of them is true; a null Uri
                // gives imageNotExists true and isImageAvailable false.
                imageNotExists = imageUri == null;
                isImageAvailable = imageUri != null;
            }
        }
        if ((dirtyFlags & 96) != 0) {
            if (itemViewModel != null) {
                // A null itemViewModel leaves inputFilters null when they are applied below.
                inputFilters = itemViewModel.getInputFilters();
            }
        }
        // Listeners and the hint's font weight of 500 do not depend on any variable, so they are
        // set only on the full rebind.
        if ((dirtyFlags & 64) != 0) {
            ViewBindingAdapterKt.setOnClickCallback(this.rootLayout, this.mCallback6);
            ViewBindingAdapterKt.setOnClickCallback(this.submitButton, this.mCallback5);
            ViewBindingAdapterKt.setOnClickCallback(this.leftIconView, this.mCallback2);
            ViewBindingAdapterKt.setOnClickCallback(this.rightIconView, this.mCallback4);
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, this.mboundView0androidTextAttrChanged);
            UiKitTextWeight.setFontWeight(this.hintView, 500);
            ViewBindingAdapterKt.setOnClickCallback(this.actionRow, this.mCallback3);
        }
        if ((dirtyFlags & 82) != 0) {
            TextViewBindingAdapter.setText(this.titleView2, counterText);
        }
        if ((dirtyFlags & 88) != 0) {
            // Passes imageUri as it is, null included, along with 12 dp converted to whole pixels
            // by dpToPxInt.
            ImageBindingKt.loadImage(this.imageView, null, imageUri,
                    null, false, false, true, false, null,
                    0, null, 0, DensityKtKt.dpToPxInt(12.0f),
                    false, false, false, null, null, null,
                    false);
            // With an image, rightIconView and overlayLayout get toVisibility(true) and actionRow
            // gets toVisibility(false); without one, all three flip.
            this.rightIconView.setVisibility(VisibilityUtils.toVisibility(isImageAvailable));
            this.actionRow.setVisibility(VisibilityUtils.toVisibility(imageNotExists));
            this.overlayLayout.setVisibility(VisibilityUtils.toVisibility(isImageAvailable));
        }
        if ((dirtyFlags & 84) != 0) {
            ViewBindingAdapterKt.setEnabledState(this.submitButton, buttonEnabled);
        }
        if ((dirtyFlags & 81) != 0) {
            // TextViewBindingAdapter.setText skips identical text, so a value the inverse listener
            // just stored does not rewrite the field.
            TextViewBindingAdapter.setText(this.inputField, inputStr);
        }
        if ((96 & dirtyFlags) != 0) {
            // Filters are re-applied only on a new item view model or a full rebind.
            this.inputField.setFilters(inputFilters);
        }
    }
}
