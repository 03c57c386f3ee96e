package app.creator.binding;

import android.util.SparseIntArray;
import android.view.View;

import V0.N_2;
import V0.l_2;
import com.pelneren.moss.business.creator.impl.R;
import creator.setting.SettingTabFragment;
import generated.BR;
import l.O_2;
import l.Q_2;

/**
 * Binding with no bound expressions; the model is stored but no view reads it.
 */
public class ConstraintListImplBinding extends ConstraintListBinding {

    @Q_2
    public static final N_2.i_2 includes = null;
    @Q_2
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    // bit 1: full rebind requested
    public long mDirtyFlags = -1L;

    static {
        // Slot 1 of the 2-entry array; the root at slot 0 acts as containerLayout.
        viewsWithIds.put(R.id.recycler_header, 1);
    }

    public ConstraintListImplBinding(@Q_2 l_2 bindingComponent, @O_2 View root) {
        this(bindingComponent, root, N_2.q0(bindingComponent, root, 2, includes, viewsWithIds));
    }

    public ConstraintListImplBinding(l_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (androidx.recyclerview.widget.RecyclerView) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        // The root's tag is cleared so it is not taken for an unbound view.
        this.containerLayout.setTag(null);
        f1(root);
        n0();
    }

    @Override
    public boolean G1(int variableId, @Q_2 Object variable) {
        boolean variableSet = false;
        if (BR.model == variableId) {
            variableSet = true;
            this.setModel((SettingTabFragment) variable);
        }
        return variableSet;
    }

    @Override
    public void setModel(@Q_2 SettingTabFragment model) {
        // Sets no dirty flag and asks for no rebind, since nothing depends on the model.
        this.model = model;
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
        synchronized (this) {
            // Only clears the flags; there are no view updates to make.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void n0() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        Q0();
    }

}
