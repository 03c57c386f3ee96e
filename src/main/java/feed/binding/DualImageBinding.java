/*
 * Abstract data-binding base for feed_asset_tip_type_item that holds the two ImageViews and a
 * bindable DualCardActionHandler. Every static bind and inflate variant goes to
 * ViewDataBinding.bind or inflateInternal with that layout. Each uses the default component unless
 * one is supplied, and the cast narrows the generated subclass the library returns. Subclasses
 * implement setViewModel so the field and their rebind flags change together.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelneren.moss.business.feed.impl.R;
import feed.ui.DualCardContract;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

/**
 * Base for feed_asset_tip_type_item; both images are passed to the constructor because the
 * subclass looks them up by slot.
 */
public abstract class DualImageBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final ImageView firstImage;
  @androidx.annotation.NonNull
  public final ImageView secondImage;
  /**
   * The concrete binding reads this at click time; writing the field directly skips the dirty flag
   * and rebind request that setViewModel performs.
   */
  @Bindable
  public DualCardContract.DualCardActionHandler viewModel;

  /**
   * The int goes to ViewDataBinding as its count of observed local fields; the images come from
   * the subclass's mapped view array.
   */
  public DualImageBinding(Object object, View view, int indent, ImageView firstImage, ImageView secondImage) {
    super(object, view, indent);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }

  public static DualImageBinding bind(@androidx.annotation.NonNull View objects) {
    return bindWithComponent(objects, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DualImageBinding bindWithComponent(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object result) {
    // The cast only holds if the view came from feed_asset_tip_type_item.
    return (DualImageBinding)ViewDataBinding.bind(result, view, R.layout.feed_asset_tip_type_item);
  }

  @androidx.annotation.NonNull
  public static DualImageBinding inflate(@androidx.annotation.NonNull LayoutInflater view) {
    return inflateWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static DualImageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup view, boolean attachToParent) {
    return inflateWithComponent(inflater, view, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static DualImageBinding inflateWithComponent(@androidx.annotation.NonNull LayoutInflater view, @androidx.annotation.Nullable ViewGroup result, boolean attachToParent, @androidx.annotation.Nullable Object ctx) {
    // Passing the parent and attachToParent through lets the library inflate and, when asked,
    // attach in one step before it creates the binding.
    return (DualImageBinding)ViewDataBinding.inflateInternal(view, R.layout.feed_asset_tip_type_item, result, attachToParent, ctx);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static DualImageBinding inflateWithComponent(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object view) {
    return (DualImageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.feed_asset_tip_type_item, null, false, view);
  }

  @androidx.annotation.Nullable
  public DualCardContract.DualCardActionHandler getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@androidx.annotation.Nullable DualCardContract.DualCardActionHandler viewModel);
}
