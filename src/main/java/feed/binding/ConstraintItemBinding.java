package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.business.feed.impl.R;

/**
 * Plain view binding for item_constraint_tag_variable_page; its root must be a ConstraintLayout.
 */
public final class ConstraintItemBinding implements t2.b_2 {
  @l.O_2 public final ConstraintLayout root;

  public ConstraintItemBinding(@l.O_2 ConstraintLayout rootView) {
    this.root = rootView;
  }

  @Override
  @l.O_2
  public ConstraintLayout n() {
    return root;
  }

  @l.O_2
  public static ConstraintItemBinding inflate(@l.O_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l.O_2
  public static ConstraintItemBinding inflate(
      @l.O_2 LayoutInflater inflater, @l.Q_2 ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout params; attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_constraint_tag_variable_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l.O_2
  public static ConstraintItemBinding bind(@l.O_2 View rootView) {
    // A null view is rejected by name rather than getting through the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ConstraintItemBinding((ConstraintLayout) rootView);
  }
}
