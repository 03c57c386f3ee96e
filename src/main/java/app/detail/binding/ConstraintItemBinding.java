package app.detail.binding;

import V0.N_2;
import V0.l_2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.display.TextStyleKt;

import l.O_2;
import l.Q_2;

/**
 * Static binding with no variables; dirty bit 1 only marks the one-time styling pass.
 */
public class ConstraintItemBinding extends ImageTitleBinding {

    @Q_2
    public static final N_2.i_2 sIncludes = null;

    @Q_2
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the icon view at index 3 of the bindings array, which the constructor casts as the
        // ImageView.
        sViewsWithIds.put(com.pelneren.moss.business.detail.impl.R.id.icon_view, 3);
    }

    @O_2
    public final ConstraintLayout rootLayout;

    @O_2
    public final TextView labelView;

    // Bit set of bindings that still have to be applied.
    public long mDirtyFlags = -1L;

    public ConstraintItemBinding(@Q_2 l_2 bindingComponent, @O_2 View view) {
        this(
            bindingComponent,
            view,
            q0(
                bindingComponent,
                view,
                4,
                sIncludes,
                sViewsWithIds
            )
        );
    }

    public ConstraintItemBinding(l_2 bindingComponent, View view, Object[] bindings) {
        // Index 3 is the icon and index 2 the title; swapping them breaks the casts.
        super(
            bindingComponent,
            view,
            0, (ImageView) bindings[3]
            , (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelView = (TextView) bindings[1];
        this.labelView.setTag(null);
        this.titleView.setTag(null);
        f1(view);
        n0();
    }

    @Override
    public boolean G1(int variableId, @Q_2 Object variable) {
        return true;
    }

    @Override
    public boolean l0() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void n0() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        Q0();
    }

    @Override
    public boolean s0(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void u() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Styles are applied once; no later change sets bit 1 again.
        if ((dirtyFlags & 1) != 0) {
            TextStyleKt.applyH7BodyXSmallRegular(labelView, true);
            TextStyleKt.applyH7BodyXSmallMedium(titleView, true);
        }
    }
}
