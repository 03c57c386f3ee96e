package app.creator.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.M_2;

import V0.N_2;
import V0.l_2;
import com.pelneren.moss.business.creator.impl.R;
import generated.BR;
import l.O_2;
import l.Q_2;

/**
 * Scroll panel that includes creator_bottom_panel_layout; it binds nothing itself and passes
 * lifecycle and rebind calls to the included panel.
 */
public class ScrollPanelWithBottomBinding extends ScrollPanelBinding {

    // views
    @O_2
    public final ConstraintLayout rootLayout;
    // bit 0: included panel changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;
    @Q_2
    public static final N_2.i_2 includes;
    @Q_2
    public static final SparseIntArray viewsWithIds;
    static {
        // 4 slots; the include inside slot 1 (the root layout) fills slot 2.
        includes = new N_2.i_2(4);
        includes.a(1,
                new String[]{"creator_bottom_panel_layout"},
                new int[]{2},
                new int[]{R.layout.creator_bottom_panel_layout});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.scroll_view, 3);
    }

    public ScrollPanelWithBottomBinding(@Q_2 l_2 bindingComponent, @O_2 View root) {
        this(bindingComponent, root, N_2.q0(bindingComponent, root, 4, includes, viewsWithIds));
    }

    public ScrollPanelWithBottomBinding(l_2 bindingComponent, View root, Object[] bindings) {
        // Passes 1 to the base class, matching the one observed child, innerPanel, at index 0.
        super(bindingComponent, root, 1,
                (ListItemBindingBase) bindings[2], (android.widget.FrameLayout) bindings[0], (androidx.core.widget.NestedScrollView) bindings[3]
        );
        // Registers the included binding as a child of this one.
        c1(this.innerPanel);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.frameContainer.setTag(null);
        f1(root);
        n0();
    }

    @Override
    public boolean G1(int variableId, @Q_2 Object variable) {
        // Reports every variable as set, even though none is stored.
        return true;
    }

    @Override
    public void e1(@Q_2 M_2 fragment) {
        super.e1(fragment);
        // The included panel gets the same lifecycle owner, so its live data observes it.
        this.innerPanel.e1(fragment);
    }

    @Override
    public boolean l0() {
        synchronized (this) {
            // Binding has pending changes
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included panel counts as pending here.
        if (this.innerPanel.l0()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean s0(int index, Object variable, int bindingIndex) {
        boolean result = false;

        switch (index) {
            case 0: {
                result = onInnerChange((ListItemBindingBase) variable, bindingIndex);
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The included panel is always run; this binding has no views of its own to update.
        N_2.x(this.innerPanel);
    }

    @Override
    public void n0() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Resets the child before asking for this binding's own rebind.
        this.innerPanel.n0();
        Q0();
    }

    public final boolean onInnerChange(ListItemBindingBase it, int bindingIndex) {
        // Only a whole-object change of the included binding marks bit 0.
        if (bindingIndex == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

}
