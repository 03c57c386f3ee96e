/*
 * Exposes the icon, label and container views of the image_text layout and the standard factories
 * for attaching to or inflating it. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated component-taking overloads,
 * which call ViewDataBinding's bind or inflateInternal with R.layout.image_text and cast the
 * result.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.common.util.R;

public abstract class ImageTextBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView label;

    /**
     * Takes the views in the order icon, label, container, which differs from the field order;
     * ImageTextBindingImpl passes slots 2, 1 and 0 of its bindings array in that order.
     */
    public ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView label, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
        this.container = container;
    }

    public static ImageTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImageTextBinding bind(@NonNull View view, @Nullable Object component) {
        return (ImageTextBinding)bind(component, view, R.layout.image_text);
    }

    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent, @Nullable Object component) {
        // parent supplies layout params for the root, and attachToParent decides whether the root
        // is also added to it.
        return (ImageTextBinding)ViewDataBinding.inflateInternal(inflater, R.layout.image_text, parent,
                attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component
    ) {
        // Used by the single-argument inflate: with no parent and no attachment, the root gets no
        // parent-derived layout params.
        return (ImageTextBinding)ViewDataBinding.inflateInternal(inflater, R.layout.image_text, null, false, component);
    }
}
