package app.detail.binding;

import V0.N_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import l.O_2;
import l.Q_2;

/**
 * Base binding for the image-and-title layout; the view fields are fixed at construction.
 */
public abstract class ImageTitleBinding extends N_2 {

    @O_2
    public final ImageView iconView;
    @O_2
    public final TextView titleView;

    public ImageTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView, TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
    }


    @O_2
    public static ImageTitleBinding inflate(@O_2 LayoutInflater inflater, @Q_2 ViewGroup root, boolean attachToRoot) {
        // All overloads without a component pass the default one from m_2.i().
        return inflate(inflater, root, attachToRoot, V0.m_2.i());
    }

    @O_2
    public static ImageTitleBinding inflate(@O_2 LayoutInflater inflater) {
        return inflate(inflater, V0.m_2.i());
    }

    @O_2
    @Deprecated
    public static ImageTitleBinding inflate(@O_2 LayoutInflater inflater, @Q_2 Object component) {
        return (ImageTitleBinding) m0(inflater, com.pelneren.moss.business.detail.impl.R.layout.detail_tip_type_item, null, false, component);
    }

    @Deprecated
    @O_2
    public static ImageTitleBinding inflate(@O_2 LayoutInflater inflater, @Q_2 ViewGroup root, boolean attachToRoot, @Q_2 Object component) {
        return (ImageTitleBinding) m0(inflater, com.pelneren.moss.business.detail.impl.R.layout.detail_tip_type_item, root, attachToRoot, component);
    }

    public static ImageTitleBinding bind(@O_2 View view) {
        return bind(view, V0.m_2.i());
    }

    @Deprecated
    public static ImageTitleBinding bind(@O_2 View view, @Q_2 Object component) {
        // Binds to a view that is already inflated from the same layout.
        return (ImageTitleBinding)q(component, view, com.pelneren.moss.business.detail.impl.R.layout.detail_tip_type_item);
    }
}
