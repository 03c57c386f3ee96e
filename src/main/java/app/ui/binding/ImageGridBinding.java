/*
 * Abstract base for the image_grid layout. It holds six ImageView references and a nullable
 * GuideParams view model, and provides bind and inflate entry points. Each short overload fills in
 * DataBindingUtil's default component and forwards to the deprecated overload. That overload calls
 * ViewDataBinding.bind or inflateInternal with R.layout.image_grid and casts the result. Reading
 * the model goes through getViewModel. Changing it goes through the abstract setViewModel, which
 * ImageStripBinding implements by storing the value and scheduling a rebind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.common.util.R;

import app.guide.GuideParams;

public abstract class ImageGridBinding extends ViewDataBinding {

    @Bindable
    public GuideParams mViewModel;

    @NonNull
    public final ImageView bottomIcon;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView primaryIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final ImageView secondaryIcon;

    @NonNull
    public final ImageView topIcon;

    /**
     * The order of the views matters. The six ImageViews are assigned to primaryIcon,
     * secondaryIcon, leftIcon, rightIcon, topIcon and bottomIcon, in that order, so a subclass
     * passing them in another order would bind the wrong views.
     */
    public ImageGridBinding(Object obj, View view, int i, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6) {
        super(obj, view, i);
        this.primaryIcon = imageView;
        this.secondaryIcon = imageView2;
        this.leftIcon = imageView3;
        this.rightIcon = imageView4;
        this.topIcon = imageView5;
        this.bottomIcon = imageView6;
    }

    public static ImageGridBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImageGridBinding bind(@NonNull View view, @Nullable Object obj) {
        // The cast succeeds only if the binding the library returns for this view and layout is an
        // ImageGridBinding.
        return (ImageGridBinding) ViewDataBinding.bind(obj, view, R.layout.image_grid);
    }

    @NonNull
    public static ImageGridBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImageGridBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImageGridBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        return (ImageGridBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.image_grid, viewGroup, attachToParent, obj);
    }

    @Deprecated
    @NonNull
    public static ImageGridBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates without a parent or attachment, so the caller is responsible for adding the
        // root to a container.
        return (ImageGridBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.image_grid, null, false, obj);
    }

    @Nullable
    public GuideParams getViewModel() {
        return this.mViewModel;
    }

    /**
     * Changing the model should go through this method rather than through a direct write to
     * mViewModel. In ImageStripBinding, only setViewModel marks the binding dirty and triggers a
     * rebind.
     */
    public abstract void setViewModel(@Nullable GuideParams guideParams);
}
