package app.creator.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import V0.N_2;
import V0.c_2;
import V0.m_2;
import com.pelneren.moss.business.creator.impl.R;
import creator.setting.SettingTabFragment;
import l.O_2;
import l.Q_2;

/**
 * Base binding for the fragment_creator_setting_tab layout, holding a SettingTabFragment model.
 */
public abstract class ConstraintListBinding extends N_2 {

    @c_2
    public SettingTabFragment model;
    // views
    @O_2
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @O_2
    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;

    /**
     * The videoheader argument becomes the ConstraintLayout containerLayout.
     */
    public ConstraintListBinding(Object component, View root, int index,
                androidx.recyclerview.widget.RecyclerView recyclerview,
                androidx.constraintlayout.widget.ConstraintLayout videoheader
                ) {
        super(component, root, index);
        this.recyclerView = recyclerview;
        this.containerLayout = videoheader;
    }

    public static ConstraintListBinding bind(@O_2 View view) {
        // Uses m_2.i() as the binding component.
        return bind(view, m_2.i());
    }

    @Deprecated
    public static ConstraintListBinding bind(@O_2 View view, @Q_2 Object component) {
        // The view must come from the setting tab layout, or the cast fails.
        return (ConstraintListBinding) q(component, view, R.layout.fragment_creator_setting_tab);
    }

    @O_2
    public static ConstraintListBinding inflate(@O_2 LayoutInflater inflater) {
        return inflate(inflater, m_2.i());
    }

    @O_2
    public static ConstraintListBinding inflate(@O_2 LayoutInflater inflater, @Q_2 ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, m_2.i());
    }

    @Deprecated
    @O_2
    public static ConstraintListBinding inflate(@O_2 LayoutInflater inflater, @Q_2 ViewGroup root, boolean attachToRoot, @Q_2 Object component) {
        // Passes the parent and the attach flag on unchanged.
        return (ConstraintListBinding) m0(inflater, R.layout.fragment_creator_setting_tab, root, attachToRoot, component);
    }

    @Deprecated
    @O_2
    public static ConstraintListBinding inflate(@O_2 LayoutInflater inflater, @Q_2 Object component) {
        // Inflates with no parent and does not attach.
        return (ConstraintListBinding) m0(inflater, R.layout.fragment_creator_setting_tab, null, false, component);
    }

    @Q_2
    public SettingTabFragment getModel() {
        return model;
    }

    public abstract void setModel(@Q_2 SettingTabFragment model);

}
