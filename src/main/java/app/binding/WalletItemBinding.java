/*
 * Declares the views and model fields shared by bindings of the wallet subscription card item
 * layout, and the static ways to obtain one. inflate inflates the layout and returns the binding,
 * while bind wraps a view already inflated from it. The overloads without a component use
 * DataBindingUtil's default component. Subclasses store models through the abstract setters, and
 * the getters return whatever was last stored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.wallet.impl.R;
import wallet.subscription.SubscriptionCardBinder;

/**
 * Abstract base for the wallet_subscription_card_item layout. The generated subclass supplies the setters and
 * executeBindings. The view fields are fixed at construction and never reassigned.
 */
public abstract class WalletItemBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ConstraintLayout rowLayout;

  @NonNull
  public final ConstraintLayout badgeLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ConstraintLayout panelLayout;

  /**
   * Set only through setItemModel; WalletDetailBinding reads it when it binds.
   */
  @Bindable
  public SubscriptionCardBinder.Item itemModel;

  /**
   * WalletDetailBinding stores it without requesting a rebind.
   */
  @Bindable
  public SubscriptionCardBinder.ViewHolder headerModel;

  /**
   * Assigns every view field exactly once. _localFieldCount tells the base class how many
   * observable slots the subclass tracks, 10 for WalletDetailBinding.
   */
  public WalletItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView titleText, ConstraintLayout contentLayout, TextView subtitleText,
      TextView actionText, TextView valueText, ConstraintLayout rowLayout,
      ConstraintLayout badgeLayout, TextView labelText, TextView amountText, TextView dateText,
      ConstraintLayout footerLayout, TextView statusText, ConstraintLayout panelLayout) {
    // The base constructor must run before the fields are set, as Java requires; the subclass then
    // clears tags and calls invalidateAll.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
    this.valueText = valueText;
    this.rowLayout = rowLayout;
    this.badgeLayout = badgeLayout;
    this.labelText = labelText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.footerLayout = footerLayout;
    this.statusText = statusText;
    this.panelLayout = panelLayout;
  }

  @NonNull
  public static WalletItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the result is not attached to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WalletItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component; when attachToParent is true, the root is added to
    // parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WalletItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates wallet_subscription_card_item and returns its binding.
    return ViewDataBinding.inflateInternal(inflater, R.layout.wallet_subscription_card_item, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static WalletItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.wallet_subscription_card_item, null, false, component);
  }

  /**
   * Wraps a view that is already inflated. The cast only holds if the view came from wallet_subscription_card_item.
   */
  public static WalletItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WalletItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (WalletItemBinding)bind(component, view, R.layout.wallet_subscription_card_item);
  }

  public abstract void setItemModel(@Nullable SubscriptionCardBinder.Item itemModel);

  /**
   * Returns the stored item, which is null until setItemModel runs with a value.
   */
  @Nullable
  public SubscriptionCardBinder.Item getItemModel() {
    return itemModel;
  }

  public abstract void setHeaderModel(@Nullable SubscriptionCardBinder.ViewHolder headerModel);

  @Nullable
  public SubscriptionCardBinder.ViewHolder getHeaderModel() {
    return headerModel;
  }
}
