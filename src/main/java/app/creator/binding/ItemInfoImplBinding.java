package app.creator.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.S_2;
import androidx.lifecycle.Y_2;

import V0.N_2;
import V0.l_2;
import W0.F_2;
import app.bindings.BindingCallback;
import app.bindings.ViewBindingAdapterKt;
import app.ui.display.TextStyleKt;
import app.ui.facedetect.FaceDetectFailDialog;
import callback.ClickCallback;
import com.pelneren.moss.business.creator.impl.R;
import generated.BR;
import l.O_2;
import l.Q_2;

/**
 * Binds an info row: the detail text shows the decrypt or download label based on the model's
 * decrypt state, and two clicks map to cancel and confirm.
 */
public class ItemInfoImplBinding extends ItemInfoBinding implements ClickCallback.BindingHandler {

    // views
    @O_2
    public final ConstraintLayout rootLayout2;
    @O_2
    public final View divider;
    @O_2
    public final TextView detailText;
    // listeners
    @Q_2
    public final BindingCallback firstClickListener;
    @Q_2
    public final BindingCallback secondClickListener;
    // bit 0: state changed, bit 1: model changed, bit 2: full rebind requested
    public long mDirtyFlags = -1L;
    @Q_2
    public static final N_2.i_2 includes = null;
    @Q_2
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Slots 5 and 6 become the icon and the linear layout in the base class.
        viewsWithIds.put(R.id.title_bar, 5);
        viewsWithIds.put(R.id.see_more, 6);
    }

    public ItemInfoImplBinding(@Q_2 l_2 bindingComponent, @O_2 View root) {
        this(bindingComponent, root, N_2.q0(bindingComponent, root, 7, includes, viewsWithIds));
    }

    public ItemInfoImplBinding(l_2 bindingComponent, View root, Object[] bindings) {
        // 1 observed child: the decrypt state at index 0.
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
        f1(root);
        // listeners
        this.firstClickListener = new ClickCallback(this, 1);
        // Ids 1 and 2 here decide which branch runs in onClick.
        this.secondClickListener = new ClickCallback(this, 2);
        n0();
    }

    @Override
    public boolean G1(int variableId, @Q_2 Object variable) {
        boolean variableSet = false;
        if (BR.model == variableId) {
            variableSet = true;
            this.setModel((FaceDetectFailDialog) variable);
        }
        return variableSet;
    }

    @Override
    public void setModel(@Q_2 FaceDetectFailDialog model) {
        this.model = model;
        synchronized (this) {
            // Bit 1 is the model; any of bits 0 to 2 makes u() recompute the label.
            mDirtyFlags |= 0x2L;
        }
        f(BR.model);
        super.Q0();
    }

    @Override
    public boolean l0() {
        synchronized (this) {
            // Binding has pending changes
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean s0(int index, Object variable, int bindingIndex) {
        boolean result = false;

        switch (index) {
            case 0: {
                // Index 0 matches the N1(0, state) call in u().
                result = onStateChange((Y_2<Boolean>) variable, bindingIndex);
                break;
            }
            default: {
                result = false;
            }
        }
        return result;
    }

    @Override
    public void u() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FaceDetectFailDialog model = this.model;

        boolean checked = false;
        Boolean stateValue = null;
        S_2<Boolean> state = null;
        String detailLabel = null;

        // Mask 0x7 covers state, model and full rebind, so each of them updates the label.
        if ((dirtyFlags & 0x7L) != 0) {

                if (model != null) {
                    state = model.getDecryptState();
                }

                // Called even when state is null, so the old state source stops being observed
                // after the model changes.
                N1(0, state);

                if (state != null) {
                    stateValue = state.f();
                }

                // A null state value reads as false, so the download label is shown.
                checked = N_2.a1(stateValue);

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

        // Styles and click listeners are applied only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            TextStyleKt.applyH4BodyLargeRegular(this.titleView, true);
            ViewBindingAdapterKt.setClickListener(this.divider, this.firstClickListener);
            ViewBindingAdapterKt.setClickListener(this.detailText, this.secondClickListener);
            TextStyleKt.applyH4BodyLargeBold(this.detailText, true);
            TextStyleKt.applyH4BodyLargeBold(this.subtitleView, true);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            F_2.A(this.detailText, detailLabel);
        }
    }

    @Override
    public void n0() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        Q0();
    }

    @Override
    public final void onClick(int index, View unused) {
        // 1 cancels and 2 confirms; nothing happens when no model is set.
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

    public final boolean onStateChange(Y_2<Boolean> it, int bindingIndex) {
        // Only a whole-value change of the state sets bit 0.
        if (bindingIndex == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

}
