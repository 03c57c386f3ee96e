/*
 * Declares the typed view holder for the layout R.layout.detail_generating_error_card. It exposes
 * five child views as final fields and two bindable variables, an item state and a view model,
 * which DetailPanelBindingImpl turns into view updates. Callers get an instance from an inflate
 * overload, which builds the view tree, or from bind, which wraps a view that is already inflated.
 * Each overload ends in ViewDataBinding with that one layout id. The setters are abstract so the
 * subclass can mark its dirty bits before rebinding, and the getters return the stored fields.
 */
package app.detail.binding;

import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.button.MaterialButton;
import com.pelneren.moss.business.detail.impl.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.detail.TipViewModel;
import app.detail.TipViewModel.TipData;

public abstract class DetailPanelBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView titleText;

  /**
   * Holds the object whose LiveData getters executeBindings reads. It is replaced through
   * setItemState, and getItemState reads it back.
   */
  @Bindable
  public TipData mItemState;

  @Bindable
  public TipViewModel mViewModel;

  /**
   * _localFieldCount sizes the base class's table of observed slots. The subclass passes 7 and
   * uses slots 0 to 6.
   */
  public DetailPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton primaryButton, MaterialButton secondaryButton,
      ConstraintLayout contentLayout, ImageView coverImage, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.contentLayout = contentLayout;
    this.coverImage = coverImage;
    this.titleText = titleText;
  }

  public abstract void setItemState(@Nullable TipData itemState);

  @Nullable
  public TipData getItemState() {
    return mItemState;
  }

  public abstract void setViewModel(@Nullable TipViewModel viewModel);

  @Nullable
  public TipViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and no parent, so the returned root is not attached to
    // any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.detail_generating_error_card, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.detail_generating_error_card, null, false, component);
  }

  public static DetailPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailPanelBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from detail_generating_error_card instead of inflating a new
    // one, and casts the result to this type.
    return (DetailPanelBinding) ViewDataBinding.bind(component, view, R.layout.detail_generating_error_card);
  }
}
