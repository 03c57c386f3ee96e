/*
 * Holds the views of a subscription detail screen (header, footer, empty layout, list, two images
 * and a title) and two bindable variables, a SubscribeDetailFragment and its
 * SubscriptionViewModel. The static inflate and bind overloads create a binding for the
 * wallet_subscribe_detail_fragment layout. Each short form fills in defaults and hands off to the
 * deprecated full form. Subclasses implement the two setters, which decide how changes reach the
 * views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import wallet.subscription.SubscribeDetailFragment;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

/**
 * Binding for the wallet_subscribe_detail_fragment layout: header, list, footer and empty views, plus
 * two bindable variables.
 */
public abstract class RecyclerListBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Subclasses must pass the seven views in this order; swapping two of the same type, such as
   * icon and avatar or two of the LinearLayouts, still compiles but binds the wrong views.
   */
  public RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, LinearLayout headerLayout, LinearLayout footerLayout,
      RecyclerView recyclerView, ImageView avatar, TextView titleView, LinearLayout emptyLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.recyclerView = recyclerView;
    this.avatar = avatar;
    this.titleView = titleView;
    this.emptyLayout = emptyLayout;
  }

  /**
   * Implementations decide how a new state reaches the views; writing the field directly bypasses
   * them.
   */
  public abstract void setListState(
      @androidx.annotation.Nullable SubscribeDetailFragment.SubscriptionViewModel listState);

  @androidx.annotation.Nullable
  public SubscribeDetailFragment.SubscriptionViewModel getListState() {
    return listState;
  }

  /**
   * Returned as is by getListState, and null until something assigns it.
   */
  @Bindable
  public SubscribeDetailFragment.SubscriptionViewModel listState;

  public abstract void setListModel(@androidx.annotation.Nullable SubscribeDetailFragment listModel);

  @androidx.annotation.Nullable
  public SubscribeDetailFragment getListModel() {
    return listModel;
  }

  /**
   * Same pattern as listState: a public field, an abstract setter and a getter that returns the
   * field.
   */
  @Bindable
  public SubscribeDetailFragment listModel;

  @androidx.annotation.NonNull
  public final ImageView icon;

  @androidx.annotation.NonNull
  public final LinearLayout headerLayout;

  @androidx.annotation.NonNull
  public final LinearLayout footerLayout;

  /**
   * The list view; its adapter is not set in this class.
   */
  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  @androidx.annotation.NonNull
  public final ImageView avatar;

  @androidx.annotation.NonNull
  public final TextView titleView;

  @androidx.annotation.NonNull
  public final LinearLayout emptyLayout;

  @androidx.annotation.NonNull
  public static RecyclerListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static RecyclerListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static RecyclerListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object /* DataBindingComponent */ component) {
    // With no parent, the root gets no layout params from a parent, and the caller must attach it.
    return inflate(inflater, null, false, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static RecyclerListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
      boolean attachToRoot, @androidx.annotation.Nullable Object /* DataBindingComponent */ component) {
    // The cast works only while this layout's binding is a RecyclerListBinding subclass; otherwise
    // it throws ClassCastException.
    return (RecyclerListBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater,
        com.pelneren.moss.business.wallet.impl.R.layout.wallet_subscribe_detail_fragment, root, attachToRoot, component);
  }

  public static RecyclerListBinding bind(@androidx.annotation.NonNull View view) {
    // Binds a view that was inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerListBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object /* DataBindingComponent */ component) {
    // The view passed in must be the root of wallet_subscribe_detail_fragment.
    return (RecyclerListBinding) androidx.databinding.ViewDataBinding.bind(component, view,
        com.pelneren.moss.business.wallet.impl.R.layout.wallet_subscribe_detail_fragment);
  }
}
