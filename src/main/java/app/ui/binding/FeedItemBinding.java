package app.ui.binding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.ui.dialog.SubjectProtocolDialog;

import com.pelneren.moss.common.ui.roundcorner.RoundCornerImageView;
import com.pelneren.moss.common.uikit.widget.CommonButton;
import com.pelneren.moss.common.util.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Data binding base for layout_feed_item with one bindable view model; the subclass fills the
 * views from it.
 */
public abstract class FeedItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final LinearLayout actionsLayout;
    @NonNull
    public final CommonButton primaryButton;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final CommonButton secondaryButton;
    @NonNull
    public final TextView titleView;

    @NonNull
    public final RoundCornerImageView avatarImage;
    /**
     * Written by setViewModel. Null means no model is bound, and clicks are then ignored.
     */
    @Bindable
    public SubjectProtocolDialog viewModel;

    public FeedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ImageView coverImage, LinearLayout actionsLayout, CommonButton primaryButton, ScrollView scrollView,
                              TextView descriptionView, ImageView iconView, CommonButton secondaryButton, TextView titleView, RoundCornerImageView avatarImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.actionsLayout = actionsLayout;
        this.primaryButton = primaryButton;
        this.scrollView = scrollView;
        this.descriptionView = descriptionView;
        this.iconView = iconView;
        this.secondaryButton = secondaryButton;
        this.titleView = titleView;
        this.avatarImage = avatarImage;
    }

    /**
     * Null is accepted; the views then fall back to empty text and hidden elements.
     */
    public abstract void setViewModel(@Nullable SubjectProtocolDialog viewModel);

    @Nullable
    public SubjectProtocolDialog getViewModel() {
        return viewModel;
    }

    @NonNull
    public static FeedItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the process-wide default binding component from DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FeedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root's layout_* attributes get no parent LayoutParams.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_feed_item, null, false, component);
    }

    @NonNull
    public static FeedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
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
    public static FeedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Passing the parent while attachToParent is false still lets layout params be generated
        // from that parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_feed_item, parent, attachToParent, component);
    }

    /**
     * The view must be the root of an inflated layout_feed_item.
     */
    public static FeedItemBinding bind(@NonNull View view) {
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
    public static FeedItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the layout id resolving to this binding class.
        return (FeedItemBinding) ViewDataBinding.bind(component, view, R.layout.layout_feed_item);
    }
}
