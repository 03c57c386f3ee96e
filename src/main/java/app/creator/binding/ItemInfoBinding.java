package app.creator.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import V0.N_2;
import V0.c_2;
import V0.m_2;
import app.ui.facedetect.FaceDetectFailDialog;
import com.pelneren.moss.business.creator.impl.R;
import l.O_2;
import l.Q_2;

/**
 * Base binding for creator_item_info_layout, with a FaceDetectFailDialog model.
 */
public abstract class ItemInfoBinding extends N_2 {

    @c_2
    public FaceDetectFailDialog model;
    // views
    @O_2
    public final android.widget.ImageView icon;
    @O_2
    public final android.widget.TextView titleView;
    @O_2
    public final android.widget.LinearLayout rootLayout;
    @O_2
    public final android.widget.TextView subtitleView;

    /**
     * The argument order is icon, title, linear layout, subtitle; subclasses must keep it.
     */
    public ItemInfoBinding(Object component, View root, int index,
                android.widget.ImageView iconview,
                android.widget.TextView title,
                android.widget.LinearLayout rootlayout2,
                android.widget.TextView subtitle
                ) {
        super(component, root, index);
        this.icon = iconview;
        this.titleView = title;
        this.rootLayout = rootlayout2;
        this.subtitleView = subtitle;
    }

    public static ItemInfoBinding bind(@O_2 View view) {
        // Uses m_2.i() as the binding component.
        return bind(view, m_2.i());
    }

    @Deprecated
    public static ItemInfoBinding bind(@O_2 View view, @Q_2 Object component) {
        // The view must come from creator_item_info_layout, or the cast fails.
        return (ItemInfoBinding) q(component, view, R.layout.creator_item_info_layout);
    }

    @O_2
    public static ItemInfoBinding inflate(@O_2 LayoutInflater inflater) {
        return inflate(inflater, m_2.i());
    }

    @O_2
    public static ItemInfoBinding inflate(@O_2 LayoutInflater inflater, @Q_2 ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, m_2.i());
    }

    @Deprecated
    @O_2
    public static ItemInfoBinding inflate(@O_2 LayoutInflater inflater, @Q_2 ViewGroup root, boolean attachToRoot, @Q_2 Object component) {
        // Passes the parent and the attach flag on unchanged.
        return (ItemInfoBinding) m0(inflater, R.layout.creator_item_info_layout, root, attachToRoot, component);
    }

    @Deprecated
    @O_2
    public static ItemInfoBinding inflate(@O_2 LayoutInflater inflater, @Q_2 Object component) {
        // Inflates with no parent and does not attach.
        return (ItemInfoBinding) m0(inflater, R.layout.creator_item_info_layout, null, false, component);
    }

    @Q_2
    public FaceDetectFailDialog getModel() {
        return model;
    }

    public abstract void setModel(@Q_2 FaceDetectFailDialog model);

}
