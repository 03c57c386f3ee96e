package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelneren.moss.business.feed.impl.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Plain view binding with no data variables; it just holds the inflated ShimmerFrameLayout root.
 */
public final class ShimmerItemBinding implements t2.b_2 {
  @l.O_2 public final ShimmerFrameLayout root;

  public ShimmerItemBinding(@l.O_2 ShimmerFrameLayout rootView) {
    this.root = rootView;
  }

  @Override
  @l.O_2
  public ShimmerFrameLayout n() {
    return root;
  }

  @l.O_2
  public static ShimmerItemBinding inflate(@l.O_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l.O_2
  public static ShimmerItemBinding inflate(
      @l.O_2 LayoutInflater inflater, @l.Q_2 ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so layout params still come from the parent; adding afterwards is
    // required when attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.item_text_shimmer_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l.O_2
  public static ShimmerItemBinding bind(@l.O_2 View rootView) {
    // Kept although the parameter is marked non-null, so Java callers get a named exception and
    // not a failed cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ShimmerItemBinding((ShimmerFrameLayout) rootView);
  }
}
