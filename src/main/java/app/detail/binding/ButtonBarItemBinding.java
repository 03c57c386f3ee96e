/*
 * Concrete binding for the bottom action bar that turns setter calls and LiveData changes into
 * bits in mDirtyFlags and, in executeBindings, updates only the views those bits affect. Bits 0b1,
 * 0b10 and 0b100 mark changes in the loading, text and enabled LiveData, 0b1000 a new ButtonState,
 * 0b10000 a new listener and 0b100000 a full invalidation. Each binding pass snapshots and clears
 * the flags under the object's lock, re-registers observers on the current state's LiveData, and
 * pushes the enabled flag, the text and the visibility to the buttons. Clicks come back as ids 1
 * and 2 and are forwarded to whichever listener is set at that moment.
 */
package app.detail.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.LiveData;

import com.pelneren.moss.common.uikit.widget.ButtonBindingAdapters;
import com.pelneren.moss.common.uikit.widget.CommonButton;

import detail.videoaction.CreditCombo.ButtonListener;
import detail.videoaction.CreditCombo.ButtonState;

import app.bindings.BindingCallback;
import app.bindings.ViewBindingAdapterKt;
import app.detail.callback.ClickCallback;
import app.detail.launch.BR;
import util.VisibilityUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ButtonBarItemBinding extends ButtonBarBinding implements ClickCallback.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    // Bit set of bindings that still have to be applied.
    public long mDirtyFlags = -1L;

    /**
     * Built once in the constructor with id 2 and attached to the secondary button on the first
     * binding pass; the id picks the branch in _internalCallbackOnClick.
     */
    @Nullable
    public final BindingCallback secondaryClickHandler;
    /**
     * Id 1, the primary button's branch in _internalCallbackOnClick.
     */
    @Nullable
    public final BindingCallback primaryClickHandler;

    /**
     * Passes 3 as the local field count; this matches the three observed fields, ids 0 to 2, in
     * onFieldChange().
     */
    public ButtonBarItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(
            bindingComponent,
            view,
            mapBindings(
                bindingComponent,
                view,
                3,
                sIncludes,
                sViewsWithIds
            )
        );
    }

    public ButtonBarItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(
            bindingComponent,
            view,
            3,
            (LinearLayout) bindings[0],
            (CommonButton) bindings[1],
            (CommonButton) bindings[2]
        );
        // The mapped views' tags are cleared once mapBindings has read them, and setRootTag then
        // ties the root view to this binding.
        this.containerLayout.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(view);

        secondaryClickHandler = new ClickCallback(this, 2);
        primaryClickHandler = new ClickCallback(this, 1);
        // Leaves only the invalidation bit set, so the first executeBindings runs every block,
        // including the one that wires the click handlers.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Routes by BR id; an id this layout does not declare returns false, and a non-null value
        // of the wrong type fails with ClassCastException.
        if (BR.buttonState == variableId) {
            setButtonState((ButtonState) variable);
        } else if (BR.listener == variableId) {
            setButtonListener((ButtonListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setButtonListener(@Nullable ButtonListener buttonListener) {
        // No mask in executeBindings tests 0b10000; a new listener takes effect because the click
        // branches read this field when a click arrives.
        this.buttonListener = buttonListener;
        synchronized(this) {
            mDirtyFlags = mDirtyFlags | 0b10000;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setButtonState(@Nullable ButtonState buttonState) {
        this.buttonState = buttonState;
        synchronized(this) {
            // Bit 0b1000 is in all three inner masks, so a new state re-reads and re-registers its
            // loading, text and enabled LiveData: flags 0b1000 pass 0b101001, 0b101010 and
            // 0b101100, while the click wiring under 0b100000 is skipped.
            mDirtyFlags = mDirtyFlags | 0b1000;
        }
        notifyPropertyChanged(BR.buttonState);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, dropping any pending bits, because 0b100000 is in every
            // mask in executeBindings and so covers them all.
            mDirtyFlags = 0b100000;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId is the index given to updateLiveDataRegistration() in u(); a change there must be matched here.
        switch (localFieldId) {
            case 0: return onChangeLoading((LiveData<Boolean>) object, fieldId);
            case 1: return onChangeText((LiveData<String>) object, fieldId);
            case 2: return onChangeEnabled((LiveData<Boolean>) object, fieldId);
        }
        // An id outside 0 to 2 is not observed by this binding and reports no change.
        return false;
    }

    public final boolean onChangeLoading(LiveData<Boolean> loading, int fieldId) {
        // Only a whole-object change, BR._all, sets the loading bit and returns true; any other
        // field id leaves the flags alone and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags | 0b1;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule as onChangeLoading, for the text bit 0b10.
     */
    public final boolean onChangeText(LiveData<String> text, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags | 0b10;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeEnabled(LiveData<Boolean> enabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags | 0b100;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change that arrives while the views are
            // updated sets a fresh bit for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean loading = false;
        String get = null;
        boolean enabled = false;

        ButtonState uiState = this.buttonState;
        // 0b101111 is the union of the three LiveData bits, the state bit and the invalidation
        // bit; with a null state each slot below is registered with null, the text stays null and
        // both flags stay false.
        if ((dirtyFlags & 0b101111) != 0L) {
            if ((dirtyFlags & 0b101001) != 0L) {
                LiveData<Boolean> loadingState = null;
                if (uiState != null) {
                    loadingState = uiState.getLoading();
                }
                // Registering the current state's LiveData in slot 0 replaces whatever that slot
                // observed before, so the LiveData of a previous state stops driving this binding.
                updateLiveDataRegistration(0, loadingState);

                // safeUnbox turns a null value, or a missing LiveData, into false.
                loading = ViewDataBinding.safeUnbox(loadingState != null ? loadingState.getValue() : null);
            }

            if ((dirtyFlags & 0b101010) != 0L) {
                LiveData<String> textState = null;
                if (uiState != null) {
                    textState = uiState.getText();
                }
                updateLiveDataRegistration(1, textState);

                if (textState != null) {
                    get = textState.getValue();
                }
            }

            if ((dirtyFlags & 0b101100) != 0L) {
                LiveData<Boolean> enabledState = null;
                if (uiState != null) {
                    enabledState = uiState.getEnabled();
                }
                updateLiveDataRegistration(2, enabledState);

                enabled = ViewDataBinding.safeUnbox(enabledState != null ? enabledState.getValue() : null);
            }
        }

        // The enabled flag goes to both buttons while only the primary gets the text; a text
        // change alone, 0b10, fails this mask and rebinds only the label.
        if ((dirtyFlags & 0b101100) != 0) {
            ViewBindingAdapterKt.setEnabledState(primaryButton, enabled);
            ViewBindingAdapterKt.setEnabledState(secondaryButton, enabled);
        }

        if ((dirtyFlags & 0b101010) != 0) {
            ButtonBindingAdapters.bindText(primaryButton, get);
        }

        if ((dirtyFlags & 0b100000) != 0) {
            ViewBindingAdapterKt.setOnClickCallback(primaryButton, primaryClickHandler);
            ViewBindingAdapterKt.setOnClickCallback(secondaryButton, secondaryClickHandler);
        }

        // The secondary button's visibility follows the loading flag through
        // VisibilityUtils.toVisibility.
        if ((dirtyFlags & 0b101001) != 0) {
            secondaryButton.setVisibility(VisibilityUtils.toVisibility(loading));
        }
    }

    @Override
    public final void _internalCallbackOnClick(int viewId, View callbackArg) {
        switch (viewId) {
            case 1: {
                // Read into a local so the null check and the call use the same listener; with no
                // listener the click is dropped.
                ButtonListener buttonListener = this.buttonListener;
                if (buttonListener != null) {
                    buttonListener.onPrimaryClick();
                }
                break;
            }
            case 2: {
                ButtonListener buttonListener = this.buttonListener;
                if (buttonListener != null) {
                    buttonListener.onSecondaryClick();
                }
                break;
            }
        }
    }
}
