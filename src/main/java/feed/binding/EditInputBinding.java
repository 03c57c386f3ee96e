/*
 * Binds a text input layout to two objects. A FolderEditViewModel supplies the title, the editable
 * name and the counter text, and a FolderEditDialog supplies input filters and receives submitName
 * when titleView3 is clicked. Two LiveData slots are observed, nameLiveData in slot 0 and
 * counterText in slot 1. Each setter or LiveData change sets a dirtyFlags bit, which
 * executeBindings uses to refresh only the affected views. Text typed into editText flows back
 * through textWatcher into nameLiveData, so the name is bound both ways.
 */
package feed.binding;

import android.text.InputFilter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bindings.BindingCallback;
import app.feed.BR;
import ui.listener.ClickListener;
import feed.asset.folder.FolderEditDialog;

public class EditInputBinding extends InputBinding implements ClickListener.ClickHandler {

    @Nullable
    public static final IncludedLayouts sStaticIncludes = null;
    @Nullable
    public static final SparseIntArray sStaticViewsWithIds = null;

    @NonNull
    public final TextView titleView3;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public final BindingCallback callback;
    /**
     * Attached to editText on a full invalidate; on each edit it reads the current text and writes
     * it to stateModel's nameLiveData, and does nothing when stateModel or that LiveData is null.
     */
    public InverseBindingListener textWatcher;
    /**
     * Bit 0x1 is a nameLiveData change, 0x2 a counterText change, 0x4 a new stateModel, 0x8 a new
     * viewModel and 0x10 a full invalidate.
     */
    public long dirtyFlags;

    public EditInputBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The five mapped views are 0 the root ConstraintLayout, 1 titleView, 2 titleView3, 3
        // editText and 4 subtitleView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sStaticIncludes, sStaticViewsWithIds));
    }

    public EditInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the two LiveData slots that onFieldChange handles.
        super(bindingComponent, root, 2, (EditText) bindings[3], (TextView) bindings[1]);

        // writes the edited text back into the state model
        this.textWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                String togetText = TextViewBindingAdapter.getTextString(editText);

                // stateModel is read at each edit, so a model set later still receives the text.
                FolderEditDialog.FolderEditViewModel model = stateModel;

                if (model != null) {
                    androidx.lifecycle.MutableLiveData<String> result = model.getNameLiveData();

                    if (result != null) {
                        result.setValue(togetText);
                    }
                }
            }
        };


        // invalidateAll at the end of the constructor replaces this value with 0x10.
        this.dirtyFlags = -1L;
        this.editText.setTag((String) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((String) null);
        this.titleView3 = (TextView) bindings[2];
        this.titleView3.setTag((String) null);
        this.subtitleView = (TextView) bindings[4];
        this.subtitleView.setTag((String) null);
        this.titleView.setTag((String) null);
        setRootTag(root);
        // Id 1 is the only source id; onItemClick does not check it and always calls submitName.
        this.callback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.stateModel == variableId) {
            this.setStateModel((FolderEditDialog.FolderEditViewModel) variable);
        } else if (BR.model == variableId) {
            this.setViewModel((FolderEditDialog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setStateModel(@Nullable FolderEditDialog.FolderEditViewModel stateModel) {
        this.stateModel = stateModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.stateModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable FolderEditDialog viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateLiveDataRegistration calls in executeBindings: 0 for
        // nameLiveData and 1 for counterText.
        switch (localFieldId) {
            case 0:
                return onChangeStateText(
                (androidx.lifecycle.MutableLiveData) object
                        , fieldId);
            case 1:
                return onChangeStateLiveData(
                (androidx.lifecycle.LiveData<String>) object
                        , fieldId);
        }
        return false;
    }

    public final boolean onChangeStateText(androidx.lifecycle.MutableLiveData<String> object, int fieldId) {
        // Returning true makes the base class schedule a rebind; a change reported under any other
        // field id is ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeStateLiveData(androidx.lifecycle.LiveData<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1 << 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
                FolderEditDialog model = viewModel;

                if (model != null) {
                    model.submitName();
                }

    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock keeps changes that arrive during this pass for
            // the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String stateRenameState = null;
        String stateTitle = null;
        String stateCounterText = null;
        androidx.lifecycle.LiveData stateLiveData = null;
        FolderEditDialog.FolderEditViewModel stateModel = this.stateModel;
        FolderEditDialog model = this.viewModel;
        InputFilter[] modelNameFilters = null;
        androidx.lifecycle.MutableLiveData stateText = null;

        // Example: typing sets bit 0x1 once nameLiveData reports its change; 0x1 passes 0x17 and
        // 0x15 but not 0x14 or 0x16, so only the name is read back into editText.
        // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so the
        // typed text is not rewritten.
        if ((dirtyFlags & 0x17L) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                if (stateModel != null) {
                    // read stateModel.nameLiveData
                    stateText = stateModel.getNameLiveData();
                }
                // Replacing the registration drops the observer on a previous model's LiveData; a
                // null stateModel leaves slot 0 unobserved.
                updateLiveDataRegistration(0, stateText);


                if (stateText != null) {
                    stateRenameState = (String) stateText.getValue();
                }
            }
            if ((dirtyFlags & 0x14L) != 0) {

                    if (stateModel != null) {
                        // read stateModel.title
                        stateTitle = stateModel.getTitle();
                    }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                if (stateModel != null) {
                    // read stateModel.counterText
                    stateLiveData = stateModel.getCounterText();
                }
                updateLiveDataRegistration(1, stateLiveData);


                if (stateLiveData != null) {
                    stateCounterText = (String) stateLiveData.getValue();
                }
            }
        }
        // The filters depend only on a new viewModel (0x8) or a full invalidate.
        if ((dirtyFlags & 0x18L) != 0) {



                if (model != null) {
                    // read model.nameFilters
                    modelNameFilters = model.getNameFilters();
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.editText, stateRenameState);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.editText.setFilters(modelNameFilters);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The text listener and the click callback depend on no variable, so they are attached
            // only on a full invalidate and survive model changes.
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, textWatcher);
            app.bindings.ViewBindingAdapterKt.setBindingCallback(this.titleView3, callback);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, stateCounterText);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, stateTitle);
        }
    }
}
