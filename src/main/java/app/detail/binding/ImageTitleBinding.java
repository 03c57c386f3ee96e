/*
 * Abstract data binding for the layout detail_tip_type_item that holds its icon and title views,
 * declares no bindable variables, and is extended by ConstraintItemBinding, which adds the root, a
 * label and the text styling.
 */
package app.detail.binding;

import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ImageTitleBinding extends ViewDataBinding {

    /**
     * Set from the subclass's mapped views; ConstraintItemBinding supplies slot 3 here, the view
     * it finds by id.
     */
    @NonNull
    public final ImageView iconView;
    /**
     * ConstraintItemBinding supplies slot 2 here, clears its tag and applies a text style to it.
     */
    @NonNull
    public final TextView titleView;

    public ImageTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView, TextView titleView
    ) {
        // The field count is the number of observed slots the subclass uses; ConstraintItemBinding
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
    }


    @NonNull
    public static ImageTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // All overloads without a component pass the default one from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the returned root to
     * a view group itself.
     */
    @NonNull
    public static ImageTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImageTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ImageTitleBinding) inflateInternal(inflater, com.pelneren.moss.business.detail.impl.R.layout.detail_tip_type_item, null, false, component);
    }

    /**
     * The cast holds only while the binding made for detail_tip_type_item extends this class, as
     * ConstraintItemBinding does.
     */
    @Deprecated
    @NonNull
    public static ImageTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ImageTitleBinding) inflateInternal(inflater, com.pelneren.moss.business.detail.impl.R.layout.detail_tip_type_item, root, attachToRoot, component);
    }

    /**
     * For a view already inflated from detail_tip_type_item, bound with the default component.
     */
    public static ImageTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImageTitleBinding bind(@NonNull View view, @Nullable Object component) {
        return (ImageTitleBinding)bind(component, view, com.pelneren.moss.business.detail.impl.R.layout.detail_tip_type_item);
    }
}
