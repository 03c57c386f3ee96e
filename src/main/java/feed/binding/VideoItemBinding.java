/*
 * Typed handle for the feed_video_item layout, holding its TextureView, player FrameLayout, info
 * LinearLayout, cover ImageView and the author and duration TextViews. It also has two bindable
 * variables, an Item and a ViewHolder. The setters are abstract, so a subclass decides how each
 * value reaches the views and when rebinds happen, while the getters return the fields as stored.
 * The static inflate and bind overloads create or attach an instance for that layout, with the
 * short ones passing DataBindingUtil's default component to the long ones.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelneren.moss.business.feed.impl.R;

import feed.video.VideoItemBinder.Item;
import feed.video.VideoItemBinder.ViewHolder;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

public abstract class VideoItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextureView videoView;

  /**
   * The subclass setter writes this field. When it is null, executeBindings leaves item-driven
   * text empty and the cover invisible.
   */
  @Bindable
  public Item mItemModel;

  /**
   * The subclass reads this field only when a click arrives, not during binding, so it may be null
   * until a handler is set.
   */
  @Bindable
  public ViewHolder mActionHandler;

  /**
   * The parameter order differs from the field order. Each view is assigned to the field of its
   * own name, so callers must pass the views in exactly this order.
   */
  public VideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextureView videoView, LinearLayout infoLayout, TextView authorText,
      FrameLayout playerContainer, ImageView coverImage, TextView durationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorText = authorText;
    this.coverImage = coverImage;
    this.durationText = durationText;
    this.playerContainer = playerContainer;
    this.infoLayout = infoLayout;
    this.videoView = videoView;
  }

  public abstract void setItemModel(@Nullable Item itemModel);

  @Nullable
  public Item getItemModel() {
    return mItemModel;
  }

  public abstract void setActionHandler(@Nullable ViewHolder actionHandler);

  @Nullable
  public ViewHolder getActionHandler() {
    return mActionHandler;
  }

  /**
   * Uses the default binding component from DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and no attachment means the caller must place the returned root.
    return (VideoItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.feed_video_item, null, false, bindingComponent);
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true, the inflated layout is added to root as part of inflation.
    return (VideoItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.feed_video_item, root, attachToRoot, bindingComponent);
  }

  /**
   * The view should be the root of a feed_video_item layout for the cast of the result to hold.
   */
  public static VideoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (VideoItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.feed_video_item);
  }
}
