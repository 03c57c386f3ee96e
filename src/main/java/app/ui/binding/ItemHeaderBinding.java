/*
 * Abstract base for the item_header layout. It holds five view references and a nullable
 * ItemViewModel, and provides bind and inflate entry points. Each short overload fills in
 * DataBindingUtil's default component and forwards to a deprecated overload. That overload calls
 * ViewDataBinding.bind or inflateInternal with R.layout.item_header and casts the result. The
 * model is read through getViewModel and changed through the abstract setViewModel, which
 * ItemCardBinding implements by marking the binding dirty and scheduling a rebind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.common.util.R;

import app.ui.item.ItemViewModel;

public abstract class ItemHeaderBinding extends ViewDataBinding {

    @Bindable
    public ItemViewModel mViewModel;

    @NonNull
    public final TextView caption;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final FrameLayout panel;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    /**
     * Views are assigned by position: the three TextViews become title, subtitle and caption in
     * that order. A subclass that passes them in another order binds the wrong views.
     */
    public ItemHeaderBinding(Object obj, View view, int i, ImageView imageView, FrameLayout frameLayout, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.icon = imageView;
        this.panel = frameLayout;
        this.title = textView;
        this.subtitle = textView2;
        this.caption = textView3;
    }

    public static ItemHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHeaderBinding bind(@NonNull View view, @Nullable Object obj) {
        // The cast succeeds only if the binding the library returns for this view and layout is an
        // ItemHeaderBinding.
        return (ItemHeaderBinding) ViewDataBinding.bind(obj, view, R.layout.item_header);
    }

    @NonNull
    public static ItemHeaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        return (ItemHeaderBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_header, viewGroup, attachToParent, obj);
    }

    @Deprecated
    @NonNull
    public static ItemHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (ItemHeaderBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_header, null, false, obj);
    }

    @Nullable
    public ItemViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * ItemCardBinding's implementation stores the value, sets its dirty bit, notifies property
     * listeners and requests a rebind. A direct write to mViewModel does none of this.
     */
    public abstract void setViewModel(@Nullable ItemViewModel itemViewModel);
}
