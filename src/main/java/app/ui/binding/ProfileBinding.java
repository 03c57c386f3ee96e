/*
 * Holds typed view references for the profile layout plus a bindable DoubleButtonDialogFragment
 * model. It provides the bind and inflate factories, which call ViewDataBinding.bind or
 * inflateInternal with R.layout.profile and substitute DataBindingUtil.getDefaultComponent() when
 * no component is given. The model is read with getModel and set through the abstract setModel.
 * ProfileBindingImpl implements setModel by marking itself dirty and requesting a rebind, after
 * which its executeBindings copies model values into these views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.common.util.R;

import app.ui.dialog.DoubleButtonDialogFragment;

public abstract class ProfileBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView bioText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Public, but only setModel also marks the binding dirty and schedules a rebind; a direct
     * assignment is picked up only by a later pass.
     */
    @Bindable
    public DoubleButtonDialogFragment mModel;

    /**
     * Parameters follow layout-slot order, not field order: ProfileBindingImpl passes slots 4, 5,
     * 7, 8, 2, 6 and 1 for avatar through countText.
     */
    public ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatar, TextView nameText, TextView subtitleText, ScrollView scrollView, TextView bioText, TextView statusText, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.scrollView = scrollView;
        this.bioText = bioText;
        this.statusText = statusText;
        this.countText = countText;
    }

    public static ProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProfileBinding bind(@NonNull View view, @Nullable Object component) {
        return (ProfileBinding)bind(component, view, R.layout.profile);
    }

    @NonNull
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                         boolean attachToParent, @Nullable Object component) {
        return (ProfileBinding)ViewDataBinding.inflateInternal(inflater, R.layout.profile, parent,
                attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component
    ) {
        // No parent and no attachment, as used by the one-argument inflate.
        return (ProfileBinding)ViewDataBinding.inflateInternal(inflater, R.layout.profile, null, false, component);
    }

    @Nullable
    public DoubleButtonDialogFragment getModel() {
        return mModel;
    }

    /**
     * Implementations must store the model and have the next pass re-read its values.
     */
    public abstract void setModel(@Nullable DoubleButtonDialogFragment model);

}
