/*
 * Declares the two bindable variables of a more-dialog row, actions and uiState, and leaves their
 * setters abstract for the implementing binding. The static inflate and bind methods create a
 * binding for the detail_more_action_item layout, or attach one to an existing view, through the
 * default binding component.
 */
package app.detail.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.detail.item.DetailItemModel.DetailActions;
import app.detail.item.DetailItemModel.DetailUiState;

import com.pelneren.moss.business.detail.impl.R;

/**
 * Binding of detail_more_action_item (a row of the more dialog): its variables uiState and
 * listener; DetailItemBinding is the implementation the mapper builds.
 */
public abstract class DetailItemBaseBinding extends ViewDataBinding {

  @Bindable
  public DetailActions actions;

  @Bindable
  public DetailUiState uiState;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; it goes straight to
   * ViewDataBinding.
   */
  public DetailItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setActions(@Nullable DetailActions actions);

  @Nullable
  public DetailActions getActions() {
    // Null until something assigns the field.
    return actions;
  }

  public abstract void setUiState(@Nullable DetailUiState uiState);

  @Nullable
  public DetailUiState getUiState() {
    return uiState;
  }

  @NonNull
  public static DetailItemBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout id decides which binding class inflateInternal builds; the cast assumes it
    // extends this class.
    return (DetailItemBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.detail_more_action_item,
        root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DetailItemBaseBinding bind(@NonNull View view) {
    return (DetailItemBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.detail_more_action_item);
  }
}
