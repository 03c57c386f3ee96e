/*
 * Typed handle onto the detail_video_item_tag_layout layout with a single bindable input, a
 * VideoTagModel. It declares no view fields, so the views are reached through the concrete
 * binding. setTrackState is abstract and getTrackState returns the public field. Static
 * inflateView overloads inflate the layout and bindView wraps an existing view, using the default
 * component unless one is passed.
 */
package app.detail.binding;

import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelneren.moss.business.detail.impl.R;

import detail.videoaction.VideoTagModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

public abstract class TrackItemBinding extends ViewDataBinding {

    @Bindable
    public VideoTagModel trackState;

    /**
     * There are no views to store here; everything is passed straight to ViewDataBinding.
     */
    public TrackItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implemented in TrackItemBindingImpl, which stores the model and schedules a rebind.
     */
    public abstract void setTrackState(@Nullable VideoTagModel trackState);

    @Nullable
    public VideoTagModel getTrackState() {
        return trackState;
    }

    @NonNull
    public static TrackItemBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TrackItemBinding inflateView(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TrackItemBinding inflateView(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A ClassCastException results if the binding created for detail_video_item_tag_layout is
        // not a TrackItemBinding.
        return (TrackItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.detail_video_item_tag_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static TrackItemBinding inflateView(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (TrackItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.detail_video_item_tag_layout, null, false, component);
    }

    public static TrackItemBinding bindView(@NonNull View view) {
        // Binds an existing detail_video_item_tag_layout view with the default component.
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TrackItemBinding bindView(@NonNull View view, @Nullable Object component) {
        return (TrackItemBinding)ViewDataBinding.bind(component, view, R.layout.detail_video_item_tag_layout);
    }
}
