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
import l.O_2;
import l.Q_2;
import V0.N_2;
import V0.c_2;
import V0.m_2;

/**
 * Binding for the video_item layout, with an item model and an action handler that receives
 * clicks.
 */
public abstract class VideoItemBinding extends N_2 {
  @O_2
  public final TextView authorText;

  @O_2
  public final ImageView coverImage;

  @O_2
  public final TextView durationText;

  @O_2
  public final FrameLayout playerContainer;

  @O_2
  public final LinearLayout infoLayout;

  @O_2
  public final TextureView videoView;

  @c_2
  public Item mItemModel;

  @c_2
  public ViewHolder mActionHandler;

  /**
   * View arguments come in layout binding order, not field order; subclasses must pass them
   * matching this signature.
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

  public abstract void setItemModel(@Q_2 Item itemModel);

  @Q_2
  public Item getItemModel() {
    return mItemModel;
  }

  public abstract void setActionHandler(@Q_2 ViewHolder actionHandler);

  @Q_2
  public ViewHolder getActionHandler() {
    return mActionHandler;
  }

  /**
   * Uses the default binding component from m_2.i().
   */
  @O_2
  public static VideoItemBinding inflate(@O_2 LayoutInflater inflater) {
    return inflate(inflater, m_2.i());
  }

  @Deprecated
  @O_2
  public static VideoItemBinding inflate(@O_2 LayoutInflater inflater,
      @Q_2 Object bindingComponent) {
    // Inflates without a parent, so the caller must attach the returned root.
    return (VideoItemBinding) N_2.m0(inflater, R.layout.feed_video_item, null, false, bindingComponent);
  }

  @O_2
  public static VideoItemBinding inflate(@O_2 LayoutInflater inflater,
      @Q_2 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, m_2.i());
  }

  @Deprecated
  @O_2
  public static VideoItemBinding inflate(@O_2 LayoutInflater inflater,
      @Q_2 ViewGroup root, boolean attachToRoot, @Q_2 Object bindingComponent) {
    return (VideoItemBinding) N_2.m0(inflater, R.layout.feed_video_item, root, attachToRoot, bindingComponent);
  }

  public static VideoItemBinding bind(@O_2 View view) {
    return bind(view, m_2.i());
  }

  @Deprecated
  public static VideoItemBinding bind(@O_2 View view, @Q_2 Object bindingComponent) {
    // The view must come from the video_item layout for this cast to hold.
    return (VideoItemBinding) N_2.q(bindingComponent, view, R.layout.feed_video_item);
  }
}
