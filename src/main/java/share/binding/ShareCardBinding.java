/*
 * Abstract data-binding base for the share card layout (ShareResources.ShareLayouts.SHARE_CARD).
 * It exposes the image and card views plus two bindable variables: a ShareItemModel in mCardData
 * and a ShareViewHolder in mShareData. ShareCardBindingImpl implements the setters, which store
 * the value and schedule a rebind, and the getters here just return the fields. inflate creates a
 * new tree from the layout and bind wraps one already inflated. The short overloads add
 * DataBindingUtil's default component.
 */
package share.binding;

import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import share.list.ShareListAdapter;

import com.pelneren.moss.business.share.impl.ShareResources;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ShareCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView card;

  @Bindable
  public ShareListAdapter.ShareItemModel mCardData;

  @Bindable
  public ShareListAdapter.ShareViewHolder mShareData;

  /**
   * The image and card arrive already cast by the subclass from its mapped view array, so the
   * final fields are set once and never change.
   */
  public ShareCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, CardView card) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.card = card;
  }

  /**
   * In ShareCardBindingImpl this only marks the card views for rewrite; nothing changes on screen
   * until the scheduled rebind runs.
   */
  public abstract void setCardData(@Nullable ShareListAdapter.ShareItemModel cardData);

  @Nullable
  public ShareListAdapter.ShareItemModel getCardData() {
    return mCardData;
  }

  /**
   * The holder is read when a click happens, not during binding, so setting it does not redraw
   * anything.
   */
  public abstract void setShareData(@Nullable ShareListAdapter.ShareViewHolder shareData);

  @Nullable
  public ShareListAdapter.ShareViewHolder getShareData() {
    return mShareData;
  }

  @NonNull
  public static ShareCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShareCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShareCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast relies on SHARE_CARD producing a ShareCardBinding subclass; a different layout id
    // fails with ClassCastException.
    return (ShareCardBinding) ViewDataBinding.inflateInternal(inflater, ShareResources.ShareLayouts.SHARE_CARD, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ShareCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached tree that the caller must attach
    // itself.
    return (ShareCardBinding) ViewDataBinding.inflateInternal(inflater, ShareResources.ShareLayouts.SHARE_CARD, null, false, component);
  }

  public static ShareCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated SHARE_CARD view and creates no new views.
    return (ShareCardBinding) ViewDataBinding.bind(component, view, ShareResources.ShareLayouts.SHARE_CARD);
  }
}
