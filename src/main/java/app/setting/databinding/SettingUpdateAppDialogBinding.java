/*
 * Looks up the five views of setting_update_app_dialog by id once, in the constructor, and keeps
 * them as final fields. With no variables or observable fields, every data-binding hook is empty
 * or returns false. inflate makes the view, adds it to the parent when asked, and hands it to
 * bind, which builds the binding directly.
 */
package app.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.setting.impl.R;
import com.pelneren.moss.common.uikit.widget.CommonButton;

/**
 * Binding of setting_update_app_dialog (the settings mapper makes it for the layout's tag
 * "layout/setting_update_app_dialog_0"): the title, the release notes, the download progress and
 * the two buttons of the update dialog. It has no variables; the dialog fills the views itself.
 */
public class SettingUpdateAppDialogBinding extends ViewDataBinding {

  @NonNull
  public final TextView settingUpdateTitleTv;

  @NonNull
  public final TextView settingUpdateContentTv;

  @NonNull
  public final ProgressBar settingUpdatePb;

  @NonNull
  public final CommonButton settingUpdateOkTv;

  @NonNull
  public final CommonButton settingUpdateCancelTv;

  public SettingUpdateAppDialogBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Zero local fields, matching onFieldChange, which never reports a change.
    super(bindingComponent, root, 0);
    // Each lookup goes through require, so a missing id throws here and no field is ever null
    // after construction.
    this.settingUpdateTitleTv = require(root, R.id.setting_update_title_tv);
    this.settingUpdateContentTv = require(root, R.id.setting_update_content_tv);
    this.settingUpdatePb = require(root, R.id.setting_update_pb);
    this.settingUpdateOkTv = require(root, R.id.setting_update_ok_tv);
    this.settingUpdateCancelTv = require(root, R.id.setting_update_cancel_tv);
  }

  @SuppressWarnings("unchecked")
  private static <V extends View> V require(View root, int id) {
    View view = root.findViewById(id);
    if (view == null) {
      // The resource name, such as package:id/entry, makes the message name the missing view.
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Unchecked: a view of the wrong class shows up as a ClassCastException at the field
    // assignment.
    return (V) view;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // False for every id tells the caller that this binding knows no such variable.
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @NonNull
  public static SettingUpdateAppDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingUpdateAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only gives layout params; the view is added by hand
    // below, and only when a parent exists.
    View root = inflater.inflate(R.layout.setting_update_app_dialog, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingUpdateAppDialogBinding bind(@NonNull View view) {
    // Built directly rather than through the layout's tag lookup, so any view that holds these ids
    // will bind.
    return new SettingUpdateAppDialogBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
