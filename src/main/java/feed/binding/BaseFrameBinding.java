/*
 * Gives the feed_asset_dialog layout a typed handle, holding its FrameLayout container and a
 * bindable viewModel slot for an AssetFeedDialog. Each static inflate and bind overload ends in
 * the library's inflateInternal or bind with that one layout id. When no binding component is
 * given, the default one is used, and the concrete binding for the layout supplies setViewModel
 * and the rebind work.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.feed.impl.R;

import feed.asset.AssetFeedDialog;

public abstract class BaseFrameBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout containerLayout;

    public BaseFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout containerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        // The field is final, so the container is fixed for the life of the binding; subclasses
        // pass it in from their own mapped view array.
        this.containerLayout = containerLayout;
    }


    /**
     * Abstract so that each concrete binding can set its own dirty bit and schedule a rebind;
     * assigning the field directly would leave the views stale.
     */
    public abstract void setViewModel(@Nullable AssetFeedDialog viewModel);

    @Nullable
    public AssetFeedDialog getViewModel() {
        return viewModel;
    }

    @Bindable
    public AssetFeedDialog viewModel;

    @NonNull
    public static BaseFrameBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root is attached to nothing and gets no layout params from
        // a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BaseFrameBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot,
                @Nullable Object bindingComponent) {
        // The object returned is the binding that the library maps to feed_asset_dialog, cast to
        // this base type.
        return ViewDataBinding.<BaseFrameBinding>inflateInternal(inflater, R.layout.feed_asset_dialog, root, attachToRoot,
                bindingComponent);
    }

    @Deprecated
    @NonNull
    public static BaseFrameBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable Object bindingComponent) {
        return ViewDataBinding.<BaseFrameBinding>inflateInternal(inflater, R.layout.feed_asset_dialog,
                null,
                false,
                bindingComponent);
    }

    public static BaseFrameBinding bind(@NonNull View view) {
        return bind(view,
            DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaseFrameBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The cast holds only for a view that was inflated from feed_asset_dialog.
        return (BaseFrameBinding)bind(bindingComponent, view,
                R.layout.feed_asset_dialog);
    }
}
