/*
 * Declares the abstract binding for the card layout asset_progress_float_item. It exposes the
 * cover image, progress indicator, title and subtitle views as final fields and holds a
 * PageIndicatorViewModel as the bindable item. A concrete subclass supplies the located views
 * through the constructor and implements setItem to store the item and schedule a rebind. The
 * static helpers create or attach a binding for that layout, and the overloads without a component
 * use DataBindingUtil's default one.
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
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.pelneren.moss.business.feed.impl.R;
import floatview.PageIndicatorViewModel;

public abstract class AssetCardBaseBinding extends ViewDataBinding {

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @Bindable
  public PageIndicatorViewModel item;

  /**
   * The views arrive already located by the subclass. The parameter order (title, cover, progress,
   * subtitle) differs from the field order, so callers must match it positionally.
   */
  public AssetCardBaseBinding(Object component, View root, int localFieldCount, TextView titleText, ImageView coverImage, CircularProgressIndicator progressIndicator, TextView subtitleText) {
    super(component, root, localFieldCount);
    this.titleText = titleText;
    this.coverImage = coverImage;
    this.progressIndicator = progressIndicator;
    this.subtitleText = subtitleText;
  }

  public abstract void setItem(@Nullable PageIndicatorViewModel item);

  @Nullable
  public PageIndicatorViewModel getItem() {
    return this.item;
  }

  @NonNull
  public static AssetCardBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AssetCardBaseBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching. The cast holds only if the binding created
    // for asset_progress_float_item extends this class.
    return (AssetCardBaseBinding)inflateInternal(inflater, R.layout.asset_progress_float_item, (ViewGroup) null, false, component);
  }

  @NonNull
  public static AssetCardBaseBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AssetCardBaseBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (AssetCardBaseBinding)inflateInternal(inflater, R.layout.asset_progress_float_item, parent, attachToParent, component);
  }

  public static AssetCardBaseBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AssetCardBaseBinding bindViewWithComponent(@NonNull View view, @Nullable Object component) {
    // The view must come from asset_progress_float_item, because the layout id decides which
    // binding bind creates.
    return (AssetCardBaseBinding)bind(component, view, R.layout.asset_progress_float_item);
  }
}
