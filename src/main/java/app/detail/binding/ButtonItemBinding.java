/*
 * Binds the tips dialog layout: it applies a text style to the label and makes the icon image
 * close the dialog. Setting the view model only records a dirty bit and schedules a rebind.
 * executeBindings later reads and clears the flags under the object lock, and on a full rebind it
 * styles the label and attaches the click callback. Clicks come back through
 * _internalCallbackOnClick, which calls closeDialog on whichever view model is set at that moment
 * and does nothing when it is null.
 */
package app.detail.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindings.BindingCallback;
import app.bindings.ViewBindingAdapterKt;
import app.detail.callback.ClickCallback;
import app.detail.launch.BR;
import app.ui.display.TextStyleKt;
import app.videopost.VideoPostTipsDialog;
import com.pelneren.moss.business.detail.impl.R;
import com.pelneren.moss.common.uikit.widget.CommonButton;

public class ButtonItemBinding extends ActionButtonBinding implements ClickCallback.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no binding expression to their slots in the bindings array.
     * Slots 0 to 2 are located by mapBindings from their tags instead, and the constructor then
     * clears those tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bit 0: view model, bit 1: rebind everything.
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout content_root_layout;
    @NonNull
    public final ImageView iconImage;
    @Nullable
    public final BindingCallback mCallback23;

    static {
        sViewsWithIds.put(R.id.count_text, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.button, 5);
    }

    public ButtonItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are scanned: the root layout, icon, label, count text, divider and button,
        // matching the indices cast in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ButtonItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CommonButton) bindings[5]
            , (TextView) bindings[2]
            , (View) bindings[4]
            , (TextView) bindings[3]
            );
        // The tags were only needed for mapping, so they are reset to null on the label, root and
        // icon.
        this.labelText.setTag(null);
        this.content_root_layout = (ConstraintLayout) bindings[0];
        this.content_root_layout.setTag(null);
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        setRootTag(root);
        // Source id 1 is the only id this binding hands out, so the click handler needs no switch.
        mCallback23 = new ClickCallback(this, 1);
        // Sets only the rebind-everything bit. executeBindings needs that bit before it styles the
        // label and attaches the click callback.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((VideoPostTipsDialog) variable);
        }
        else {
            variableSet = false;
        }
            // Any other variable id yields false, telling the caller the variable was not
            // consumed.
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VideoPostTipsDialog viewModel) {
        this.mViewModel = viewModel;
        // The lock guards mDirtyFlags, which executeBindings reads and resets under the same lock.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0 alone does no work here. No view reads the view model, which is consulted only
        // when the icon is clicked, so only bit 1 changes the views.
        if ((dirtyFlags & 0x2L) != 0) {
            TextStyleKt.applyH8Label11Regular(this.labelText, true);
            ViewBindingAdapterKt.setClickCallback(this.iconImage, mCallback23);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        VideoPostTipsDialog viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // The model is read at click time, so a model set after binding receives the click without
        // another rebind.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.closeDialog();
        }
    }
}
