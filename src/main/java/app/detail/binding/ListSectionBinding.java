package app.detail.binding;

import V0.N_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelneren.moss.business.detail.impl.R;

import id.DetailVideoMoreDialog;

import l.O_2;
import l.Q_2;

/**
 * Binding for the list section of the "more" dialog; the dialog and its view model are the two
 * state variables.
 */
public abstract class ListSectionBinding extends N_2 {

    @O_2
    public final RecyclerView listView;
    @O_2
    public final TextView titleText;
    @O_2
    public final LinearLayout headerRow;
    @O_2
    public final LinearLayout footerRow;
    @O_2
    public final View dividerView;
    @O_2
    public final LinearLayout emptyRow;

    @V0.c_2
    public DetailVideoMoreDialog.DetailVideoMoreViewModel itemState;

    @V0.c_2
    public DetailVideoMoreDialog sectionState;

    /**
     * The six view arguments are stored in the order the generated subclass passes them.
     */
    public ListSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView listView, TextView titleText, LinearLayout headerRow, LinearLayout footerRow, View dividerView, LinearLayout emptyRow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
        this.titleText = titleText;
        this.headerRow = headerRow;
        this.footerRow = footerRow;
        this.dividerView = dividerView;
        this.emptyRow = emptyRow;
    }

    /**
     * The implementation marks a dirty flag and schedules a rebind; assigning the field alone does
     * not refresh the views.
     */
    public abstract void setItemState(@Q_2 DetailVideoMoreDialog.DetailVideoMoreViewModel itemState);

    @Q_2
    public DetailVideoMoreDialog.DetailVideoMoreViewModel getItemState() {
        return itemState;
    }

    public abstract void setSectionState(@Q_2 DetailVideoMoreDialog sectionState);

    @Q_2
    public DetailVideoMoreDialog getSectionState() {
        return sectionState;
    }

    @O_2
    public static ListSectionBinding inflateView(@O_2 LayoutInflater inflater) {
        return inflateView(inflater, V0.m_2.i());
    }

    @O_2
    public static ListSectionBinding inflateView(@O_2 LayoutInflater inflater,
        @Q_2 ViewGroup root, boolean attachToRoot) {
        return inflateView(inflater, root, attachToRoot, V0.m_2.i());
    }

    /**
     * Inflates list_section; the cast fails for any other layout.
     */
    @Deprecated
    @O_2
    public static ListSectionBinding inflateView(@O_2 LayoutInflater inflater,
        @Q_2 ViewGroup root, boolean attachToRoot, @Q_2 Object component) {
        return (ListSectionBinding)N_2.m0(inflater, R.layout.detail_video_more_dialog, root, attachToRoot, component);
    }

    @Deprecated
    @O_2
    public static ListSectionBinding inflateView(@O_2 LayoutInflater inflater, @Q_2 Object component) {
        return (ListSectionBinding)N_2.m0(inflater, R.layout.detail_video_more_dialog, null, false, component);
    }

    public static ListSectionBinding bindView(@O_2 View view) {
        return bindView(view, V0.m_2.i());
    }

    /**
     * The given view must come from the list_section layout.
     */
    @Deprecated
    public static ListSectionBinding bindView(@O_2 View view, @Q_2 Object component) {
        return (ListSectionBinding)N_2.q(component, view, R.layout.detail_video_more_dialog);
    }
}
