/*
 * Abstract binding for the panel layout that exposes four views (icon, title, container and frame)
 * without fixing the root type. Subclasses pass the mapped views to the constructor. The static
 * bind and inflate overloads resolve the binding through ViewDataBinding for the panel layout id
 * and cast it to this type, using the default component when none is supplied.
 */
package app.ui.binding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelneren.moss.common.util.ThemeRes;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class PanelBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView title;

    @NonNull
    public final FrameLayout frame;

    /**
     * The parameter order is icon, title, container, frame, which differs from the field order;
     * subclasses must pass the views in this order.
     */
    public PanelBinding(Object obj, View view, int localFieldCount, ImageView imageView, TextView textView, LinearLayout linearLayout, FrameLayout frameLayout) {
        super(obj, view, localFieldCount);
        this.icon = imageView;
        this.title = textView;
        this.container = linearLayout;
        this.frame = frameLayout;
    }

    public static PanelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PanelBinding bind(@NonNull View view, @Nullable Object obj) {
        // The cast fails with ClassCastException if the binding resolved for the view is not a
        // PanelBinding.
        return (PanelBinding) ViewDataBinding.bind(obj, view, ThemeRes.layout.panel);
    }

    @NonNull
    public static PanelBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // This resolves to the deprecated (inflater, Object) overload, which inflates with no
        // parent and without attaching.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PanelBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object obj) {
        return (PanelBinding) ViewDataBinding.inflateInternal(layoutInflater, ThemeRes.layout.panel, parent, attachToParent, obj);
    }

    @NonNull
    @Deprecated
    public static PanelBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (PanelBinding) ViewDataBinding.inflateInternal(layoutInflater, ThemeRes.layout.panel, null, false, obj);
    }

    @NonNull
    public static PanelBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(layoutInflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
