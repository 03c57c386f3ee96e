/*
 * Wraps the shimmer_loading layout, whose root is itself the ShimmerFrameLayout, so the binding
 * holds that one view and returns it as the root.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelneren.moss.business.feed.impl.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ShimmerLoadingBinding implements ViewBinding {
  @NonNull
  public final ShimmerFrameLayout rootView;

  public ShimmerLoadingBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is its root, and that root is added
    // to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.shimmer_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerLoadingBinding bind(@NonNull View rootView) {
    // A null view fails here with a named message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed, and a root of any other view type fails the cast.
    return new ShimmerLoadingBinding((ShimmerFrameLayout) rootView);
  }
}
