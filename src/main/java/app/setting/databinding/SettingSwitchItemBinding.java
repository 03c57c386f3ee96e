/*
 * Base binding for the setting_feedback_upload_image layout: it holds the model and listener
 * fields and the static factories, while a subclass implements the setters that store the fields,
 * set dirty bits and request a rebind. Factories without a component argument pass
 * DataBindingUtil's default component to the overloads that take one.
 */
package app.setting.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.pelneren.moss.business.setting.impl.R;
import feedback.ItemAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Abstract binding for the setting_feedback_upload_image layout; it is also the base of ImageItemBinding,
 * which takes SelectableItem and ItemViewHolder.
 */
public abstract class SettingSwitchItemBinding extends ViewDataBinding {
    /**
     * Read by the subclass when a click arrives; written through setListener so that the write
     * also flags a rebind.
     */
    @Bindable
    public ItemAdapter.ItemViewHolder mListener;
    /**
     * Read by the subclass's executeBindings for the selected flag and the image Uri.
     */
    @Bindable
    public ItemAdapter.SelectableItem mModel;

    /**
     * subclass_name_id is forwarded unchanged to the base class; ImageItemBinding passes 0.
     */
    public SettingSwitchItemBinding(Object bindingComponent, View root, int subclass_name_id) {
        super(bindingComponent, root, subclass_name_id);
    }

    @Nullable
    public ItemAdapter.SelectableItem getModel() {
        return mModel;
    }

    public abstract void setModel(@Nullable ItemAdapter.SelectableItem model);

    @Nullable
    public ItemAdapter.ItemViewHolder getListener() {
        return mListener;
    }

    public abstract void setListener(@Nullable ItemAdapter.ItemViewHolder listener);

    @NonNull
    @Deprecated
    public static SettingSwitchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component) {
        // Inflates R.layout.setting_feedback_upload_image; a null component falls back to the binding
        // defaults.
        return ViewDataBinding.inflateInternal(inflater, R.layout.setting_feedback_upload_image, root, attachToRoot,
                component);
    }

    @NonNull
    @Deprecated
    public static SettingSwitchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same layout, inflated with no parent and not attached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.setting_feedback_upload_image, null, false, component);
    }

    public static SettingSwitchItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingSwitchItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast only holds when the view came from setting_feedback_upload_image.
        return (SettingSwitchItemBinding) bind(component, view, R.layout.setting_feedback_upload_image);
    }

    @NonNull
    public static SettingSwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and delegates to the two-argument inflate above.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingSwitchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
