/*
 * Abstract binding for the title_image layout that exposes its title text view and icon image view
 * and declares no bindable variables. Each bind and inflate overload ends in a ViewDataBinding
 * call for that layout, and the result is cast to this type. The non-deprecated overloads supply
 * DataBindingUtil's default component.
 */
package app.creator.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelneren.moss.business.creator.impl.CreatorRes;

public abstract class TitleImageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleView;

    /**
     * The constructor takes the text view before the image view, matching the order in which
     * TitleImageBindingImpl passes bindings[1] and bindings[2].
     */
    public TitleImageBinding(Object obj, View view, int localFieldCount, TextView textView, ImageView imageView) {
        super(obj, view, localFieldCount);
        this.titleView = textView;
        this.iconView = imageView;
    }

    public static TitleImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TitleImageBinding bind(@NonNull View view, @Nullable Object obj) {
        return (TitleImageBinding) ViewDataBinding.bind(obj, view, CreatorRes.LayoutId.title_image);
    }

    @NonNull
    public static TitleImageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TitleImageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TitleImageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        return (TitleImageBinding) ViewDataBinding.inflateInternal(layoutInflater, CreatorRes.LayoutId.title_image, viewGroup, attachToParent, obj);
    }

    /**
     * Passes a null parent and attach false, so the inflated view is returned unattached.
     */
    @Deprecated
    @NonNull
    public static TitleImageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (TitleImageBinding) ViewDataBinding.inflateInternal(layoutInflater, CreatorRes.LayoutId.title_image, null, false, obj);
    }
}
