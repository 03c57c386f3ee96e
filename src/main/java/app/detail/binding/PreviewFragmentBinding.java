/*
 * Declares the contract for the detail_video_post_fragment layout: ten typed view fields and two
 * bindable variables, a VideoPostFragment view model and a VideoPostViewModel item. Subclasses
 * implement both setters and decide how the views react to them. The static inflate and bind
 * helpers hand the layout id to ViewDataBinding, and the short forms supply DataBindingUtil's
 * default component before delegating to the deprecated overloads.
 */
package app.detail.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.videopost.VideoPostFragment;
import com.google.android.flexbox.FlexboxLayout;
import com.pelneren.moss.business.detail.impl.R;
import com.pelneren.moss.common.ui.roundcorner.RoundCornerImageView;
import com.pelneren.moss.common.uikit.widget.CommonButton;

public abstract class PreviewFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView descText;

    @NonNull
    public final FlexboxLayout tagsLayout;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final SurfaceView videoSurface;

    @NonNull
    public final CommonButton actionButton;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RoundCornerImageView avatarImage;

    /**
     * Subclass setters store both variables here before requesting a rebind. The getters below
     * only return these fields and never start binding.
     */
    @Bindable
    public VideoPostFragment mViewModel;

    @Bindable
    public VideoPostFragment.VideoPostViewModel mItem;

    /**
     * The views arrive already cast by the subclass, in this order. The three ImageView and two
     * TextView parameters share types, so a swapped order would still type-check and would put the
     * wrong view in a field.
     */
    public PreviewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView coverImage, TextView nameText, TextView descText, FlexboxLayout tagsLayout,
        ImageView leftIcon, ImageView rightIcon, SurfaceView videoSurface,
        CommonButton actionButton, ConstraintLayout rootLayout,
        RoundCornerImageView avatarImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.nameText = nameText;
        this.descText = descText;
        this.tagsLayout = tagsLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.videoSurface = videoSurface;
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
    }

    @Nullable
    public VideoPostFragment getViewModel() {
        return mViewModel;
    }

    @Nullable
    public VideoPostFragment.VideoPostViewModel getItem() {
        return mItem;
    }

    /**
     * Implementations must store the value in mViewModel or mItem and schedule a rebind.
     * DetailHeaderBinding marks bit 1 for the view model and bit 0 for the item.
     */
    public abstract void setViewModel(@Nullable VideoPostFragment viewModel);

    public abstract void setItem(@Nullable VideoPostFragment.VideoPostViewModel item);

    @NonNull
    public static PreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // With attachToRoot true, the inflated tree is added to root. With false, root only
        // supplies layout parameters.
        return ViewDataBinding.<PreviewFragmentBinding>inflateInternal(inflater, R.layout.detail_video_post_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static PreviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent given, the root element's layout parameters are not resolved against a
        // container, and the view starts detached.
        return ViewDataBinding.<PreviewFragmentBinding>inflateInternal(inflater, R.layout.detail_video_post_fragment, null, false, component);
    }

    public static PreviewFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PreviewFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from detail_video_post_fragment. The cast assumes the binding created
        // for that layout is of this type.
        return (PreviewFragmentBinding)bind(component, view, R.layout.detail_video_post_fragment);
    }
}
