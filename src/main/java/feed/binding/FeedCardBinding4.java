package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelneren.moss.business.feed.impl.R;
import feed.item.CardItem;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

public abstract class FeedCardBinding4 extends ViewDataBinding {
  /**
   * Filled by the subclass setters, which also mark the bound views dirty; assigning the field
   * directly skips the rebind.
   */
  @Bindable
  public CardItem.Model cardViewModel;
  @Bindable
  public CardItem.Handler actionHandler;

  public FeedCardBinding4(Object object, View view, int indent) {
    super(object, view, indent);
  }

  public static FeedCardBinding4 bind(@l.O_2 View objects) {
    return bindWithComponent(objects, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedCardBinding4 bindWithComponent(@l.O_2 View view, @l.Q_2 Object result) {
    // The view must be inflated from item_item_feed_card_4_3 for this cast to succeed.
    return (FeedCardBinding4)ViewDataBinding.bind(result, view, R.layout.feed_asset_section);
  }

  @l.O_2
  public static FeedCardBinding4 inflate(@l.O_2 LayoutInflater view) {
    return inflateWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @l.O_2
  public static FeedCardBinding4 inflate(@l.O_2 LayoutInflater inflater, @l.Q_2 ViewGroup view, boolean attachToParent) {
    return inflateWithComponent(inflater, view, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @l.O_2
  public static FeedCardBinding4 inflateWithComponent(@l.O_2 LayoutInflater view, @l.Q_2 ViewGroup result, boolean attachToParent, @l.Q_2 Object ctx) {
    return (FeedCardBinding4)ViewDataBinding.inflateInternal(view, R.layout.feed_asset_section, result, attachToParent, ctx);
  }

  @Deprecated
  @l.O_2
  public static FeedCardBinding4 inflateWithComponent(@l.O_2 LayoutInflater inflater, @l.Q_2 Object view) {
    return (FeedCardBinding4)ViewDataBinding.inflateInternal(inflater, R.layout.feed_asset_section, null, false, view);
  }

  @l.Q_2
  public CardItem.Model getCardViewModel() {
    return cardViewModel;
  }

  /**
   * Implementations must store the value and schedule a rebind.
   */
  public abstract void setCardViewModel(@l.Q_2 CardItem.Model cardViewModel);

  @l.Q_2
  public CardItem.Handler getActionHandler() {
    return actionHandler;
  }

  public abstract void setActionHandler(@l.Q_2 CardItem.Handler actionHandler);
}
