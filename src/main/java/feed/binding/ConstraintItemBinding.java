/*
 * Wraps the root of item_constraint_tag_variable_page as a view binding with no child fields.
 * inflate builds the layout and passes the root to bind, which casts it to ConstraintLayout and
 * stores it for getRoot.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.business.feed.impl.R;

public final class ConstraintItemBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull public final ConstraintLayout root;

  public ConstraintItemBinding(@androidx.annotation.NonNull ConstraintLayout rootView) {
    this.root = rootView;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ConstraintItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ConstraintItemBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. parent only supplies layout params, and the
    // explicit addView below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_constraint_tag_variable_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ConstraintItemBinding bind(@androidx.annotation.NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ConstraintItemBinding((ConstraintLayout) rootView);
  }
}
