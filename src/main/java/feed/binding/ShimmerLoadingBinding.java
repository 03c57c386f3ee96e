package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelneren.moss.business.feed.impl.R;
import com.pelneren.moss.common.ui.shimmer.ShimmerFrameLayout;

import l.O_2;
import l.Q_2;
import t2.b_2;

/**
 * View binding for shimmer_loading, whose root is itself the ShimmerFrameLayout.
 */
public final class ShimmerLoadingBinding implements b_2 {
  @O_2
  public final ShimmerFrameLayout rootView;

  public ShimmerLoadingBinding(@O_2 ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @O_2
  public ShimmerFrameLayout n() {
    return rootView;
  }

  @O_2
  public static ShimmerLoadingBinding inflate(@O_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @O_2
  public static ShimmerLoadingBinding inflate(@O_2 LayoutInflater inflater,
      @Q_2 ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.shimmer_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @O_2
  public static ShimmerLoadingBinding bind(@O_2 View rootView) {
    // Beyond this null check, a root that is not a ShimmerFrameLayout fails with a
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShimmerLoadingBinding((ShimmerFrameLayout) rootView);
  }
}
