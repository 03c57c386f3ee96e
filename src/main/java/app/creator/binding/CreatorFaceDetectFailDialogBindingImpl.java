/*
 * Drives the face-detect-fail dialog from a FaceDetectFailDialog model. setModel and changes to
 * the model's showChangePic LiveData set dirty bits and request a rebind. executeBindings then
 * reads the LiveData, re-registers it as local field 0 and picks the detail text. Styles and the
 * two click listeners are applied only when the full-rebind bit 0x4 is set, which only
 * invalidateAll sets. Clicks come back through onItemClick, which calls cancel or confirm on the
 * current model if one is set.
 */
package app.creator.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.bindings.BindingCallback;
import app.bindings.ViewBindingAdapterKt;
import app.ui.display.TextStyleKt;
import app.ui.facedetect.FaceDetectFailDialog;
import ui.listener.ClickListener;
import com.pelneren.moss.business.creator.impl.R;
import generated.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the face-detect-fail dialog: the detail text shows the decrypt or download label based on
 * the model's decrypt state, and two clicks map to cancel and confirm.
 */
public class CreatorFaceDetectFailDialogBindingImpl extends CreatorFaceDetectFailDialogBinding implements ClickListener.ClickHandler {

    // views
    @NonNull
    public final ConstraintLayout rootLayout2;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView detailText;
    // listeners
    @Nullable
    public final BindingCallback firstClickListener;
    @Nullable
    public final BindingCallback secondClickListener;
    // bit 0: state changed, bit 1: model changed, bit 2: full rebind requested
    public long mDirtyFlags = -1L;
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.title_bar, 5);
        viewsWithIds.put(R.id.see_more, 6);
    }

    public CreatorFaceDetectFailDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    public CreatorFaceDetectFailDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 is the slot for the showChangePic LiveData. The icon is slot 5
        // (title_bar) and rootLayout is slot 6 (see_more).
        super(bindingComponent, root, 1,
                (android.widget.ImageView) bindings[5], (android.widget.TextView) bindings[3], (android.widget.LinearLayout) bindings[6], (android.widget.TextView) bindings[1]
        );
        this.titleView.setTag(null);
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.divider = (View) bindings[2];
        this.divider.setTag(null);
        this.detailText = (TextView) bindings[4];
        this.detailText.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // listeners
        this.firstClickListener = new ClickListener(this, 1);
        this.secondClickListener = new ClickListener(this, 2);
        // Called after the listeners exist, because the full rebind it schedules attaches them.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        if (BR.model == variableId) {
            variableSet = true;
            this.setModel((FaceDetectFailDialog) variable);
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable FaceDetectFailDialog model) {
        this.model = model;
        synchronized (this) {
            // Bit 1 falls inside the 0x7 mask, so the next pass recomputes the detail text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Binding has pending changes
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int index, Object variable, int bindingIndex) {
        boolean result = false;

        switch (index) {
            case 0: {
                // Index 0 matches the updateLiveDataRegistration(0, state) call in u().
                result = onStateChange((MutableLiveData<Boolean>) variable, bindingIndex);
                break;
            }
            default: {
                result = false;
            }
        }
        return result;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving during binding sets fresh bits
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FaceDetectFailDialog model = this.model;

        boolean checked = false;
        Boolean stateValue = null;
        LiveData<Boolean> state = null;
        String detailLabel = null;

        // The text is recomputed when the state changed, the model changed or a full rebind was
        // requested.
        if ((dirtyFlags & 0x7L) != 0) {

                if (model != null) {
                    state = model.getShowChangePic();
                }

                // Re-registering on every pass moves the observer to the current model's LiveData.
                // A null state leaves slot 0 with nothing to observe.
                updateLiveDataRegistration(0, state);

                if (state != null) {
                    stateValue = state.getValue();
                }

                // A null model, a null LiveData or a null value all unbox to false. For example,
                // showChangePic holding true gives creator_decrypt, while holding null gives
                // creator_download.
                checked = ViewDataBinding.safeUnbox(stateValue);

                if ((dirtyFlags & 0x7L) != 0) {
                    if(checked) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }

                            if(checked) {
                            detailLabel = this.detailText.getResources().getString(R.string.creator_decrypt);
                        } else {
                            detailLabel = this.detailText.getResources().getString(R.string.creator_download);
                            }

        }

        // Only bit 0x4, set by invalidateAll, reaches here. Styles and listeners are therefore set
        // once per full rebind, not on each state change.
        if ((dirtyFlags & 0x4L) != 0) {
            TextStyleKt.applyH4BodyLargeRegular(this.titleView, true);
            // The divider takes the cancel click (id 1) and the detail text takes the confirm
            // click (id 2).
            ViewBindingAdapterKt.setClickListener(this.divider, this.firstClickListener);
            ViewBindingAdapterKt.setClickListener(this.detailText, this.secondClickListener);
            TextStyleKt.applyH4BodyLargeBold(this.detailText, true);
            TextStyleKt.applyH4BodyLargeBold(this.subtitleView, true);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.detailText, detailLabel);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than OR-ing them, since 0x4 already lies inside the 0x7
            // mask that recomputes the text.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int index, View unused) {
        // The model is read at click time, so a click while no model is set does nothing.
        if (index == 1) {
            FaceDetectFailDialog model = this.model;
            if (model != null) {
                model.cancel();
            }
        }
        else
        if (index == 2) {
            FaceDetectFailDialog model = this.model;
            if (model != null) {
                model.confirm();
            }
        }
    }

    public final boolean onStateChange(MutableLiveData<Boolean> it, int bindingIndex) {
        // Only whole-object change notifications mark the state bit; returning true asks the
        // framework for a rebind.
        if (bindingIndex == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

}
