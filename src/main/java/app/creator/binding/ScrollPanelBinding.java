package app.creator.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import V0.N_2;
import V0.m_2;
import com.pelneren.moss.business.creator.impl.R;
import l.O_2;
import l.Q_2;

/**
 * Base binding for layout_creator_scroll_panel: an included inner panel, a frame root and a scroll
 * view.
 */
public abstract class ScrollPanelBinding extends N_2 {

    // views
    @O_2
    public final ListItemBindingBase innerPanel;
    @O_2
    public final android.widget.FrameLayout frameContainer;
    @O_2
    public final androidx.core.widget.NestedScrollView scrollView;

    /**
     * The inner* names map to innerPanel, frameContainer and scrollView in that order.
     */
    public ScrollPanelBinding(Object component, View root, int index,
                ListItemBindingBase inlist,
                android.widget.FrameLayout innerlayout,
                androidx.core.widget.NestedScrollView innerscroll
                ) {
        super(component, root, index);
        this.innerPanel = inlist;
        this.frameContainer = innerlayout;
        this.scrollView = innerscroll;
    }

    public static ScrollPanelBinding bind(@O_2 View view) {
        // Uses m_2.i() as the binding component.
        return bind(view, m_2.i());
    }

    @Deprecated
    public static ScrollPanelBinding bind(@O_2 View view, @Q_2 Object component) {
        // The view must come from the scroll panel layout, or the cast fails.
        return (ScrollPanelBinding) q(component, view, R.layout.layout_creator_scroll_panel);
    }

    @O_2
    public static ScrollPanelBinding inflate(@O_2 LayoutInflater inflater) {
        return inflate(inflater, m_2.i());
    }

    @O_2
    public static ScrollPanelBinding inflate(@O_2 LayoutInflater inflater, @Q_2 ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, m_2.i());
    }

    @Deprecated
    @O_2
    public static ScrollPanelBinding inflate(@O_2 LayoutInflater inflater, @Q_2 ViewGroup root, boolean attachToRoot, @Q_2 Object component) {
        return (ScrollPanelBinding) m0(inflater, R.layout.layout_creator_scroll_panel, root, attachToRoot, component);
    }

    @Deprecated
    @O_2
    public static ScrollPanelBinding inflate(@O_2 LayoutInflater inflater, @Q_2 Object component) {
        // Inflates without a parent and does not attach.
        return (ScrollPanelBinding) m0(inflater, R.layout.layout_creator_scroll_panel, null, false, component);
    }

}
