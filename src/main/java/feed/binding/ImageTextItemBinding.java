package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelneren.moss.business.feed.impl.R;

import feed.home.TemplateItemBinder.TemplateItem;
import feed.home.TemplateItemBinder.TemplateItemViewHolder;
import l.O_2;
import l.Q_2;
import V0.N_2;
import V0.c_2;
import V0.m_2;

/**
 * Binding for the image_text_item layout; views are fixed at construction, while the item and
 * footer models are variables that the concrete subclass pushes into the views.
 */
public abstract class ImageTextItemBinding extends N_2 {
  @O_2
  public final ImageView endImage;

  @O_2
  public final ImageView startImage;

  @O_2
  public final TextView titleText;

  @c_2
  public TemplateItem mItemModel;

  @c_2
  public TemplateItemViewHolder mFooterModel;

  /**
   * The local field count tells the base class how many observable fields this binding may watch;
   * the view arguments come from the inflated layout.
   */
  public ImageTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView endImage, ImageView startImage, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endImage = endImage;
    this.startImage = startImage;
    this.titleText = titleText;
  }

  public abstract void setItemModel(@Q_2 TemplateItem itemModel);

  @Q_2
  public TemplateItem getItemModel() {
    return mItemModel;
  }

  public abstract void setFooterModel(@Q_2 TemplateItemViewHolder footerModel);

  @Q_2
  public TemplateItemViewHolder getFooterModel() {
    return mFooterModel;
  }

  /**
   * Uses the default binding component from m_2.i(), so callers need not supply one.
   */
  @O_2
  public static ImageTextItemBinding inflate(@O_2 LayoutInflater inflater) {
    return inflate(inflater, m_2.i());
  }

  @Deprecated
  @O_2
  public static ImageTextItemBinding inflate(@O_2 LayoutInflater inflater,
      @Q_2 Object bindingComponent) {
    // Inflates detached (null parent, no attach), so the caller must add the root view to a
    // container itself.
    return (ImageTextItemBinding) N_2.m0(inflater, R.layout.feed_template_item, null, false, bindingComponent);
  }

  @O_2
  public static ImageTextItemBinding inflate(@O_2 LayoutInflater inflater,
      @Q_2 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, m_2.i());
  }

  @Deprecated
  @O_2
  public static ImageTextItemBinding inflate(@O_2 LayoutInflater inflater,
      @Q_2 ViewGroup root, boolean attachToRoot, @Q_2 Object bindingComponent) {
    return (ImageTextItemBinding) N_2.m0(inflater, R.layout.feed_template_item, root, attachToRoot, bindingComponent);
  }

  public static ImageTextItemBinding bind(@O_2 View view) {
    return bind(view, m_2.i());
  }

  @Deprecated
  public static ImageTextItemBinding bind(@O_2 View view, @Q_2 Object bindingComponent) {
    // Binds an already inflated view; the view must come from image_text_item, since the result is
    // cast to this type.
    return (ImageTextItemBinding) N_2.q(bindingComponent, view, R.layout.feed_template_item);
  }
}
