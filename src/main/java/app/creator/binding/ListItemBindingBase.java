/*
 * Declares a list row's view references and static factories that inflate or attach the listItem
 * layout. Each factory without a component argument passes DataBindingUtil.getDefaultComponent()
 * to a deprecated overload, which performs the inflateInternal or bind call and casts the result.
 * ListItemBinding supplies the view references through the constructor and owns all rebind state,
 * and this class adds no bindable variable.
 */
package app.creator.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.pelneren.moss.business.creator.impl.CreatorRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final FrameLayout badgeFrame;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Filled from the listDivider id; contentLayout and footerLayout likewise come from
   * listContentLayout and listFooterLayout.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView statusIcon;

  /**
   * The arguments come from ListItemBinding's bindings array: headerLayout and nameText are found
   * by tag and the rest by id.
   */
  public ListItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerLayout, ImageView avatarImage, LinearLayout contentLayout,
      TextView nameText, FrameLayout badgeFrame, ImageView statusIcon, LinearLayout footerLayout,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.avatarImage = avatarImage;
    this.contentLayout = contentLayout;
    this.nameText = nameText;
    this.badgeFrame = badgeFrame;
    this.statusIcon = statusIcon;
    this.footerLayout = footerLayout;
    this.divider = divider;
  }

  @NonNull
  public static ListItemBindingBase inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true the inflated listItem layout is added to parent.
    return (ListItemBindingBase) ViewDataBinding.inflateInternal(inflater, CreatorRes.LayoutId.listItem, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ListItemBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ListItemBindingBase) ViewDataBinding.inflateInternal(inflater, CreatorRes.LayoutId.listItem, null, false, component);
  }

  public static ListItemBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemBindingBase bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view of the listItem layout instead of inflating a new one.
    return (ListItemBindingBase)ViewDataBinding.bind(component, view, CreatorRes.LayoutId.listItem);
  }
}
