package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelneren.moss.business.feed.impl.R;
import feed.item.DualImageItem;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

/**
 * Base for item_broccoli_large_card_page_; both images are passed to the constructor because the
 * subclass looks them up by slot.
 */
public abstract class DualImageBinding extends ViewDataBinding {
  @l.O_2
  public final ImageView firstImage;
  @l.O_2
  public final ImageView secondImage;
  @Bindable
  public DualImageItem.Handler viewModel;

  public DualImageBinding(Object object, View view, int indent, ImageView firstImage, ImageView secondImage) {
    super(object, view, indent);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }

  public static DualImageBinding bind(@l.O_2 View objects) {
    return bindWithComponent(objects, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DualImageBinding bindWithComponent(@l.O_2 View view, @l.Q_2 Object result) {
    // The cast only holds if the view came from item_broccoli_large_card_page_.
    return (DualImageBinding)ViewDataBinding.bind(result, view, R.layout.feed_asset_tip_type_item);
  }

  @l.O_2
  public static DualImageBinding inflate(@l.O_2 LayoutInflater view) {
    return inflateWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @l.O_2
  public static DualImageBinding inflate(@l.O_2 LayoutInflater inflater, @l.Q_2 ViewGroup view, boolean attachToParent) {
    return inflateWithComponent(inflater, view, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @l.O_2
  public static DualImageBinding inflateWithComponent(@l.O_2 LayoutInflater view, @l.Q_2 ViewGroup result, boolean attachToParent, @l.Q_2 Object ctx) {
    return (DualImageBinding)ViewDataBinding.inflateInternal(view, R.layout.feed_asset_tip_type_item, result, attachToParent, ctx);
  }

  @Deprecated
  @l.O_2
  public static DualImageBinding inflateWithComponent(@l.O_2 LayoutInflater inflater, @l.Q_2 Object view) {
    return (DualImageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.feed_asset_tip_type_item, null, false, view);
  }

  @l.Q_2
  public DualImageItem.Handler getViewModel() {
    return viewModel;
  }

  /**
   * Implementations must store the handler and request a rebind.
   */
  public abstract void setViewModel(@l.Q_2 DualImageItem.Handler viewModel);
}
