/*
 * Declares the data-binding holder for the BIZ_WEB layout. Its final fields give typed access to
 * the image, title, the left, frame and right containers, and the root layout, and viewModel holds
 * the BizWebFragment that the views read from. A subclass implements setViewModel and performs the
 * binding. The static inflate and bind methods all go through ViewDataBinding with
 * WebResIds.Layouts.BIZ_WEB, and the short variants fill in DataBindingUtil.getDefaultComponent().
 * The constructor only stores views that have already been found in the layout.
 */
package moss.webui;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.business.web.impl.WebResIds;
import com.pelneren.moss.business.web.impl.ui.bizweb.BizWebFragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BizWebBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final TextView titleView;

    /**
     * BizWebBindingImpl.setViewModel writes this field and then requests a rebind, which is what
     * makes the views pick up the new fragment.
     */
    @Bindable
    public BizWebFragment viewModel;

    public BizWebBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView,
                  FrameLayout frameContainer, TextView titleView, FrameLayout leftContainer,
                  FrameLayout rightContainer, ConstraintLayout rootLayout) {
        // Passes the local field count up to ViewDataBinding; BizWebBindingImpl passes 0 because
        // it observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.frameContainer = frameContainer;
        this.titleView = titleView;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(@Nullable BizWebFragment viewModel);

    @Nullable
    public BizWebFragment getViewModel() {
        return viewModel;
    }

    /**
     * Declared after the constructor, but these are still final fields that the constructor
     * assigns; Java does not care about the order of declarations.
     */
    @NonNull
    public final FrameLayout leftContainer;

    @NonNull
    public final FrameLayout rightContainer;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Inflates the layout with the given binding component.
     */
    @Deprecated
    @NonNull
    public static BizWebBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false leave the inflated view detached, so the caller
        // must add getRoot() itself.
        return (BizWebBinding) ViewDataBinding.inflateInternal(inflater, WebResIds.Layouts.BIZ_WEB, null, false, component);
    }

    /**
     * Inflates the layout into the given root with the given binding component.
     */
    @Deprecated
    @NonNull
    public static BizWebBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (BizWebBinding) ViewDataBinding.inflateInternal(inflater, WebResIds.Layouts.BIZ_WEB, root, attachToRoot, component);
    }

    /**
     * Binds an inflated view with the given binding component.
     */
    @Deprecated
    public static BizWebBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from BIZ_WEB.
        return (BizWebBinding) ViewDataBinding.bind(component, view, WebResIds.Layouts.BIZ_WEB);
    }

    /** Inflates the layout with the default binding component. */
    @NonNull
    public static BizWebBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default component in place of an explicit one.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /** Inflates the layout into the given root with the default binding component. */
    @NonNull
    public static BizWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /** Binds an inflated view with the default binding component. */
    public static BizWebBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }
}
