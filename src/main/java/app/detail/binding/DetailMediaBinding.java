/*
 * Declares the typed binding for the detail_feedback_upload_image layout. Static factories inflate
 * or attach that layout through the data binding runtime and cast the result to this type. Two
 * bindable variables, a media item and an event handler, are stored here so the getters can return
 * them. Their setters are abstract, so the subclass decides which change marks which views dirty
 * and when a rebind is requested.
 */
package app.detail.binding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.media.list.MediaItemAdapter.MediaItem;
import app.media.list.MediaItemAdapter.MediaItemViewHolder;

import com.pelneren.moss.business.detail.impl.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class DetailMediaBinding extends ViewDataBinding {

  /**
   * Written by the subclass's setMediaItem, which also schedules a rebind; assigning the public
   * field directly changes the value but schedules nothing.
   */
  @Bindable
  public MediaItem mMediaItem;

  /**
   * Consulted when a click arrives rather than during binding, so replacing it changes which
   * handler receives later clicks.
   */
  @Bindable
  public MediaItemViewHolder mEventHandler;

  public DetailMediaBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setEventHandler(@Nullable MediaItemViewHolder eventHandler);

  @Nullable
  public MediaItemViewHolder getEventHandler() {
    return mEventHandler;
  }

  public abstract void setMediaItem(@Nullable MediaItem mediaItem);

  @Nullable
  public MediaItem getMediaItem() {
    return mMediaItem;
  }

  @NonNull
  public static DetailMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, so a component installed there applies to
    // this overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DetailMediaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.detail_feedback_upload_image, root, attachToRoot, component);
  }

  @NonNull
  public static DetailMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent until it is added
    // to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DetailMediaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.detail_feedback_upload_image, null, false, component);
  }

  public static DetailMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailMediaBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view that is already inflated; the cast expects that view to come from
    // detail_feedback_upload_image.
    return (DetailMediaBinding)ViewDataBinding.bind(component, view, R.layout.detail_feedback_upload_image);
  }
}
