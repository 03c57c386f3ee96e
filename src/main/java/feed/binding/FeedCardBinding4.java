/*
 * Abstract data-binding base for feed_asset_section that declares the two bindable variables a
 * card uses: a CardViewModel supplying data and a CardActionHandler receiving clicks. Every static
 * bind and inflate overload passes that layout to ViewDataBinding. Each uses the default
 * DataBindingComponent unless a deprecated WithComponent form receives one, then casts the
 * generated subclass back to this type. Subclasses implement the setters so each can raise its own
 * dirty bits.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelneren.moss.business.feed.impl.R;
import feed.ui.CardContract;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

public abstract class FeedCardBinding4 extends ViewDataBinding {
  /**
   * Both fields are public, but a direct write skips the dirty flag and rebind request that
   * SelectableCardBinding's setters perform.
   */
  @Bindable
  public CardContract.CardViewModel cardViewModel;
  @Bindable
  public CardContract.CardActionHandler actionHandler;

  /**
   * The int is passed to ViewDataBinding as the number of observed local fields;
   * SelectableCardBinding passes 2.
   */
  public FeedCardBinding4(Object object, View view, int indent) {
    super(object, view, indent);
  }

  public static FeedCardBinding4 bind(@androidx.annotation.NonNull View objects) {
    return bindWithComponent(objects, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedCardBinding4 bindWithComponent(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object result) {
    return (FeedCardBinding4)ViewDataBinding.bind(result, view, R.layout.feed_asset_section);
  }

  @androidx.annotation.NonNull
  public static FeedCardBinding4 inflate(@androidx.annotation.NonNull LayoutInflater view) {
    return inflateWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static FeedCardBinding4 inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup view, boolean attachToParent) {
    return inflateWithComponent(inflater, view, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static FeedCardBinding4 inflateWithComponent(@androidx.annotation.NonNull LayoutInflater view, @androidx.annotation.Nullable ViewGroup result, boolean attachToParent, @androidx.annotation.Nullable Object ctx) {
    return (FeedCardBinding4)ViewDataBinding.inflateInternal(view, R.layout.feed_asset_section, result, attachToParent, ctx);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static FeedCardBinding4 inflateWithComponent(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object view) {
    // Inflates without a parent, so the root gets no parent layout params until it is added to a
    // container.
    return (FeedCardBinding4)ViewDataBinding.inflateInternal(inflater, R.layout.feed_asset_section, null, false, view);
  }

  @androidx.annotation.Nullable
  public CardContract.CardViewModel getCardViewModel() {
    return cardViewModel;
  }

  public abstract void setCardViewModel(@androidx.annotation.Nullable CardContract.CardViewModel cardViewModel);

  @androidx.annotation.Nullable
  public CardContract.CardActionHandler getActionHandler() {
    return actionHandler;
  }

  public abstract void setActionHandler(@androidx.annotation.Nullable CardContract.CardActionHandler actionHandler);
}
