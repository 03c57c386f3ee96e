/*
 * Binds a CommonConfirmDialogFragment model to the panel_layout views. Texts, gravity and
 * visibilities come from the model's getters, the selectable image is bound both ways to the
 * model's enabled-state LiveData, and taps on titleText4 and actionIcon call handleActionClick.
 * Changes arrive through onFieldChange (bit 0), setModel (bit 1) and invalidateAll (bit 2), and
 * each requests a rebind. executeBindings takes and clears the flags under the lock and updates
 * only the view groups whose bits are set. Listeners and fixed styling are installed only on a
 * full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.bindings.BindingCallback;
import app.bindings.ViewBindingAdapterKt;


import com.pelneren.moss.common.uikit.UiKitTextWeight;
import com.pelneren.moss.common.uikit.widget.SelectableImageView;
import com.pelneren.moss.common.util.R;

import app.ui.dialog.CommonConfirmDialogFragment;

import app.util.BR;

import app.uikit.SelectableImageBindingKt;

import app.ui.display.TextStyleKt;

import util.VisibilityUtils;
import app.ui.click.ItemClickListener;

public class PanelLayoutBindingImpl extends PanelLayoutBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final SelectableImageView imageView;

    @NonNull
    public final TextView titleText4;

    @NonNull
    public final ImageView actionIcon;

    @Nullable
    public final BindingCallback mCallback1;

    @Nullable
    public final BindingCallback mCallback2;

    /**
     * Installed on imageView only during a full rebind. Each notification reads the view's current
     * selection and does nothing when either the model or its enabled-state LiveData is null.
     */
    public InverseBindingListener favoriteCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the image's selected state back into the model's state
            boolean isSelected = SelectableImageBindingKt.getSelected(imageView);
            CommonConfirmDialogFragment model = mModel;

            if (model != null) {
                MutableLiveData<Boolean> modelState = model.getEnabledState();
                if (modelState != null) {
                    modelState.setValue(isSelected);
                }
            }
        }
    };
    // Bit 0: model state changed, bit 1: model changed, bit 2: full rebind
    public long dirtyFlags = -1L;

    static {
        // Views found by id rather than by tag occupy slots 7 to 10; slots 0 to 6 are the tagged
        // views that carry bindings.
        sViewsWithIds.put(R.id.scroll_view, 7);
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.action_bar, 9);
        sViewsWithIds.put(R.id.footer, 10);
    }

    public PanelLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public PanelLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the enabled-state LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1, (LinearLayout)bindings[3], (ScrollView)bindings[7], (TextView)bindings[2], (View)bindings[8], (LinearLayout)bindings[10], (TextView)bindings[1], (LinearLayout)bindings[9]);
        // Clears the binding tags that mapBindings used to locate the tagged views; the id-mapped
        // views are left alone.
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (SelectableImageView)bindings[4];
        this.imageView.setTag(null);
        this.titleText4 = (TextView)bindings[5];
        this.titleText4.setTag(null);
        this.actionIcon = (ImageView)bindings[6];
        this.actionIcon.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 are the values onItemClick switches on; the callbacks reach their
        // views on the first full rebind.
        this.mCallback1 = new ItemClickListener(this, 1);
        this.mCallback2 = new ItemClickListener(this, 2);
        // Overwrites the -1 initializer with the full-rebind bit 4 and schedules the first binding
        // pass.
        invalidateAll();
    }

    private boolean onChangeModelState(MutableLiveData<Boolean> modelState, int fieldId) {
        // A LiveData update reports BR._all, which sets bit 0; any other field id is ignored and
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 1;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((CommonConfirmDialogFragment) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        // Both ids lead to handleActionClick, so titleText4 and actionIcon trigger the same
        // action; mModel is read at tap time and a null model makes the tap a no-op.
        switch (sourceId) {
            case 1:
                { 
                    CommonConfirmDialogFragment model = mModel;
                    if (model != null) {
                        model.handleActionClick();
                    }
                }
                break;
            case 2:
                { 
                    CommonConfirmDialogFragment model = mModel;
                    if (model != null) {
                        model.handleActionClick();
                    }
                }
                break;
        }
    }

    @Override
    public void setModel(@Nullable CommonConfirmDialogFragment Model) {
        // The field is assigned before the dirty bit is set, so the rebind that follows reads the
        // new model.
        this.mModel = Model;
        synchronized(this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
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
            // Assigns rather than ORs; bit 2 alone is enough, since 4 & 7, 4 & 6 and 4 & 4 are all
            // non-zero and every block in executeBindings runs.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int future, Object message, int sdkInt) {
        switch (future) {
        case 0 :
            return onChangeModelState((MutableLiveData<Boolean>) message, sdkInt);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together under the lock means a change arriving during the pass
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CommonConfirmDialogFragment model = mModel;
        LiveData<Boolean> modelStateSelected = null;
        boolean isSelected = false;
        java.lang.String modelTitle = null;
        java.lang.CharSequence modelDescription = null;
        int modelDescAlign = 0;
        java.lang.String modelActionUrl = null;
        java.lang.String modelActionStr = null;
        boolean modelIsActionStrOnly = false;
        boolean modelActionStrNotEmpty = false;
        boolean modelActionUrlNotEmpty = false;

        // 7 means any change, 6 a model change or full rebind, and 4 a full rebind only. Example:
        // a LiveData update alone leaves 1, so 1 & 7 re-reads the state while 1 & 6 = 0 skips
        // texts and visibilities.
        if ((dirtyFlags & 7) != 0) {
            if (model != null) {
                modelStateSelected = model.getEnabledState();
            }
            // Re-registers slot 0 on each pass, so replacing the model or its LiveData moves the
            // observer to the current instance, and a null leaves nothing observed. safeUnbox
            // below turns a null value into false.
            updateLiveDataRegistration(0, modelStateSelected);

            isSelected = ViewDataBinding.safeUnbox(modelStateSelected != null ? modelStateSelected.getValue() : null);

            if ((dirtyFlags & 6) != 0) {
                if (model != null) {
                    modelTitle = model.getTitle();
                    modelDescription = model.getDescription();
                    modelDescAlign = model.getDescAlign();
                    modelActionUrl = model.getActionUrl();
                    modelActionStr = model.getActionStr();
                    modelIsActionStrOnly = model.isActionStrOnly();
                }

                // A null string counts as non-empty here. With a null action URL,
                // modelActionUrlEmpty is false and modelActionUrlNotEmpty becomes true; a null
                // action string behaves the same, so with a null model both pass true to
                // toVisibility.
                boolean modelActionUrlEmpty = modelActionUrl != null ? modelActionUrl.isEmpty() : false;
                modelActionStrNotEmpty = !(modelActionStr != null ? modelActionStr.isEmpty() : false);
                modelActionUrlNotEmpty = !modelActionUrlEmpty;
            }
        }
        if ((dirtyFlags & 6) != 0) {
            this.container.setVisibility(VisibilityUtils.toVisibility(modelActionStrNotEmpty));
            // titleText receives the description and its alignment, and subtitleText receives the
            // title.
            this.titleText.setGravity(modelDescAlign);
            TextViewBindingAdapter.setText(this.titleText, modelDescription);
            TextViewBindingAdapter.setText(this.subtitleText, modelTitle);
            this.imageView.setVisibility(VisibilityUtils.toVisibility(modelIsActionStrOnly));
            TextViewBindingAdapter.setText(this.titleText4, modelActionStr);
            this.actionIcon.setVisibility(VisibilityUtils.toVisibility(modelActionUrlNotEmpty));
        }
        if ((dirtyFlags & 4) != 0) {
            // Fixed styling, the inverse listener and both click callbacks are set once per full
            // rebind, not on every model change.
            UiKitTextWeight.setFontWeight(this.subtitleText, 500);
            SelectableImageBindingKt.setSelectedInverseBindingListener(this.imageView, favoriteCallback);
            ViewBindingAdapterKt.setClickCallback(this.titleText4, this.mCallback1);
            TextStyleKt.applyTextStyle(this.titleText4, true);
            ViewBindingAdapterKt.setClickCallback(this.actionIcon, this.mCallback2);
        }
        if ((dirtyFlags & 7) != 0) {
            // Pushes the LiveData value to the view on any dirty bit, including a LiveData-only
            // update that skips every other block.
            SelectableImageBindingKt.setSelected(this.imageView, isSelected);
        }
    }
}
