/*
 * Declares the view references and the bindable TemplateItem used by ImageCardBinding, plus static
 * factories that inflate or attach the imageCard layout through ViewDataBinding. Overloads without
 * a component pass DataBindingUtil.getDefaultComponent() and forward to the deprecated variants,
 * which make the actual inflateInternal or bind call and cast the result. Subclasses own the dirty
 * flags and implement setItem so that assigning mItem triggers a rebind.
 */
package app.creator.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.motion.MotionTemplateBinder.TemplateItem;
import com.pelneren.moss.business.creator.impl.CreatorRes;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ImageCardBindingBase extends ViewDataBinding {
  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  /**
   * Written by setItem in the subclass and returned unchanged by getItem, possibly null.
   */
  @Bindable
  public TemplateItem mItem;

  /**
   * The view arguments arrive already cast from the subclass's bindings array; _localFieldCount is
   * the number of LiveData slots the subclass observes.
   */
  public ImageCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, TextView titleText, ImageView iconImage, CardView cardContainer,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.cardContainer = cardContainer;
    this.divider = divider;
  }

  @Nullable
  public TemplateItem getItem() {
    return mItem;
  }

  public abstract void setItem(@Nullable TemplateItem item);

  @NonNull
  public static ImageCardBindingBase inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, via the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageCardBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageCardBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true the inflated imageCard layout is added to parent.
    return (ImageCardBindingBase) ViewDataBinding.inflateInternal(inflater, CreatorRes.LayoutId.imageCard, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ImageCardBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ImageCardBindingBase) ViewDataBinding.inflateInternal(inflater, CreatorRes.LayoutId.imageCard, null, false, component);
  }

  public static ImageCardBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageCardBindingBase bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of the imageCard layout instead of inflating a new one.
    return (ImageCardBindingBase)ViewDataBinding.bind(component, view, CreatorRes.LayoutId.imageCard);
  }
}
