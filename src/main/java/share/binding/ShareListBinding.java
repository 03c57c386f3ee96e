/*
 * Abstract data-binding base for the share panel layout (ShareResources.ShareLayouts.SHARE_LIST).
 * It exposes a blur background, a scroll container, a card, an inner container and two
 * RecyclerViews. It also has two bindable variables: a SharePanelViewModel in mSecondaryData and a
 * SharePanelDialogFragment in mPrimaryData. ShareListBindingImpl implements the setters, and the
 * getters here return the fields unchanged. inflate builds a fresh tree from the layout and bind
 * wraps an existing one. The short overloads fill in DataBindingUtil's default component.
 */
package share.binding;

import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import eightbitlab.com.blurview.BlurView;

import share.panel.SharePanelDialogFragment;
import share.panel.SharePanelViewModel;

import com.pelneren.moss.business.share.impl.ShareResources;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ShareListBinding extends ViewDataBinding {
  @NonNull
  public final BlurView blurBackground;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final RecyclerView primaryList;

  @NonNull
  public final CardView card;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView secondaryList;

  @Bindable
  public SharePanelViewModel mSecondaryData;

  @Bindable
  public SharePanelDialogFragment mPrimaryData;

  /**
   * The subclass passes these views already cast from its mapped array. Card and container are
   * among them even though they are found by id rather than by binding tag.
   */
  public ShareListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BlurView blurBackground, NestedScrollView scrollContainer, RecyclerView primaryList,
      CardView card, LinearLayout container, RecyclerView secondaryList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurBackground = blurBackground;
    this.scrollContainer = scrollContainer;
    this.primaryList = primaryList;
    this.card = card;
    this.container = container;
    this.secondaryList = secondaryList;
  }

  /**
   * In ShareListBindingImpl the view model drives the thumbnail, title and both item lists, so
   * setting it schedules a rewrite of those views.
   */
  public abstract void setSecondaryData(@Nullable SharePanelViewModel secondaryData);

  @Nullable
  public SharePanelViewModel getSecondaryData() {
    return mSecondaryData;
  }

  /**
   * The fragment supplies the list adapters, the bottom padding offset and the close action, so
   * setting it refreshes adapters and padding.
   */
  public abstract void setPrimaryData(@Nullable SharePanelDialogFragment primaryData);

  @Nullable
  public SharePanelDialogFragment getPrimaryData() {
    return mPrimaryData;
  }

  @NonNull
  public static ShareListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShareListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on SHARE_LIST yielding a ShareListBinding subclass; any other layout id
    // throws ClassCastException.
    return (ShareListBinding) ViewDataBinding.inflateInternal(inflater, ShareResources.ShareLayouts.SHARE_LIST, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the tree detached, so the caller attaches
    // binding.getRoot() itself.
    return (ShareListBinding) ViewDataBinding.inflateInternal(inflater, ShareResources.ShareLayouts.SHARE_LIST, null, false, component);
  }

  public static ShareListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareListBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps views already inflated from SHARE_LIST without creating new ones.
    return (ShareListBinding) ViewDataBinding.bind(component, view, ShareResources.ShareLayouts.SHARE_LIST);
  }
}
