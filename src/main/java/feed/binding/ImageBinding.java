package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelneren.moss.business.feed.impl.R;

import l.O_2;
import l.Q_2;
import t2.b_2;

/**
 * Wraps a layout whose root is itself the only image, so rootView and image are the same object.
 */
public final class ImageBinding implements b_2 {

  @O_2
  public final ImageView rootView;

  @O_2
  public final ImageView image;

  public ImageBinding(@O_2 ImageView rootView, @O_2 ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @O_2
  public ImageView n() {
    return rootView;
  }

  /**
   * Inflates a view that is described by a ImageBinding.
   * @param inflater Layout inflater to inflate the view with
   * @return The newly inflated view, wrapped in a ImageBinding.
   */
  @O_2
  public static ImageBinding inflate(@O_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a view that is described by a ImageBinding.
   * @param inflater Layout inflater to inflate the view with
   * @param parent Parent in the layout hierarchy
   * @param attachToParent Whether to attach the inflated view to the parent
   * @return The newly inflated view, wrapped in a ImageBinding.
   */
  @O_2
  public static ImageBinding inflate(@O_2 LayoutInflater inflater, @Q_2 ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the root is added to the parent only when requested; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.image, parent, false);
     if (attachToParent) {
      parent.addView(root);
    }
    return ImageBinding.bind(root);
  }

  /**
   * Binds an inflated ImageBinding.
   * @param v Root view of the layout to use
   * @return The bound view, wrapped in a ImageBinding.
   * @throws NullPointerException if {@code v} is {@code null}
   */
  @O_2
  public static ImageBinding bind(@O_2 View v) {
    // The explicit check gives a clear message instead of failing at the cast below.
    if (v == null) {
      throw new NullPointerException("rootView");
    }
    // The root view is cast directly, so the layout root must be an ImageView or this throws
    // ClassCastException.
    ImageView image = (ImageView) v;
    return new ImageBinding(image, image);
  }
}
