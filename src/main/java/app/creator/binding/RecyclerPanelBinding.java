package app.creator.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import V0.N_2;
import V0.c_2;
import V0.m_2;
import com.pelneren.moss.business.creator.impl.R;
import creator.motion2.MotionTemplateFragment;
import l.O_2;
import l.Q_2;

/**
 * Base binding for the fragment_creator_motion layout; the subclass decides how a model change is
 * applied.
 */
public abstract class RecyclerPanelBinding extends N_2 {

    @c_2
    public MotionTemplateFragment model;
    // views
    @O_2
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @O_2
    public final android.widget.FrameLayout containerLayout;

    /**
     * The videoheader argument becomes containerLayout, and recyclerview becomes recyclerView.
     */
    public RecyclerPanelBinding(Object component, View root, int index,
                androidx.recyclerview.widget.RecyclerView recyclerview,
                android.widget.FrameLayout videoheader
                ) {
        super(component, root, index);
        this.recyclerView = recyclerview;
        this.containerLayout = videoheader;
    }

    public static RecyclerPanelBinding bind(@O_2 View view) {
        // Uses m_2.i() as the binding component.
        return bind(view, m_2.i());
    }

    @Deprecated
    public static RecyclerPanelBinding bind(@O_2 View view, @Q_2 Object component) {
        // Casts the result to this type, so the view must come from this layout.
        return (RecyclerPanelBinding) q(component, view, R.layout.fragment_creator_motion);
    }

    @O_2
    public static RecyclerPanelBinding inflate(@O_2 LayoutInflater inflater) {
        return inflate(inflater, m_2.i());
    }

    @O_2
    public static RecyclerPanelBinding inflate(@O_2 LayoutInflater inflater, @Q_2 ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, m_2.i());
    }

    @Deprecated
    @O_2
    public static RecyclerPanelBinding inflate(@O_2 LayoutInflater inflater, @Q_2 ViewGroup root, boolean attachToRoot, @Q_2 Object component) {
        return (RecyclerPanelBinding) m0(inflater, R.layout.fragment_creator_motion, root, attachToRoot, component);
    }

    @Deprecated
    @O_2
    public static RecyclerPanelBinding inflate(@O_2 LayoutInflater inflater, @Q_2 Object component) {
        // Inflates without a parent, so the new view is not attached.
        return (RecyclerPanelBinding) m0(inflater, R.layout.fragment_creator_motion, null, false, component);
    }

    @Q_2
    public MotionTemplateFragment getModel() {
        return model;
    }

    public abstract void setModel(@Q_2 MotionTemplateFragment model);

}
