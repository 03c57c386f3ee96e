/*
 * Declares the typed view holder for R.layout.detail_generating_failed_report_dialog. It exposes
 * eighteen child views as final fields and two bindable variables: an item state typed
 * AppealViewModel and a view model typed GenerateResultAppealDialog. Instances come from the
 * inflate overloads, which build the view tree, or from bind, which wraps an existing view. Each
 * overload ends in ViewDataBinding with that one layout id. The setters are abstract so a subclass
 * can record which variable changed before rebinding, and the getters return the stored fields.
 */
package app.detail.binding;

import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.pelneren.moss.common.uikit.widget.CommonButton;
import com.pelneren.moss.business.detail.impl.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import report.GenerateResultAppealDialog;
import report.GenerateResultAppealDialog.AppealViewModel;

public abstract class InputPanelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final FrameLayout inputContainer;

  @NonNull
  public final TextView sendText;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final ConstraintLayout replyLayout;

  @NonNull
  public final TextView replyText;

  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ConstraintLayout leftLayout;

  @NonNull
  public final ConstraintLayout centerLayout;

  @NonNull
  public final ConstraintLayout rightLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final CommonButton submitButton;

  @NonNull
  public final TextView titleText;

  /**
   * Read back unchanged by getItemState. New values arrive only through the abstract setItemState.
   */
  @Bindable
  public AppealViewModel mItemState;

  /**
   * Holds the GenerateResultAppealDialog instance itself, returned as is by getViewModel.
   */
  @Bindable
  public GenerateResultAppealDialog mViewModel;

  /**
   * Parameter order decides which field each view lands in, so a subclass must pass its views in
   * exactly this order. _localFieldCount sizes the base class's table of observed slots.
   */
  public InputPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, ImageView shareImage, ImageView moreImage, ImageView closeImage,
      FrameLayout inputContainer, TextView sendText, EditText inputField, TextView counterText,
      ConstraintLayout replyLayout, TextView replyText, ConstraintLayout actionLayout,
      TextView actionText, ConstraintLayout leftLayout, ConstraintLayout centerLayout,
      ConstraintLayout rightLayout, TextView hintText, CommonButton submitButton,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.shareImage = shareImage;
    this.moreImage = moreImage;
    this.closeImage = closeImage;
    this.inputContainer = inputContainer;
    this.sendText = sendText;
    this.inputField = inputField;
    this.counterText = counterText;
    this.replyLayout = replyLayout;
    this.replyText = replyText;
    this.actionLayout = actionLayout;
    this.actionText = actionText;
    this.leftLayout = leftLayout;
    this.centerLayout = centerLayout;
    this.rightLayout = rightLayout;
    this.hintText = hintText;
    this.submitButton = submitButton;
    this.titleText = titleText;
  }

  public abstract void setItemState(@Nullable AppealViewModel itemState);

  @Nullable
  public AppealViewModel getItemState() {
    return mItemState;
  }

  public abstract void setViewModel(@Nullable GenerateResultAppealDialog viewModel);

  @Nullable
  public GenerateResultAppealDialog getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static InputPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and no parent, so the returned root is not attached to
    // any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InputPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InputPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.detail_generating_failed_report_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static InputPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with no parent and attachToRoot false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.detail_generating_failed_report_dialog, null, false, component);
  }

  public static InputPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InputPanelBinding bind(@NonNull View view, @Nullable Object component) {
    // No cast is needed, because ViewDataBinding.bind is generic and infers InputPanelBinding as
    // its result type.
    return ViewDataBinding.bind(component, view, R.layout.detail_generating_failed_report_dialog);
  }
}
