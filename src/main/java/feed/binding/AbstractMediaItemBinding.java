/*
 * Declares the binding base for the asset_edit_action_fragment layout, which holds one nullable
 * ParamDraft view model. Its static inflate and bind factories pass the layout id and a binding
 * component to ViewDataBinding and return the result typed as this class. The overloads without a
 * component use DataBindingUtil's default component.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.feed.impl.R;
import asset.loader.ParamDraft;

public abstract class AbstractMediaItemBinding extends ViewDataBinding {
    @Bindable
    public asset.loader.ParamDraft mViewModel;
    public AbstractMediaItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable asset.loader.ParamDraft viewModel);

    @NonNull
    public static AbstractMediaItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AbstractMediaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.asset_edit_action_fragment, null, false, component);
    }

    @NonNull
    public static AbstractMediaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root,  attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AbstractMediaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.asset_edit_action_fragment,
                root, attachToRoot, component);
    }

    /**
     * The view must come from the asset_edit_action_fragment layout, because the result of
     * ViewDataBinding.bind is cast to this type.
     */
    public static AbstractMediaItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AbstractMediaItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (AbstractMediaItemBinding)ViewDataBinding.bind(component, view, R.layout.asset_edit_action_fragment);
    }

    @Nullable
    public asset.loader.ParamDraft getViewModel() {
      return mViewModel;
    }
}
