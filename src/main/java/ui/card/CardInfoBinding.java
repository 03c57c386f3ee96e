/*
 * Abstract binding for the card_info layout. It exposes title and subtitle text views and two
 * bindable variables: a DebugItem to display and a DebugItemViewHolder that receives clicks. The
 * getters read the fields directly, while CardInfoBindingImpl implements the abstract setters by
 * storing the value and requesting a rebind. The bind and inflate overloads resolve to
 * ViewDataBinding calls on R.layout.card_info and cast the result to this type.
 */
package ui.card;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.uniapp.base.R;

import ui.debug.DebugListAdapter;

public abstract class CardInfoBinding extends ViewDataBinding {
    @Bindable
    public DebugListAdapter.DebugItemViewHolder mClickHandler;
    @Bindable
    public DebugListAdapter.DebugItem mItem;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;

    /**
     * textView becomes titleView and textView2 becomes subtitleView; CardInfoBindingImpl passes
     * bindings[3] and bindings[2] in that order.
     */
    public CardInfoBinding(Object obj, View view, int localFieldCount, TextView textView, TextView textView2) {
        super(obj, view, localFieldCount);
        this.titleView = textView;
        this.subtitleView = textView2;
    }

    public static CardInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardInfoBinding bind(@NonNull View view, @Nullable Object obj) {
        return (CardInfoBinding) ViewDataBinding.bind(obj, view, R.layout.card_info);
    }

    @NonNull
    public static CardInfoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CardInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CardInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        return (CardInfoBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.card_info, viewGroup, attachToParent, obj);
    }

    @Deprecated
    @NonNull
    public static CardInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (CardInfoBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.card_info, null, false, obj);
    }

    @Nullable
    public DebugListAdapter.DebugItemViewHolder getClickHandler() {
        return this.mClickHandler;
    }

    @Nullable
    public DebugListAdapter.DebugItem getItem() {
        return this.mItem;
    }

    /**
     * Implementations must store the handler in mClickHandler, because getClickHandler and the
     * click path in CardInfoBindingImpl read only that field.
     */
    public abstract void setClickHandler(@Nullable DebugListAdapter.DebugItemViewHolder debugItemViewHolder);

    public abstract void setItem(@Nullable DebugListAdapter.DebugItem debugItem);
}
