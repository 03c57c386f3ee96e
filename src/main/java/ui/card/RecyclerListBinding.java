/*
 * Abstract binding for the recycler_list layout. It holds the layout's RecyclerView and a bindable
 * DebugDialog that is set through the abstract setListItem. RecyclerListBindingImpl takes the
 * list's adapter from that dialog, so the list shows whichever dialog was set last. The bind and
 * inflate overloads resolve to ViewDataBinding calls on R.layout.recycler_list and cast the
 * result, with the non-deprecated ones supplying the default component.
 */
package ui.card;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.uniapp.base.R;

import ui.debug.DebugDialog;

public abstract class RecyclerListBinding extends ViewDataBinding {
    @Bindable
    public DebugDialog mListItem;
    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerListBinding(Object obj, View view, int localFieldCount, RecyclerView recyclerView) {
        super(obj, view, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public static RecyclerListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerListBinding bind(@NonNull View view, @Nullable Object obj) {
        return (RecyclerListBinding) ViewDataBinding.bind(obj, view, R.layout.recycler_list);
    }

    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        return (RecyclerListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.recycler_list, viewGroup, attachToParent, obj);
    }

    @Deprecated
    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (RecyclerListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.recycler_list, null, false, obj);
    }

    /**
     * Returns the stored dialog without side effects; it is null until setListItem stores one.
     */
    @Nullable
    public DebugDialog getListItem() {
        return this.mListItem;
    }

    public abstract void setListItem(@Nullable DebugDialog debugDialog);
}
