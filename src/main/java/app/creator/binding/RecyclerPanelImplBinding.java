package app.creator.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import V0.N_2;
import V0.l_2;
import app.bindings.BindingCallback;
import app.bindings.ViewBindingAdapterKt;
import callback.ClickCallback;
import com.pelneren.moss.business.creator.impl.R;
import creator.motion2.MotionTemplateFragment;
import generated.BR;
import l.O_2;
import l.Q_2;

/**
 * Binds a motion template panel; a click on the frame container closes the model's panel if a
 * model is set.
 */
public class RecyclerPanelImplBinding extends RecyclerPanelBinding implements ClickCallback.BindingHandler {

    // views
    @O_2
    public final ConstraintLayout rootLayout;
    @O_2
    public final FrameLayout frameContainer;
    // listeners
    @Q_2
    public final BindingCallback clickListener;
    // bit 0: model changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;
    @Q_2
    public static final N_2.i_2 includes = null;
    @Q_2
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Slots in the 4-entry bindings array; the header container is slot 2 and the recycler is
        // slot 3.
        viewsWithIds.put(R.id.in_see_more, 2);
        viewsWithIds.put(R.id.recycler_header, 3);
    }

    public RecyclerPanelImplBinding(@Q_2 l_2 bindingComponent, @O_2 View root) {
        this(bindingComponent, root, N_2.q0(bindingComponent, root, 4, includes, viewsWithIds));
    }

    public RecyclerPanelImplBinding(l_2 bindingComponent, View root, Object[] bindings) {
        // Index 2 becomes containerLayout and index 3 becomes recyclerView in the base class.
        super(bindingComponent, root, 0,
                (androidx.recyclerview.widget.RecyclerView) bindings[3], (android.widget.FrameLayout) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.frameContainer = (FrameLayout) bindings[1];
        this.frameContainer.setTag(null);
        f1(root);
        // listeners
        this.clickListener = new ClickCallback(this, 1);
        // The listener must exist before n0(), since the rebind it asks for attaches it.
        n0();
    }

    @Override
    public boolean G1(int variableId, @Q_2 Object variable) {
        boolean variableSet = false;
        if (BR.model == variableId) {
            variableSet = true;
            this.setModel((MotionTemplateFragment) variable);
        }
        return variableSet;
    }

    @Override
    public void setModel(@Q_2 MotionTemplateFragment model) {
        this.model = model;
        synchronized (this) {
            // Bit 0 marks the model as changed, but u() acts only on bit 1.
            mDirtyFlags |= 0x1L;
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
        return false;
    }

    @Override
    public void u() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are read and reset under the lock so a set made during binding is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The click listener is set only on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapterKt.setClickListener(this.frameContainer, this.clickListener);
        }
    }

    @Override
    public void n0() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        Q0();
    }

    @Override
    public final void onClick(int index, View unused) {
        MotionTemplateFragment model = this.model;
        // A click with no model does nothing.
        if (model != null) {
            model.closePanel();
        }
    }

}
