/*
 * Holds the view references and the bindable view-model slot for the
 * detail_item_not_support_fragment layout, and offers static inflate and bind entry points that
 * return a CardBinding. Every overload ends in either ViewDataBinding.inflateInternal or the
 * superclass bind, always with that same layout id. When the caller gives no binding component,
 * DataBindingUtil's default component is filled in. The concrete subclass decides how a new view
 * model turns into view updates, while the getter here only returns the stored field.
 */
package app.detail.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import android.view.View;

public abstract class CardBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final android.widget.ImageView actionImage;
    @NonNull
    public final android.widget.FrameLayout iconContainer;
    @NonNull
    public final android.widget.TextView titleText;
    @Bindable
    public app.detail.DetailItemNotSupportFragment mCardViewModel;

    public CardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView
        , android.widget.ImageView iconImage
        , android.widget.ImageView actionImage
        , android.widget.FrameLayout iconContainer
        , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.iconImage = iconImage;
        this.actionImage = actionImage;
        this.iconContainer = iconContainer;
        this.titleText = titleText;
    }
    public abstract void setCardViewModel(@Nullable app.detail.DetailItemNotSupportFragment CardViewModel);
    @Nullable
    public app.detail.DetailItemNotSupportFragment getCardViewModel() {
        return mCardViewModel;
    }
    @NonNull
    public static CardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component so callers need not pass one; root is used for
        // layout parameters and, when attachToRoot is true, as the parent.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes the layout id maps to a CardBinding subclass; if it maps to any other
        // binding class, a ClassCastException is thrown here.
        return ((CardBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.pelneren.moss.business.detail.impl.R.layout.detail_item_not_support_fragment, root, attachToRoot, component));
    }

    @NonNull
    public static CardBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent with attachToRoot false, so the returned root view has no parent
        // and no layout parameters from one; the caller must add it to a container.
        return ((CardBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.pelneren.moss.business.detail.impl.R.layout.detail_item_not_support_fragment, null, false, component));
    }

    @Deprecated
    public static CardBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view instead of inflating one, so the view must come from this
        // same layout for the cast to succeed.
        return ((CardBinding)bind(component, view, com.pelneren.moss.business.detail.impl.R.layout.detail_item_not_support_fragment));
    }

    public static CardBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

}
