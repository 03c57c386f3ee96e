/*
 * Exposes the views of R.layout.creator_generate_setting_item_layout as typed fields and carries
 * one bindable variable, a CreatorItemModel.Item, in mItem. The concrete subclass implements
 * setItem and turns the item into text and visibility on the views; getItem only returns the value
 * last stored. Every static inflate and bind overload reaches a ViewDataBinding call with this
 * layout id and casts the result. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package app.creator.binding;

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

import com.pelneren.moss.business.creator.impl.R;

import model.CreatorItemModel;

public abstract class CreatorItemBinding2 extends ViewDataBinding {

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final FrameLayout leftContainer;

    @NonNull
    public final FrameLayout rightContainer;

    @NonNull
    public final TextView label;

    @NonNull
    public final View divider;

    /**
     * Meant to be written through setItem, which also marks the binding dirty and requests a
     * rebind. Assigning this field directly changes no view until some other rebind runs.
     */
    @Bindable
    public CreatorItemModel.Item mItem;

    public CreatorItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                               ImageView image, TextView title, TextView subtitle,
                               FrameLayout leftContainer, FrameLayout rightContainer, TextView label,
                               View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.label = label;
        this.divider = divider;
    }

    /**
     * CreatorItemBindingImpl implements this by storing the item, setting dirty bit 1 and
     * requesting a rebind. A null item is accepted and shows null texts.
     */
    public abstract void setItem(@Nullable CreatorItemModel.Item item);

    @Nullable
    public CreatorItemModel.Item getItem() {
        return mItem;
    }

    @NonNull
    public static CreatorItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CreatorItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                              boolean attachToRoot) {
        // When attachToRoot is true the inflated root is added to root; when it is false, root
        // only supplies layout params and may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CreatorItemBinding2 inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only while R.layout.creator_generate_setting_item_layout is generated with this binding class.
        return (CreatorItemBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.creator_generate_setting_item_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CreatorItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with a null parent and attachToRoot false, so the
        // returned root is detached.
        return (CreatorItemBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.creator_generate_setting_item_layout, null, false, component);
    }

    public static CreatorItemBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CreatorItemBinding2 bind(@NonNull View view, @Nullable Object component) {
        return (CreatorItemBinding2) ViewDataBinding.bind(component, view, R.layout.creator_generate_setting_item_layout);
    }
}
