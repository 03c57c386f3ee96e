/*
 * Binds a DoubleButtonDialogFragment model to the profile layout. Button and title texts, subtitle
 * gravity and a tint colour come from the model's getters, and avatar, nameText and divider show
 * or hide with isCheckedEnabled. The avatar's selected state follows the model's checked LiveData.
 * Taps on two texts call notifyResultAndDismiss, and a tap on the divider calls toggleChecked.
 * Dirty bits come from the LiveData via onFieldChange (bit 0), setModel (bit 1) and invalidateAll
 * (bit 2), and executeBindings refreshes only the view groups those bits select.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.bindings.BindingCallback;
import app.bindings.ViewBindingAdapterKt;


import com.pelneren.moss.common.util.R;

import app.ui.dialog.DoubleButtonDialogFragment;

import app.util.BR;

import util.VisibilityUtils;
import app.ui.click.ItemClickListener;

public class ProfileBindingImpl extends ProfileBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * These fields are declared in numeric order, but their source ids are 2, 3 and 1
     * respectively; onItemClick switches on the id, not the field name.
     */
    @Nullable
    public final BindingCallback mCallback1;

    @Nullable
    public final BindingCallback mCallback2;

    @Nullable
    public final BindingCallback mCallback3;

    @NonNull
    public final View divider;
    // Bit 0: checked state changed, bit 1: model changed, bit 2: full rebind
    public long dirtyFlags = -1L;

    static {
        // scroll_view is the only view found by id, at slot 8; slots 0 to 7 are tagged views that
        // carry bindings.
        sViewsWithIds.put(R.id.scroll_view, 8);
    }

    public ProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public ProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the checked LiveData; views arrive by slot
        // index, as ProfileBinding's constructor expects.
        super(bindingComponent, root, 1, (ImageView)bindings[4], (TextView)bindings[5], (TextView)bindings[7], (ScrollView)bindings[8], (TextView)bindings[2], (TextView)bindings[6], (TextView)bindings[1]);
        // Clears the binding tags mapBindings used to find each tagged view; scrollView was found
        // by id.
        this.avatar.setTag(null);
        this.nameText.setTag(null);
        this.subtitleText.setTag(null);
        this.bioText.setTag(null);
        this.statusText.setTag(null);
        this.countText.setTag(null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.divider = (View)bindings[3];
        this.divider.setTag(null);
        setRootTag(root);
        this.mCallback1 = new ItemClickListener(this, 2);
        this.mCallback2 = new ItemClickListener(this, 3);
        this.mCallback3 = new ItemClickListener(this, 1);
        // Replaces the -1 initializer with the full-rebind bit 4 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((DoubleButtonDialogFragment) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        switch (sourceId) {
            // Each case re-reads mModel at tap time, so a model swapped after binding receives the
            // click; a null model ignores it.
            case 1:
                { 
                    DoubleButtonDialogFragment model = mModel;
                    if (model != null) {
                        model.toggleChecked();
                    }
                }
                break;
            case 2:
                { 
                    DoubleButtonDialogFragment model = mModel;
                    if (model != null) {
                        model.notifyResultAndDismiss(false);
                    }
                }
                break;
            case 3:
                { 
                    DoubleButtonDialogFragment model = mModel;
                    if (model != null) {
                        model.notifyResultAndDismiss(true);
                    }
                }
                break;
        }
    }

    @Override
    public void setModel(@Nullable DoubleButtonDialogFragment Model) {
        // The field is set before the dirty bit, so the requested rebind reads the new model.
        this.mModel = Model;
        synchronized(this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    public final boolean onChangeModelCheckedLiveData(MutableLiveData<Boolean> modelCheckedLiveData, int fieldId) {
        switch (fieldId) {
            // LiveData updates report BR._all, which sets bit 0 so the next pass refreshes only
            // the avatar's selected state; other field ids are ignored.
            case BR._all:
                synchronized(this) {
                    this.dirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns bit 2 only; since 4 & 7, 4 & 6 and 4 & 4 are all non-zero, every block of
            // executeBindings runs.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int future, Object message, int sdkInt) {
        switch (future) {
        case 0 :
            return onChangeModelCheckedLiveData((MutableLiveData<Boolean>) message, sdkInt);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing under one lock lets changes that arrive mid-pass set fresh bits
            // for another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DoubleButtonDialogFragment model = mModel;
        int modelRightColor = 0;
        java.lang.String modelCheckedTextB = null;
        java.lang.String modelLeftBtnText = null;
        LiveData<java.lang.Boolean> modelCheckedLiveData = null;
        int modelSubTitleGravity = 0;
        boolean isChecked = false;
        java.lang.String modelTitleText = null;
        boolean modelCheckedEnabled = false;
        java.lang.String modelRightBtnText = null;
        java.lang.Boolean checkedLiveDataF1 = null;
        java.lang.String modelSubTitleText = null;

        // With only bit 0 set (a LiveData update), 1 & 6 = 0. The getters are then skipped and
        // their locals keep defaults, but the block that applies them is skipped too.
        if ((dirtyFlags & 7) != 0) {
            if ((dirtyFlags & 6) != 0) {
                if (model != null) {
                    modelRightColor = model.getRightColor();
                    modelCheckedTextB = model.getCheckedText();
                    modelLeftBtnText = model.getLeftBtnText();
                    modelCheckedEnabled = model.isCheckedEnabled();
                    modelSubTitleGravity = model.getSubTitleGravity();
                    modelTitleText = model.getTitleText();
                    modelRightBtnText = model.getRightBtnText();
                    modelSubTitleText = model.getSubTitleText();
                }
            }

                // Runs for any dirty bit. The checked LiveData is fetched and re-registered in
                // slot 0 each pass, so replacing the model moves the observer to the new LiveData,
                // and a null model or LiveData leaves isChecked false through safeUnbox.
                if (model != null) {
                    modelCheckedLiveData = model.getCheckedLiveData();
                }
                updateLiveDataRegistration(0, modelCheckedLiveData);

                if (modelCheckedLiveData != null) {
                    checkedLiveDataF1 = modelCheckedLiveData.getValue();
                }
                isChecked = ViewDataBinding.safeUnbox(checkedLiveDataF1);
        }
        if ((dirtyFlags & 7) != 0) {
            ViewBindingAdapterKt.setSelectedState(this.avatar, isChecked);
        }
        if ((dirtyFlags & 6) != 0) {
            // avatar, nameText and divider all take their visibility from isCheckedEnabled, so
            // they appear or hide together.
            this.avatar.setVisibility(VisibilityUtils.toVisibility(modelCheckedEnabled));
            TextViewBindingAdapter.setText(this.nameText, modelCheckedTextB);
            this.nameText.setVisibility(VisibilityUtils.toVisibility(modelCheckedEnabled));
            // nameText gets the checked text, subtitleText the left button text, statusText the
            // right button text, countText the title text and bioText the subtitle text with its
            // gravity.
            TextViewBindingAdapter.setText(this.subtitleText, modelLeftBtnText);
            this.bioText.setGravity(modelSubTitleGravity);
            TextViewBindingAdapter.setText(this.bioText, modelSubTitleText);
            TextViewBindingAdapter.setText(this.statusText, modelRightBtnText);
            TextViewBindingAdapter.setText(this.countText, modelTitleText);
            this.divider.setVisibility(VisibilityUtils.toVisibility(modelCheckedEnabled));
            // setBackgroundTintList exists only from API 21, so on older devices the right-side
            // colour is not applied.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.statusText.setBackgroundTintList(Converters.convertColorToColorStateList(modelRightColor));
            }
        }
        if ((dirtyFlags & 4) != 0) {
            // subtitleText (left text) fires id 2, which reports false. statusText (right text)
            // fires id 3, which reports true. The divider fires the toggle.
            ViewBindingAdapterKt.setClickCallback(this.subtitleText, this.mCallback1);
            ViewBindingAdapterKt.setClickCallback(this.statusText, this.mCallback2);
            ViewBindingAdapterKt.setClickCallback(this.divider, this.mCallback3);
        }
    }
}
