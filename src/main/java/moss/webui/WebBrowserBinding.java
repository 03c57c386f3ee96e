/*
 * Declares the data-binding holder for the WEB_BROWSER layout, with typed fields for its image,
 * logo, title, frame and right containers, root layout and the WebView. viewModel holds the
 * WebFragment that the bindings read from, and a subclass implements setViewModel and does the
 * actual binding. Every static inflate and bind method goes through ViewDataBinding with
 * WebResIds.Layouts.WEB_BROWSER, and the short variants use DataBindingUtil.getDefaultComponent().
 * The constructor stores views that have already been found in the inflated layout and does no
 * lookup of its own.
 */
package moss.webui;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.business.web.impl.WebResIds;
import com.pelneren.moss.business.web.impl.ui.WebFragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class WebBrowserBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ImageView logoView;

    @NonNull
    public final TextView titleView;

    /**
     * Read through getViewModel; the setViewModel implementation is what writes it and brings the
     * views up to date.
     */
    @Bindable
    public WebFragment viewModel;

    public WebBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView,
                      FrameLayout frameContainer, ImageView logoView, TextView titleView,
                      FrameLayout rightContainer, ConstraintLayout rootLayout, WebView webView) {
        // Passes the local field count on to ViewDataBinding, which uses it to size its field
        // observers.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.frameContainer = frameContainer;
        this.logoView = logoView;
        this.titleView = titleView;
        this.rightContainer = rightContainer;
        this.rootLayout = rootLayout;
        this.webView = webView;
    }

    public abstract void setViewModel(@Nullable WebFragment viewModel);

    @Nullable
    public WebFragment getViewModel() {
        return viewModel;
    }

    /**
     * Declared after the constructor, but these are still final fields that the constructor
     * assigns, which Java allows.
     */
    @NonNull
    public final FrameLayout rightContainer;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final WebView webView;

    /**
     * Inflates the layout with the given binding component.
     */
    @Deprecated
    @NonNull
    public static WebBrowserBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the caller adds getRoot() to its own view tree.
        return (WebBrowserBinding) ViewDataBinding.inflateInternal(inflater, WebResIds.Layouts.WEB_BROWSER, null, false, component);
    }

    /**
     * Inflates the layout into the given root with the given binding component.
     */
    @Deprecated
    @NonNull
    public static WebBrowserBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the layout is added to root during inflation.
        return (WebBrowserBinding) ViewDataBinding.inflateInternal(inflater, WebResIds.Layouts.WEB_BROWSER, root, attachToRoot, component);
    }

    /**
     * Binds an inflated view with the given binding component.
     */
    @Deprecated
    public static WebBrowserBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from WEB_BROWSER.
        return (WebBrowserBinding) ViewDataBinding.bind(component, view, WebResIds.Layouts.WEB_BROWSER);
    }

    /** Inflates the layout with the default binding component. */
    @NonNull
    public static WebBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component in place of an explicit one.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /** Inflates the layout into the given root with the default binding component. */
    @NonNull
    public static WebBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The same as the three-argument inflate, with the default component filled in.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /** Binds an inflated view with the default binding component. */
    public static WebBrowserBinding bind(@NonNull View view) {
        // Binds a view that has already been inflated, using the default component.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }
}
