package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelneren.moss.business.feed.impl.R;

/**
 * Plain view binding for item_text_variable_page; its root must be a LinearLayout.
 */
public final class LinearItemBinding implements t2.b_2 {
  @l.O_2 public final LinearLayout root;

  public LinearItemBinding(@l.O_2 LinearLayout rootView) {
    this.root = rootView;
  }

  @Override
  @l.O_2
  public LinearLayout n() {
    return root;
  }

  @l.O_2
  public static LinearItemBinding inflate(@l.O_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l.O_2
  public static LinearItemBinding inflate(
      @l.O_2 LayoutInflater inflater, @l.Q_2 ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation; attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.item_text_variable_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l.O_2
  public static LinearItemBinding bind(@l.O_2 View rootView) {
    // A null view fails here with the parameter name, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LinearItemBinding((LinearLayout) rootView);
  }
}
