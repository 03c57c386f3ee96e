package app.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelneren.moss.business.setting.impl.R;
import com.pelneren.moss.common.uikit.widget.CommonButton;

/**
 * View binding of setting_update_app_dialog: the title, the release notes, the download progress
 * and the two buttons of the update dialog.
 */
public final class SettingUpdateAppDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  private SettingUpdateAppDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView settingUpdateTitleTv, @NonNull TextView settingUpdateContentTv,
      @NonNull ProgressBar settingUpdatePb, @NonNull CommonButton settingUpdateOkTv,
      @NonNull CommonButton settingUpdateCancelTv) {
    this.rootView = rootView;
    this.settingUpdateTitleTv = settingUpdateTitleTv;
    this.settingUpdateContentTv = settingUpdateContentTv;
    this.settingUpdatePb = settingUpdatePb;
    this.settingUpdateOkTv = settingUpdateOkTv;
    this.settingUpdateCancelTv = settingUpdateCancelTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingUpdateAppDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingUpdateAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_update_app_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingUpdateAppDialogBinding bind(@NonNull View rootView) {
    int id = R.id.setting_update_title_tv;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title != null) {
      id = R.id.setting_update_content_tv;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content != null) {
        id = R.id.setting_update_pb;
        ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
        if (progress != null) {
          id = R.id.setting_update_ok_tv;
          CommonButton ok = ViewBindings.findChildViewById(rootView, id);
          if (ok != null) {
            id = R.id.setting_update_cancel_tv;
            CommonButton cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel != null) {
              return new SettingUpdateAppDialogBinding((LinearLayout) rootView, title, content,
                  progress, ok, cancel);
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
