/*
 * Binds item_text_shimmer_page, whose root must be a ShimmerFrameLayout, and exposes only that
 * root. The one-argument inflate delegates with no parent and no attach, and both paths end in
 * bind.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelneren.moss.business.feed.impl.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerItemBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull public final ShimmerFrameLayout root;

  public ShimmerItemBinding(@androidx.annotation.NonNull ShimmerFrameLayout rootView) {
    this.root = rootView;
  }

  @Override
  @androidx.annotation.NonNull
  public ShimmerFrameLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ShimmerItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ShimmerItemBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding manually keeps a single path into bind. parent
    // still supplies layout params, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_text_shimmer_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ShimmerItemBinding bind(@androidx.annotation.NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ShimmerItemBinding((ShimmerFrameLayout) rootView);
  }
}
