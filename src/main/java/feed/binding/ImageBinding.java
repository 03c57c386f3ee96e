package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelneren.moss.business.feed.impl.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps a layout whose root is itself the only image, so rootView and image are the same object.
 */
public final class ImageBinding implements ViewBinding {

  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView image;

  public ImageBinding(@NonNull ImageView rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  /**
   * Inflates a view that is described by a ImageBinding.
   * @param inflater Layout inflater to inflate the view with
   * @return The newly inflated view, wrapped in a ImageBinding.
   */
  @NonNull
  public static ImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a view that is described by a ImageBinding.
   * @param inflater Layout inflater to inflate the view with
   * @param parent Parent in the layout hierarchy
   * @param attachToParent Whether to attach the inflated view to the parent
   * @return The newly inflated view, wrapped in a ImageBinding.
   */
  @NonNull
  public static ImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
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
  @NonNull
  public static ImageBinding bind(@NonNull View v) {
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
