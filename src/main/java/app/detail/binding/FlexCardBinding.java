/*
 * Base data binding for the layout detail_video_full_info_dialog, holding its image, text, tag and
 * divider views and the included bottom action bar as a nested ButtonBarBinding. Two bindable
 * variables, a DetailVideoInfoDialog as cardState and its ViewModel as cardListener, have abstract
 * setters, so how a change reaches the views is left to a concrete subclass. The static factories
 * inflate or bind that layout and cast the binding they get to this type.
 */
package app.detail.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.pelneren.moss.common.ui.roundcorner.RoundCornerImageView;

import detail.DetailVideoInfoDialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class FlexCardBinding extends ViewDataBinding {

    /**
     * The bar's own state and listener belong to this nested binding and are set through it, not
     * through the card's variables.
     */
    @NonNull
    public final ButtonBarBinding buttonBar;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RoundCornerImageView coverImage;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final FlexboxLayout tagsLayout;
    @NonNull
    public final View dividerView;
    @NonNull
    public final RoundCornerImageView avatarImage;

    @Bindable
    public DetailVideoInfoDialog cardState;
    @Bindable
    public DetailVideoInfoDialog.ViewModel cardListener;

    /**
     * Receives views a subclass has already mapped; buttonBar is a binding object for the included
     * layout, not a plain view.
     */
    public FlexCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ButtonBarBinding buttonBar, ImageView imageView, RoundCornerImageView coverImage
        , TextView titleView, TextView subtitleView, FlexboxLayout tagsLayout
        , View dividerView, RoundCornerImageView avatarImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonBar = buttonBar;
        this.imageView = imageView;
        this.coverImage = coverImage;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.tagsLayout = tagsLayout;
        this.dividerView = dividerView;
        this.avatarImage = avatarImage;
    }


    public abstract void setCardState(@Nullable DetailVideoInfoDialog cardState);

    @Nullable
    public DetailVideoInfoDialog getCardState() {
        return cardState;
    }

    public abstract void setCardListener(@Nullable DetailVideoInfoDialog.ViewModel cardListener);

    @Nullable
    public DetailVideoInfoDialog.ViewModel getCardListener() {
        return cardListener;
    }

    /**
     * The overloads without a component pass DataBindingUtil.getDefaultComponent() and differ only
     * in whether a parent is given.
     */
    @NonNull
    public static FlexCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the returned root to
     * a view group itself.
     */
    @NonNull
    public static FlexCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FlexCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FlexCardBinding) inflateInternal(inflater, com.pelneren.moss.business.detail.impl.R.layout.detail_video_full_info_dialog, null, false, component);
    }

    /**
     * The parent-taking overloads end here; the cast assumes the binding made for
     * detail_video_full_info_dialog is a FlexCardBinding.
     */
    @Deprecated
    @NonNull
    public static FlexCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FlexCardBinding) inflateInternal(inflater, com.pelneren.moss.business.detail.impl.R.layout.detail_video_full_info_dialog, root, attachToRoot, component);
    }

    /**
     * For a view already inflated from detail_video_full_info_dialog, bound with the default
     * component.
     */
    public static FlexCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FlexCardBinding bind(@NonNull View view, @Nullable Object component) {
        return (FlexCardBinding)bind(component, view, com.pelneren.moss.business.detail.impl.R.layout.detail_video_full_info_dialog);
    }
}
