/*
 * Declares the binding type for the detail_more_action_item layout, with two bindable slots (a
 * DetailUiState and a DetailActions) and no view references of its own. Each static inflate and
 * bind overload resolves to that one layout id. The overloads fill in DataBindingUtil's default
 * component when none is given. A concrete subclass implements the two setters and turns them into
 * view updates, while the getters only return the stored fields, which stay null until assigned.
 */
package app.detail.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import android.view.View;

public abstract class CardsStatusBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    public app.detail.item.DetailItemModel.DetailUiState mStatusViewData;
    @Bindable
    public app.detail.item.DetailItemModel.DetailActions mStatusViewModel;

    public CardsStatusBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        // Only the local field count is forwarded because this binding exposes no child views to
        // capture.
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setStatusViewData(@Nullable app.detail.item.DetailItemModel.DetailUiState StatusViewData);
    public abstract void setStatusViewModel(@Nullable app.detail.item.DetailItemModel.DetailActions StatusViewModel);
    @Nullable
    public app.detail.item.DetailItemModel.DetailUiState getStatusViewData() {
        return mStatusViewData;
    }
    @Nullable
    public app.detail.item.DetailItemModel.DetailActions getStatusViewModel() {
        return mStatusViewModel;
    }
    @NonNull
    public static CardsStatusBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in the default component; root supplies layout parameters and, when attachToRoot
        // is true, becomes the parent.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CardsStatusBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Throws ClassCastException if the layout id maps to a binding class that is not a
        // CardsStatusBinding.
        return ((CardsStatusBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.pelneren.moss.business.detail.impl.R.layout.detail_more_action_item, root, attachToRoot, component));
    }

    @NonNull
    public static CardsStatusBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CardsStatusBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // root view itself.
        return ((CardsStatusBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.pelneren.moss.business.detail.impl.R.layout.detail_more_action_item, null, false, component));
    }

    @Deprecated
    public static CardsStatusBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view, which must have been inflated from this same layout for the cast
        // to hold.
        return ((CardsStatusBinding)bind(component, view, com.pelneren.moss.business.detail.impl.R.layout.detail_more_action_item));
    }

    public static CardsStatusBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

}
