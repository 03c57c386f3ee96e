/*
 * Declares the data binding base for the R.layout.oversea layout, exposing its container and title
 * views and two bindable variables, a LoginDialog and its LoginViewModel. The static inflate and
 * bind methods resolve the default binding component and hand off to ViewDataBinding, which builds
 * the concrete subclass. The setters are abstract and supplied by that subclass, while the getters
 * read the fields it writes.
 */
package databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelneren.moss.business.user.impl.oversea.R;

import login2.LoginDialog;

public abstract class OverseaBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView titleView;

    @Bindable
    public LoginDialog.LoginViewModel mViewModelState;

    @Bindable
    public LoginDialog mViewModel;

    /**
     * _localFieldCount is passed straight to ViewDataBinding; container and titleView are the two
     * views the layout gives ids to.
     */
    public OverseaBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout container, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleView = titleView;
    }

    public abstract void setViewModelState(@Nullable LoginDialog.LoginViewModel viewModelState);

    @Nullable
    public LoginDialog.LoginViewModel getViewModelState() {
        return mViewModelState;
    }

    public abstract void setViewModel(@Nullable LoginDialog viewModel);

    @Nullable
    public LoginDialog getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static OverseaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OverseaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OverseaBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a root and attachToRoot true, the inflated view is added to root; the two-argument
        // form below passes null and false, so its view is left unattached.
        return (OverseaBinding)ViewDataBinding.inflateInternal(inflater, R.layout.oversea, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static OverseaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (OverseaBinding)ViewDataBinding.inflateInternal(inflater, R.layout.oversea, null, false, component);
    }

    public static OverseaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OverseaBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from R.layout.oversea; the layout id is passed so
        // ViewDataBinding can match the view to its binding.
        return (OverseaBinding)ViewDataBinding.bind(component, view, R.layout.oversea);
    }
}
