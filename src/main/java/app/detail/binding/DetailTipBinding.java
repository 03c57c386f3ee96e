/*
 * Declares the typed binding for the detail_generating_card layout. It holds final references to
 * the card's views, including a nested ImageTitleBinding for an included header. It also holds two
 * bindable variables: a view model for click handling and item data for content. The constructor
 * receives views a subclass has already located. Static factories inflate or attach the layout
 * through the data binding runtime and cast the result to this type. Setters are abstract, and the
 * subclass records what changed and schedules the rebind.
 */
package app.detail.binding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.detail.TipViewModel;
import app.detail.TipViewModel.TipData;

import com.pelneren.moss.business.detail.impl.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class DetailTipBinding extends ViewDataBinding {

  @NonNull
  public final CardView cardRoot;

  @NonNull
  public final ImageView cover;

  /**
   * A nested binding rather than a view; the subclass forwards full refreshes, pending checks and
   * the lifecycle owner to it.
   */
  @NonNull
  public final ImageTitleBinding headerBinding;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final CardView secondaryCard;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView caption;

  /**
   * Read by the subclass only when a click arrives, not while views are bound.
   */
  @Bindable
  public TipViewModel mViewModel;

  /**
   * Supplies the LiveData properties that drive the card's text, images, progress and visibility.
   */
  @Bindable
  public TipData mItemData;

  /**
   * Arguments are positional; the subclass passes views taken from its bindings array by index, so
   * the order here must match that call.
   */
  public DetailTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardRoot, ImageView cover, ImageTitleBinding headerBinding, ImageView icon,
      ProgressBar progressBar, FrameLayout container, TextView title, TextView subtitle,
      CardView secondaryCard, ImageView badge, TextView caption) {
    // The local field count fixes how many observable slots the subclass can register; the
    // subclass passes 12.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardRoot = cardRoot;
    this.cover = cover;
    this.headerBinding = headerBinding;
    this.icon = icon;
    this.progressBar = progressBar;
    this.container = container;
    this.title = title;
    this.subtitle = subtitle;
    this.secondaryCard = secondaryCard;
    this.badge = badge;
    this.caption = caption;
  }

  public abstract void setViewModel(@Nullable TipViewModel viewModel);

  @Nullable
  public TipViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setItemData(@Nullable TipData itemData);

  @Nullable
  public TipData getItemData() {
    return mItemData;
  }

  @NonNull
  public static DetailTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both three-argument and two-argument factories end here or in the root-less form, using
    // DataBindingUtil's default component when none is given.
    return (DetailTipBinding) ViewDataBinding.inflateInternal(inflater, R.layout.detail_generating_card, root, attachToRoot, component);
  }

  @NonNull
  public static DetailTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so no parent layout params are applied to the root.
    return (DetailTipBinding) ViewDataBinding.inflateInternal(inflater, R.layout.detail_generating_card, null, false, component);
  }

  public static DetailTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailTipBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from detail_generating_card; the cast expects that layout.
    return (DetailTipBinding)ViewDataBinding.bind(component, view, R.layout.detail_generating_card);
  }
}
