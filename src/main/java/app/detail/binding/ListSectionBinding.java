/*
 * Typed handle onto the views of the detail_video_more_dialog layout, with two bindable inputs: a
 * DetailVideoMoreViewModel as itemState and the DetailVideoMoreDialog itself as sectionState.
 * Setters for both are abstract and left to the concrete binding, while the getters read the
 * public fields. Static inflateView overloads inflate the layout and bindView wraps an existing
 * view, falling back to the default binding component when none is given.
 */
package app.detail.binding;

import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelneren.moss.business.detail.impl.R;

import id.DetailVideoMoreDialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

public abstract class ListSectionBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout headerRow;
    @NonNull
    public final LinearLayout footerRow;
    @NonNull
    public final View dividerView;
    @NonNull
    public final LinearLayout emptyRow;

    @Bindable
    public DetailVideoMoreDialog.DetailVideoMoreViewModel itemState;

    @Bindable
    public DetailVideoMoreDialog sectionState;

    /**
     * The views arrive already located by the concrete binding, and the constructor stores them
     * after ViewDataBinding is set up.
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

    public abstract void setItemState(@Nullable DetailVideoMoreDialog.DetailVideoMoreViewModel itemState);

    @Nullable
    public DetailVideoMoreDialog.DetailVideoMoreViewModel getItemState() {
        return itemState;
    }

    /**
     * Takes the dialog object, separate from its view model, which goes to setItemState.
     */
    public abstract void setSectionState(@Nullable DetailVideoMoreDialog sectionState);

    /** Binds with the given owner: the bound LiveData then follow the owner's lifecycle. */
    public void bindViewWithComponent(@Nullable androidx.lifecycle.LifecycleOwner owner) {
        // ViewDataBinding needs a lifecycle owner to observe LiveData; with null, LiveData used in
        // binding expressions is not observed.
        setLifecycleOwner(owner);
    }

    @Nullable
    public DetailVideoMoreDialog getSectionState() {
        return sectionState;
    }

    @NonNull
    public static ListSectionBinding inflateView(@NonNull LayoutInflater inflater) {
        // Inflates detail_video_more_dialog with the default component, no parent and no
        // attachment.
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListSectionBinding inflateView(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListSectionBinding inflateView(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A ClassCastException results if the binding created for detail_video_more_dialog is not
        // a ListSectionBinding.
        return (ListSectionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.detail_video_more_dialog, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ListSectionBinding inflateView(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ListSectionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.detail_video_more_dialog, null, false, component);
    }

    public static ListSectionBinding bindView(@NonNull View view) {
        // Binds an existing view of detail_video_more_dialog using the default component.
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListSectionBinding bindView(@NonNull View view, @Nullable Object component) {
        return (ListSectionBinding)ViewDataBinding.bind(component, view, R.layout.detail_video_more_dialog);
    }
}
