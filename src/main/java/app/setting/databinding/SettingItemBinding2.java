package app.setting.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.pelneren.moss.business.setting.impl.R;
import feedback.SimpleItemAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Abstract binding for the setting_feedback_option layout; the concrete subclass supplies the setters and the
 * rebind logic that pushes mModel and mListener into the views.
 */
public abstract class SettingItemBinding2 extends ViewDataBinding {
    @Bindable
    public SimpleItemAdapter.SimpleItemViewHolder mListener;
    @Bindable
    public SimpleItemAdapter.SimpleItem mModel;

    public SettingItemBinding2(Object bindingComponent, View root, int subclass_name_id) {
        super(bindingComponent, root, subclass_name_id);
    }

    @Nullable
    public SimpleItemAdapter.SimpleItem getModel() {
        return mModel;
    }

    public abstract void setModel(@Nullable SimpleItemAdapter.SimpleItem model);

    @Nullable
    public SimpleItemAdapter.SimpleItemViewHolder getListener() {
        return mListener;
    }

    public abstract void setListener(@Nullable SimpleItemAdapter.SimpleItemViewHolder listener);

    @NonNull
    @Deprecated
    public static SettingItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component) {
        // Inflates R.layout.setting_feedback_option through the binding machinery, so the result is always a
        // binding for that layout; the component may be null.
        return ViewDataBinding.inflateInternal(inflater, R.layout.setting_feedback_option, root, attachToRoot,
                component);
    }

    @NonNull
    @Deprecated
    public static SettingItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the caller must add the root view to a
        // container itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.setting_feedback_option, null, false, component);
    }

    public static SettingItemBinding2 bind(@NonNull View view) {
        // Uses the process-wide default component; the non-deprecated entry point for binding a
        // view that was already inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingItemBinding2 bind(@NonNull View view, @Nullable Object component) {
        // The cast only holds when the view was inflated from setting_feedback_option; a view from another
        // layout gives a binding of a different class.
        return (SettingItemBinding2) bind(component, view, R.layout.setting_feedback_option);
    }

    @NonNull
    public static SettingItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
