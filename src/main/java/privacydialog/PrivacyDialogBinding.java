/*
 * Abstract data-binding class for the main_privacy_dialog layout that holds its four TextViews and
 * a bindable DialogHelper. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout, and DataBindingUtil's
 * default component is filled in when none is passed. setUser is left abstract;
 * PrivacyDialogBindingImpl implements it by storing the helper, flagging it dirty and requesting a
 * rebind.
 */
package privacydialog;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ai.hailuo.video.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelneren.moss.app.DialogHelper;

public abstract class PrivacyDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  /**
   * Public and writable directly, but a direct write skips the dirty flag and property
   * notification that setUser in the implementation performs.
   */
  @Bindable
  public DialogHelper user;

  /**
   * The subclass passes views taken from its mapped bindings array, and the local field count goes
   * straight to ViewDataBinding.
   */
  public PrivacyDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstTextView, TextView secondTextView, TextView thirdTextView,
      TextView fourthTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
  }

  public abstract void setUser(@Nullable DialogHelper user);

  @Nullable
  public DialogHelper getUser() {
    return this.user;
  }

  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it, following LayoutInflater rules.
    return ViewDataBinding.<PrivacyDialogBinding>inflateInternal(inflater, R.layout.main_privacy_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<PrivacyDialogBinding>inflateInternal(inflater, R.layout.main_privacy_dialog, null, false, component);
  }

  public static PrivacyDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrivacyDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from main_privacy_dialog, so the binding created for
    // it is this class.
    return (PrivacyDialogBinding)ViewDataBinding.bind(component, view, R.layout.main_privacy_dialog);
  }
}
