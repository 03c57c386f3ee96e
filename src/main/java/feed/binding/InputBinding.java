/*
 * Abstract base for the folder-name input layout. It exposes editText and titleView, holds a
 * FolderEditViewModel and a FolderEditDialog as bindable fields, and offers inflate and bind
 * overloads for layout id FeedIds.FeedLayouts.INPUT. EditInputBinding extends it; its setters
 * store each model, mark a dirty bit and request a rebind.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.feed.impl.FeedIds;
import feed.asset.folder.FolderEditDialog;

public abstract class InputBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView titleView;

  /**
   * In EditInputBinding this supplies the title, the counter text and the name LiveData that edits
   * are written back to.
   */
  @Bindable
  public FolderEditDialog.FolderEditViewModel stateModel;

  /**
   * In EditInputBinding this supplies the input filters and receives submitName when titleView3 is
   * clicked.
   */
  @Bindable
  public FolderEditDialog viewModel;

  public InputBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editText,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.titleView = titleView;
  }

  @NonNull
  public static InputBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorter overloads fall through to the component-taking forms, using DataBindingUtil's
    // default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The cast throws ClassCastException if the binding made for this layout is not an
    // InputBinding.
    return (InputBinding)ViewDataBinding.inflateInternal(inflater, FeedIds.FeedLayouts.INPUT, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static InputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (InputBinding)ViewDataBinding.inflateInternal(inflater, FeedIds.FeedLayouts.INPUT, null, false, component);
  }

  @NonNull
  public static InputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InputBinding bind(@NonNull View view, @Nullable Object component) {
    return (InputBinding)ViewDataBinding.bind(component, view, FeedIds.FeedLayouts.INPUT);
  }

  /**
   * Implementations store the value in stateModel; the getter below only returns it.
   */
  public abstract void setStateModel(@Nullable FolderEditDialog.FolderEditViewModel stateModel);

  @Nullable
  public FolderEditDialog.FolderEditViewModel getStateModel() {
    return stateModel;
  }

  public abstract void setViewModel(@Nullable FolderEditDialog viewModel);

  @Nullable
  public FolderEditDialog getViewModel() {
    return viewModel;
  }
}
