/*
 * Abstract binding for the creator_bottom_panel_motion_template_fragment layout, exposing its
 * RecyclerView, a FrameLayout and a bindable MotionTemplateFragment model. The static bind and
 * inflate overloads all end in ViewDataBinding.bind or inflateInternal with that layout id and
 * cast the result, so callers get the concrete subclass as this type. Overloads without a
 * component delegate with DataBindingUtil.getDefaultComponent().
 */
package app.creator.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import com.pelneren.moss.business.creator.impl.R;
import creator.motion2.MotionTemplateFragment;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class RecyclerPanelBinding extends ViewDataBinding {

    /**
     * Also read by the subclass's click handler to close the panel; the subclass's setModel is
     * what writes it.
     */
    @Bindable
    public MotionTemplateFragment model;
    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.FrameLayout containerLayout;

    /**
     * The FrameLayout parameter videoheader becomes containerLayout; index is the count of
     * observed local fields.
     */
    public RecyclerPanelBinding(Object component, View root, int index,
                androidx.recyclerview.widget.RecyclerView recyclerview,
                android.widget.FrameLayout videoheader
                ) {
        super(component, root, index);
        this.recyclerView = recyclerview;
        this.containerLayout = videoheader;
    }

    public static RecyclerPanelBinding bind(@NonNull View view) {
        // Uses DataBindingUtil.getDefaultComponent() as the binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerPanelBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of the motion template panel layout, and the result
        // is cast without a check.
        return (RecyclerPanelBinding) ViewDataBinding.bind(component, view, R.layout.creator_bottom_panel_motion_template_fragment);
    }

    @NonNull
    public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters; the tree is added to it only when attachToRoot is true.
        return (RecyclerPanelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.creator_bottom_panel_motion_template_fragment, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (RecyclerPanelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.creator_bottom_panel_motion_template_fragment, null, false, component);
    }

    @Nullable
    public MotionTemplateFragment getModel() {
        return model;
    }

    /**
     * The subclass stores the model, marks it dirty and requests a rebind.
     */
    public abstract void setModel(@Nullable MotionTemplateFragment model);

}
