/*
 * Same view-binding shape for item_text_variable_page. inflate builds the layout without
 * attaching, optionally adds it to the parent, and then bind casts the root to LinearLayout and
 * keeps it as the only field.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelneren.moss.business.feed.impl.R;

public final class LinearItemBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull public final LinearLayout root;

  public LinearItemBinding(@androidx.annotation.NonNull LinearLayout rootView) {
    this.root = rootView;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static LinearItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static LinearItemBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_text_variable_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static LinearItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // The annotation is not enforced at run time, so a null root is rejected here with a named
    // exception; a root that is not a LinearLayout fails the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LinearItemBinding((LinearLayout) rootView);
  }
}
