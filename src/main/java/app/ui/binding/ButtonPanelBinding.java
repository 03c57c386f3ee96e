/*
 * Holds typed references to the six views of the button_panel layout and provides static bind and
 * inflate entry points that pass the work to the data binding library. Each overload without a
 * component argument fills in DataBindingUtil's default component and forwards to the deprecated
 * overload that takes one. That overload calls ViewDataBinding.bind or inflateInternal with
 * R.layout.button_panel and casts the result. Subclasses such as ScrollPanelBinding supply the
 * view lookup and the binding passes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.common.uikit.widget.CommonButton;
import com.pelneren.moss.common.util.R;

public abstract class ButtonPanelBinding extends ViewDataBinding {

    @NonNull
    public final CommonButton actionButton;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LinearLayout infoPanel;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    /**
     * Subclasses pass the views by position, so the first ImageView becomes icon and the two
     * TextViews become title and then subtitle. Passing views in another order would assign the
     * wrong view to a field. obj, view and i go straight to ViewDataBinding.
     */
    public ButtonPanelBinding(Object obj, View view, int i, ImageView imageView, CommonButton commonButton, TextView textView, TextView textView2, LinearLayout linearLayout, FrameLayout frameLayout) {
        super(obj, view, i);
        this.icon = imageView;
        this.actionButton = commonButton;
        this.title = textView;
        this.subtitle = textView2;
        this.infoPanel = linearLayout;
        this.container = frameLayout;
    }

    public static ButtonPanelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ButtonPanelBinding bind(@NonNull View view, @Nullable Object obj) {
        // The cast succeeds only if the binding the library creates for this view and layout is a
        // ButtonPanelBinding.
        return (ButtonPanelBinding) ViewDataBinding.bind(obj, view, R.layout.button_panel);
    }

    @NonNull
    public static ButtonPanelBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ButtonPanelBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ButtonPanelBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        return (ButtonPanelBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.button_panel, viewGroup, attachToParent, obj);
    }

    @Deprecated
    @NonNull
    public static ButtonPanelBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // With a null parent and attach set to false, the inflated root gets no layout parameters
        // from a container until the caller adds it somewhere.
        return (ButtonPanelBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.button_panel, null, false, obj);
    }
}
