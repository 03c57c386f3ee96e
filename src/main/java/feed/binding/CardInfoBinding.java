/*
 * Abstract base for the card info layout: it holds the layout's four views and two bindable
 * models, and offers inflate and bind overloads that resolve layout id
 * FeedIds.FeedLayouts.CARD_INFO through ViewDataBinding. Subclasses store the models in the
 * abstract setters and decide what each change rebinds. The getters only return the stored fields.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.feed.impl.FeedIds;
import app.feed2.BeanAdapter;

public abstract class CardInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView thumbView;

  @NonNull
  public final TextView subtitleView;

  @Bindable
  public BeanAdapter.BeanItem cardModel;

  @Bindable
  public BeanAdapter.BeanViewHolder actionModel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; CardItemBinding
   * passes 1 for its title LiveData.
   */
  public CardInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView titleView, ImageView thumbView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleView = titleView;
    this.thumbView = thumbView;
    this.subtitleView = subtitleView;
  }

  @NonNull
  public static CardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Each shorter overload falls through to the component-taking form, using DataBindingUtil's
    // default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The cast holds only if the binding created for this layout is a CardInfoBinding subclass;
    // otherwise it throws ClassCastException.
    return (CardInfoBinding)ViewDataBinding.inflateInternal(inflater, FeedIds.FeedLayouts.CARD_INFO, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static CardInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (CardInfoBinding)ViewDataBinding.inflateInternal(inflater, FeedIds.FeedLayouts.CARD_INFO, null, false, component);
  }

  @NonNull
  public static CardInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Unlike inflate, bind wraps a view hierarchy that already exists instead of creating one.
    return (CardInfoBinding)ViewDataBinding.bind(component, view, FeedIds.FeedLayouts.CARD_INFO);
  }

  /**
   * Implementations store the item in cardModel and mark it dirty so the next executeBindings pass
   * refreshes the views that read it.
   */
  public abstract void setCardModel(@Nullable BeanAdapter.BeanItem cardModel);

  @Nullable
  public BeanAdapter.BeanItem getCardModel() {
    return cardModel;
  }

  public abstract void setActionModel(@Nullable BeanAdapter.BeanViewHolder actionModel);

  @Nullable
  public BeanAdapter.BeanViewHolder getActionModel() {
    return actionModel;
  }
}
