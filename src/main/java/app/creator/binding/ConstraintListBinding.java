/*
 * Abstract data-binding base for the creator_bottom_panel_setting_fragment layout. It holds that
 * layout's RecyclerView and root ConstraintLayout plus a bindable SettingTabFragment model, and
 * offers static bind and inflate entry points. Every entry point ends in ViewDataBinding.bind or
 * inflateInternal with the same layout id and casts the result, so the data-binding mapper picks
 * the concrete subclass. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package app.creator.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import com.pelneren.moss.business.creator.impl.R;
import creator.setting.SettingTabFragment;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ConstraintListBinding extends ViewDataBinding {

    /**
     * Read by getModel. Only the abstract setModel in a subclass writes it, and that subclass
     * decides whether any view refreshes.
     */
    @Bindable
    public SettingTabFragment model;
    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;

    /**
     * The index argument goes to ViewDataBinding as its count of observed local fields. The two
     * views arrive already cast from the subclass's bindings array.
     */
    public ConstraintListBinding(Object component, View root, int index,
                androidx.recyclerview.widget.RecyclerView recyclerview,
                androidx.constraintlayout.widget.ConstraintLayout videoheader
                ) {
        super(component, root, index);
        this.recyclerView = recyclerview;
        this.containerLayout = videoheader;
    }

    public static ConstraintListBinding bind(@NonNull View view) {
        // Uses DataBindingUtil.getDefaultComponent() as the binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ConstraintListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of creator_bottom_panel_setting_fragment, and the
        // result is cast without a check.
        return (ConstraintListBinding) ViewDataBinding.bind(component, view, R.layout.creator_bottom_panel_setting_fragment);
    }

    @NonNull
    public static ConstraintListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ConstraintListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ConstraintListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, a non-null root only supplies layout parameters for the
        // inflated tree. When it is true, the tree is also added to root.
        return (ConstraintListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.creator_bottom_panel_setting_fragment, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ConstraintListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated root gets no layout parameters from a container and is left
        // detached.
        return (ConstraintListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.creator_bottom_panel_setting_fragment, null, false, component);
    }

    @Nullable
    public SettingTabFragment getModel() {
        return model;
    }

    public abstract void setModel(@Nullable SettingTabFragment model);

}
