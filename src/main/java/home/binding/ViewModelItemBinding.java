/*
 * Abstract binding for a tab item layout with two images, a container and a title, plus a bindable
 * TabModel view model. The concrete class implements setViewModel. getViewModel returns whatever
 * mViewModel holds, which is null until something assigns it. All inflate and bind factories
 * resolve to viewModelItemLayout, and the default binding component is used when none is passed.
 */
package home.binding;

import app.action.TabModel;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelneren.moss.business.home.impl.HomeResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ViewModelItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView primaryImage;

  @NonNull
  public final ImageView secondaryImage;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  @Bindable
  public TabModel mViewModel;

  public ViewModelItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView primaryImage, ImageView secondaryImage, LinearLayout container, TextView titleText) {
    // Holds the four views in the order the subclass passes them: primary image, secondary image,
    // container, then title.
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
    this.container = container;
    this.titleText = titleText;
  }

  /**
   * Accepts null; the concrete binding decides how a new model reaches the views.
   */
  public abstract void setViewModel(@Nullable TabModel viewModel);

  @Nullable
  public TabModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewModelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in the component overload, which inflates with no parent and attachToRoot false.
    return ViewModelItemBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewModelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewModelItemBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewModelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the view is added to root; otherwise root only supplies layout
    // params.
    return ViewDataBinding.<ViewModelItemBinding>inflateInternal(inflater, HomeResources.LayoutRes.viewModelItemLayout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewModelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewModelItemBinding>inflateInternal(inflater, HomeResources.LayoutRes.viewModelItemLayout, null, false, component);
  }

  public static ViewModelItemBinding bind(@NonNull View view) {
    return ViewModelItemBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewModelItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to come from viewModelItemLayout.
    return (ViewModelItemBinding)bind(component, view, HomeResources.LayoutRes.viewModelItemLayout);
  }
}
