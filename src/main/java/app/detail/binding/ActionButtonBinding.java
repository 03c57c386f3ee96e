/*
 * Holds typed references to the four views of the detail_video_post_tips_dialog layout and a
 * bindable VideoPostTipsDialog view model, and leaves applying that model to subclasses. The
 * static inflate and bind helpers pass the layout id to ViewDataBinding, which builds the concrete
 * binding for it. The short forms without a component argument supply DataBindingUtil's default
 * component, then delegate to the deprecated overloads.
 */
package app.detail.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.videopost.VideoPostTipsDialog;
import com.pelneren.moss.business.detail.impl.R;
import com.pelneren.moss.common.uikit.widget.CommonButton;

public abstract class ActionButtonBinding extends ViewDataBinding {

    @NonNull
    public final CommonButton actionButton;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView countText;

    /**
     * A subclass setViewModel stores the model here before it schedules a rebind, and click
     * handlers read it when a click arrives.
     */
    @Bindable
    public VideoPostTipsDialog mViewModel;

    /**
     * The view arguments arrive already cast out of the subclass's bindings array. The local field
     * count tells ViewDataBinding how many observable fields the binding may register.
     */
    public ActionButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CommonButton actionButton, TextView labelText, View divider, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.labelText = labelText;
        this.divider = divider;
        this.countText = countText;
    }

    @Nullable
    public VideoPostTipsDialog getViewModel() {
        return mViewModel;
    }

    /**
     * An implementation must store the model and request a rebind. Reading the getter alone never
     * updates a view.
     */
    public abstract void setViewModel(@Nullable VideoPostTipsDialog viewModel);

    @NonNull
    public static ActionButtonBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActionButtonBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // Root and attachToRoot are passed through unchanged, so when attachToRoot is true the
        // inflated tree is added to root.
        return ViewDataBinding.<ActionButtonBinding>inflateInternal(inflater, R.layout.detail_video_post_tips_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static ActionButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActionButtonBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and false, so the returned root view is detached and the caller
        // must add it to a hierarchy.
        return ViewDataBinding.<ActionButtonBinding>inflateInternal(inflater, R.layout.detail_video_post_tips_dialog, null, false, component);
    }

    public static ActionButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActionButtonBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from detail_video_post_tips_dialog. The cast assumes
        // the binding made for that layout is of this type.
        return (ActionButtonBinding)bind(component, view, R.layout.detail_video_post_tips_dialog);
    }
}
