/*
 * Declares the abstract binding for the layout asset_progress_float_view, exposing the left and
 * right card bindings and the item for each side. Subclasses implement setLeftItem and
 * setRightItem, and the getters return whatever was last stored. The static factories inflate or
 * bind that layout, using DataBindingUtil's default component unless one is passed in.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelneren.moss.business.feed.impl.R;
import floatview.PageIndicatorViewModel;

/**
 * Base binding for asset_progress_float_view: two cards, each driven by its own item.
 */
public abstract class AssetCardPairBinding extends ViewDataBinding {

  /**
   * Both cards are typed by the card base class, so its view fields and setItem are reachable
   * without a cast.
   */
  @NonNull
  public final AssetCardBaseBinding leftCard;

  @NonNull
  public final AssetCardBaseBinding rightCard;

  /**
   * Assigning this field directly bypasses setRightItem, so nothing is marked dirty or rebound.
   */
  @Bindable
  public PageIndicatorViewModel rightItem;

  @Bindable
  public PageIndicatorViewModel leftItem;

  /**
   * localFieldCount comes from the subclass. The two card bindings are already created when they
   * arrive.
   */
  public AssetCardPairBinding(Object component, View root, int localFieldCount, AssetCardBaseBinding leftCard, AssetCardBaseBinding rightCard) {
    super(component, root, localFieldCount);
    this.leftCard = leftCard;
    this.rightCard = rightCard;
  }

  public abstract void setRightItem(@Nullable PageIndicatorViewModel rightItem);

  @Nullable
  public PageIndicatorViewModel getRightItem() {
    return this.rightItem;
  }

  public abstract void setLeftItem(@Nullable PageIndicatorViewModel leftItem);

  @Nullable
  public PageIndicatorViewModel getLeftItem() {
    return this.leftItem;
  }

  @NonNull
  public static AssetCardPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AssetCardPairBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching. The cast requires the binding created for
    // asset_progress_float_view to extend this class.
    return (AssetCardPairBinding)inflateInternal(inflater, R.layout.asset_progress_float_view, (ViewGroup) null, false, component);
  }

  @NonNull
  public static AssetCardPairBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AssetCardPairBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, parent only supplies layout params; with true, the root is added
    // to it.
    return (AssetCardPairBinding)inflateInternal(inflater, R.layout.asset_progress_float_view, parent, attachToParent, component);
  }

  /**
   * Binds an existing view, which must come from the asset_progress_float_view layout.
   */
  public static AssetCardPairBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AssetCardPairBinding bindViewWithComponent(@NonNull View view, @Nullable Object component) {
    return (AssetCardPairBinding)bind(component, view, R.layout.asset_progress_float_view);
  }
}
