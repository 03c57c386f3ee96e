package app.ui.binding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelneren.moss.common.util.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Data binding base for layout_content. The view references are set once in the constructor and
 * are final.
 */
public abstract class ContentBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final View spacer;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final FrameLayout container;

    public ContentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, ConstraintLayout rootLayout, View divider, View spacer, RecyclerView listView, TextView subtitleView, FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.spacer = spacer;
        this.listView = listView;
        this.subtitleView = subtitleView;
        this.container = container;
    }

    @NonNull
    public static ContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the process-wide default binding component from DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root's layout_* attributes get no parent LayoutParams
        // and the view stays detached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_content, null, false, component);
    }

    @NonNull
    public static ContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates with the default binding component, the same as the single-argument overload.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout and, when attachToParent is set, attaches it to the given parent.
     *
     * @param inflater        the inflater used to inflate the layout
     * @param parent          the parent [ViewGroup] for the layout
     * @param attachToParent  if the layout is attached to the [ViewGroup]
     * @param component       the binding component to use while building the binding
     * @return                a newly created binding
     */
    @Deprecated
    @NonNull
    public static ContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Passing the parent while attachToParent is false still lets the root's layout params be
        // generated from that parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_content, parent, attachToParent, component);
    }

    /**
     * The view must be the root of an inflated layout_content.
     */
    public static ContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Builds the binding for an already inflated root view of this layout.
     *
     * @param view       the root view to bind this binding to
     * @param component  the binding component to use while building the binding
     * @return           the binding for the root view
     */
    @Deprecated
    public static ContentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the layout id resolving to this binding class.
        return (ContentBinding) ViewDataBinding.bind(component, view, R.layout.layout_content);
    }

    /** The dim area of the panel (the spacer above its content). */
    @NonNull
    public View getCommonDialogDim() {
        return spacer;
    }

    /** The panel's content that slides and zooms (the container). */
    @NonNull
    public FrameLayout getCommonDialogContentLyt() {
        return container;
    }
}
