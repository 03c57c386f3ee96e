/*
 * Holds the views of the version_intro_bottom_dialog layout and the presenter and view model bound
 * into it, leaving setPresenter and setViewModel to the subclass. The static bind and inflate
 * methods all end in ViewDataBinding with that layout's id, using DataBindingUtil's default
 * component unless one is given. contentVideo and contentImage are further names for videoView and
 * avatarView, not separate views.
 */
package app.setting.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelneren.moss.business.setting.impl.SettingRes;
import com.pelneren.moss.common.uikit.widget.CommonButton;
import setting.intro.VersionIntroBottomDialog;
import setting.intro.VersionIntroViewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for the version intro bottom sheet layout. It holds the views that
 * SettingItemDetailBinding hands up, and the presenter and view model it renders.
 */
public abstract class SettingBaseBinding extends ViewDataBinding {

  @NonNull
  public final CommonButton actionButton;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final SurfaceView videoView;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleView;

  /** The intro's video surface and cover image, under the names the dialog reads. */
  @NonNull
  public final SurfaceView contentVideo;

  @NonNull
  public final ImageView contentImage;

  @Bindable
  public VersionIntroBottomDialog presenter;

  /** Protected, so that Kotlin's `binding.apply { setViewModel(viewModel) }` reads the page's view model, not this. */
  @Bindable
  protected VersionIntroViewModel viewModel;

  public SettingBaseBinding(Object bindingComponent, View root, int localFieldCount,
      CommonButton actionButton, LinearLayout linearLayout, ImageView closeButton,
      CardView cardView, ImageView avatarView, SurfaceView videoView, RecyclerView itemList,
      ConstraintLayout contentLayout, TextView titleView) {
    // localFieldCount is passed through as the subclass gives it: the number of observable fields
    // that the subclass watches.
    super(bindingComponent, root, localFieldCount);
    this.actionButton = actionButton;
    this.linearLayout = linearLayout;
    this.closeButton = closeButton;
    this.cardView = cardView;
    this.avatarView = avatarView;
    this.videoView = videoView;
    this.itemList = itemList;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    // contentVideo and videoView are the same SurfaceView object, and contentImage and avatarView
    // are the same ImageView, so anything set on one name shows on the other.
    this.contentVideo = videoView;
    this.contentImage = avatarView;
  }

  /**
   * Implemented by the subclass, which stores the value and requests a rebind; calling it is how a
   * presenter reaches the layout's expressions.
   */
  public abstract void setPresenter(@Nullable VersionIntroBottomDialog presenter);

  public abstract void setViewModel(@Nullable VersionIntroViewModel viewModel);

  @Nullable
  public VersionIntroBottomDialog getPresenter() {
    // Returns the field as last set, or null before setPresenter runs.
    return presenter;
  }


  /** The view must have been inflated from the version intro layout. */
  public static SettingBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingBaseBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds only when the binding made for this layout's id is a SettingBaseBinding; a
    // view inflated from another layout fails here.
    return (SettingBaseBinding) ViewDataBinding.bind(bindingComponent, view, SettingRes.layout.version_intro_bottom_dialog);
  }

  @NonNull
  public static SettingBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container.
    return (SettingBaseBinding) ViewDataBinding.inflateInternal(inflater, SettingRes.layout.version_intro_bottom_dialog, null, false, bindingComponent);
  }

  @NonNull
  public static SettingBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root supplies the layout params, and the new view is added to root only when attachToRoot is
    // true.
    return (SettingBaseBinding) ViewDataBinding.inflateInternal(inflater, SettingRes.layout.version_intro_bottom_dialog, root, attachToRoot, bindingComponent);
  }
}
