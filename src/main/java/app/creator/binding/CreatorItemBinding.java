package app.creator.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.creator.selectbinder.SelectCreateTypeBinder.SelectCreateTypeItem;
import app.creator.selectbinder.SelectCreateTypeBinder.SelectCreateTypeViewHolder;
import com.pelneren.moss.business.creator.impl.CreatorRes;

public abstract class CreatorItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    /**
     * Holds the click target. Subclasses read it when a click comes in.
     */
    @Bindable
    public SelectCreateTypeViewHolder mStateHandler;
    /**
     * Holds the item shown. Subclasses read it when they refresh the views.
     */
    @Bindable
    public SelectCreateTypeItem mDataHandler;

    /**
     * The views are passed in after the subclass maps them. _localFieldCount is handed unchanged
     * to ViewDataBinding.
     */
    public CreatorItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView leftImage,
            ImageView rightImage, TextView titleView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * Implementations must store the value in mDataHandler and schedule a rebind.
     */
    public abstract void setDataHandler(@Nullable SelectCreateTypeItem dataHandler);

    @Nullable
    public SelectCreateTypeItem getDataHandler() {
        return mDataHandler;
    }

    public abstract void setStateHandler(@Nullable SelectCreateTypeViewHolder stateHandler);

    @Nullable
    public SelectCreateTypeViewHolder getStateHandler() {
        return mStateHandler;
    }

    /** Binds an already inflated {@code view} using the default DataBindingComponent. */
    public static CreatorItemBinding inflate(@NonNull View view) {
        // All overloads without a component use DataBindingUtil's default one.
        return inflate(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated {@code view} using the given DataBindingComponent.
     */
    @Deprecated
    public static CreatorItemBinding inflate(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast works only if creator_item produces a CreatorItemBinding subclass.
        return (CreatorItemBinding) ViewDataBinding.bind(bindingComponent, view, CreatorRes.layout.creator_item);
    }

    /** Inflates a view hierarchy by using {@code layoutInflater}. */
    @NonNull
    public static CreatorItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates a view hierarchy by using the given {@link LayoutInflater}
     * and optionally attaches it to the provided {@link ViewGroup}.
     */
    @NonNull
    public static CreatorItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates a view hierarchy by using the given {@link LayoutInflater},
     * and the given DataBindingComponent and optionally attaches it to the provided {@link ViewGroup}.
     * */
    @NonNull
    @Deprecated
    public static CreatorItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (CreatorItemBinding) ViewDataBinding.inflateInternal(inflater, CreatorRes.layout.creator_item,
                root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates a view hierarchy by using the given {@link LayoutInflater} and the given
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static CreatorItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // The inflated view is never attached because root is null and attachToRoot is false.
        return (CreatorItemBinding) ViewDataBinding.inflateInternal(inflater, CreatorRes.layout.creator_item, null, false, bindingComponent);
    }
}
