/*
 * Declares the typed view handle for the feed_template_item layout: two ImageViews and a title
 * TextView, plus two bindable variables, an item model and a footer holder. The setters are
 * abstract, so a subclass decides how a new value reaches the views, while the getters just return
 * the stored fields. The static inflate and bind overloads create or attach an instance. The short
 * overloads pass DataBindingUtil's default component to the longer ones, which cast the
 * ViewDataBinding result for that one layout.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelneren.moss.business.feed.impl.R;

import feed.home.TemplateItemBinder.TemplateItem;
import feed.home.TemplateItemBinder.TemplateItemViewHolder;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

public abstract class ImageTextItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView endImage;

  @NonNull
  public final ImageView startImage;

  @NonNull
  public final TextView titleText;

  /**
   * The concrete setItemModel writes this field, and executeBindings reads it at the start of each
   * pass; it may be null.
   */
  @Bindable
  public TemplateItem mItemModel;

  @Bindable
  public TemplateItemViewHolder mFooterModel;

  /**
   * _localFieldCount sizes the base class's slots for observed values, and the three views arrive
   * already located in the inflated layout.
   */
  public ImageTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView endImage, ImageView startImage, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endImage = endImage;
    this.startImage = startImage;
    this.titleText = titleText;
  }

  public abstract void setItemModel(@Nullable TemplateItem itemModel);

  @Nullable
  public TemplateItem getItemModel() {
    return mItemModel;
  }

  public abstract void setFooterModel(@Nullable TemplateItemViewHolder footerModel);

  @Nullable
  public TemplateItemViewHolder getFooterModel() {
    return mFooterModel;
  }

  /**
   * Uses the default binding component from DataBindingUtil.getDefaultComponent(), so callers need not supply one.
   */
  @NonNull
  public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attach set to false inflates the layout unattached, so the caller must
    // place the returned root itself.
    return (ImageTextItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.feed_template_item, null, false, bindingComponent);
  }

  @NonNull
  public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ImageTextItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.feed_template_item, root, attachToRoot, bindingComponent);
  }

  /**
   * The view should be the root of a feed_template_item layout for the cast of the result to hold.
   */
  public static ImageTextItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageTextItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ImageTextItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.feed_template_item);
  }
}
