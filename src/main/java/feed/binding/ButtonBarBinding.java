/*
 * Binds a bar holding a title, an icon and an action button to a dialog model. A setter or an
 * observed LiveData change ORs a bit into mDirtyFlags and asks for a rebind. executeBindings later
 * takes and clears those bits in one step and pushes fresh values to the views. The button's alpha
 * follows the model's confirmEnabled LiveData, which is observed in local field slot 0. Two click
 * listeners send icon and button presses back through onItemClick to the model, and the title
 * style and press handlers are set only on the full bind that the constructor starts.
 */
package feed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.pelneren.moss.business.feed.impl.R;
import com.pelneren.moss.common.uikit.widget.CommonButton;

import feed.asset.AssetFeedDialog;
import app.bindings.BindingCallback;
import app.bindings.ViewBindingAdapterKt;
import ui.listener.ClickListener;
import app.ui.display.TextStyleKt;
import app.feed.BR;

public class ButtonBarBinding extends BaseFrameBinding implements ClickListener.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 4 of the view table is found by this id instead of by a binding tag; the
        // constructor casts it to FrameLayout and hands it to the parent as containerLayout.
        sViewsWithIds.put(R.id.container_frame, 4);
    }

    /**
     * The bits are 0x1 for a confirmEnabled value change, 0x2 for a replaced view model and 0x4
     * for a full bind; the constructor's invalidateAll overwrites the -1 start with 0x4.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final CommonButton actionButton;
    // listeners
    @Nullable
    public final BindingCallback firstClickListener;
    @Nullable
    public final BindingCallback secondClickListener;

    public ButtonBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The table has five slots: indexes 0 to 3 are the tagged views below and index 4 is the
        // container frame.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ButtonBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The one local field is slot 0, the confirmEnabled LiveData.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Each tag held the marker used to locate its view and is cleared once the view has been
        // captured.
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.iconImage = (ImageView) bindings[2];
        this.iconImage.setTag(null);
        this.actionButton = (CommonButton) bindings[3];
        this.actionButton.setTag(null);
        // Lets the static bind lookups find this binding again from its root view.
        setRootTag(root);
        // listeners
        firstClickListener = new ClickListener(this, 1);
        secondClickListener = new ClickListener(this, 2);
        // Invalidate all bindings
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing because the full-bind bit alone already makes every
                // block in executeBindings run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel is the only variable in this layout; any other id returns false so the caller
        // can tell the variable was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((AssetFeedDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AssetFeedDialog ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 falls inside the 0x7 mask, so the next pass re-reads confirmEnabled from the new
            // model and moves the observer onto that model's LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onEnabledChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onEnabledChanged(MutableLiveData<Boolean> ConfirmEnabledValue, int fieldId) {
        // Only a whole-value change (BR._all, which is how LiveData reports) marks the alpha
        // dirty; returning true lets the base class schedule the rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change that arrives during this pass
        // sets a bit again and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<Boolean> confirmEnabled = null;
        AssetFeedDialog viewModel = this.viewModel;
        float actionButtonAlpha = 0;
        boolean confirmEnabledValueUnboxed = false;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.confirmEnabled
                    confirmEnabled = viewModel.getConfirmEnabled();
                }


                // This runs even when the LiveData is null, and then drops the observer on
                // whatever the previous model exposed.
                updateLiveDataRegistration(0, confirmEnabled);


                // read viewModel.confirmEnabled.getValue()
                confirmEnabledValueUnboxed = ViewDataBinding.safeUnbox(confirmEnabled != null ? confirmEnabled.getValue() : null);
            if((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= confirmEnabledValueUnboxed ? 0x10L : 0x8L;
            }
                // read confirmEnabled.getValue() ? 1.0f : 0.2f
                actionButtonAlpha = (confirmEnabledValueUnboxed) ? (float) 1.0f : (float) 0.2f;
        }
        // The title style and press handlers depend on no data, so they are set only on a full
        // bind.
        if ((dirtyFlags & 0x4L) != 0) {

                TextStyleKt.applyH4BodyLargeBold(this.titleText, true);
                ViewBindingAdapterKt.setOnPressHandler(this.iconImage, firstClickListener);
                ViewBindingAdapterKt.setOnPressHandler(this.actionButton, secondClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // View.setAlpha needs API level 11.
                if (getBuildSdkInt() >= 11) {
                        this.actionButton.setAlpha(actionButtonAlpha);
                }
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // The model is read at click time, so a model set after the handlers were attached
                // still gets the click; when none is set, the click is ignored.
                AssetFeedDialog viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.dismissSelf();
                }
                break;
            }
            case 2: {
                AssetFeedDialog viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.confirmSelection();
                }
                break;
            }
        }
    }
}
