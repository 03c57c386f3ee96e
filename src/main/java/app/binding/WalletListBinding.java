/*
 * Declares the views and model field shared by bindings of the subscribe page fragment layout, and
 * the static inflate and bind entry points. The included header arrives as a HeaderBinding,
 * alongside a RecyclerView list, a container and a horizontal scroller. Overloads without a
 * component delegate with DataBindingUtil's default component. The model is stored through the
 * abstract setModel and returned by getModel.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelneren.moss.business.wallet.impl.R;
import wallet.subscription.SubscribePageFragment;

/**
 * Abstract base for the wallet_suscribe_page_fragment layout. The generated subclass implements setModel and the
 * binding.
 */
public abstract class WalletListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final HorizontalScrollView scroller;

  /**
   * Binding of an included layout, fixed at construction like the views.
   */
  @NonNull
  public final HeaderBinding item;

  /**
   * Exposed as a bindable property; getModel returns it as is.
   */
  @Bindable
  public SubscribePageFragment model;

  public WalletListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, LinearLayout container, HorizontalScrollView scroller,
      HeaderBinding item) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.container = container;
    this.scroller = scroller;
    this.item = item;
  }

  @NonNull
  public static WalletListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach the inflated root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WalletListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WalletListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates wallet_suscribe_page_fragment and returns its binding; attachToParent true adds the
    // root to parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.wallet_suscribe_page_fragment, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static WalletListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with no parent and no attaching.
    return ViewDataBinding.inflateInternal(inflater, R.layout.wallet_suscribe_page_fragment, null, false, component);
  }

  public static WalletListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WalletListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a view inflated from wallet_suscribe_page_fragment.
    return (WalletListBinding)bind(component, view, R.layout.wallet_suscribe_page_fragment);
  }

  public abstract void setModel(@Nullable SubscribePageFragment model);

  @Nullable
  public SubscribePageFragment getModel() {
    return model;
  }
}
