/*
 * Abstract binding for the detect_hint layout. It holds a container, a title and a subtitle view
 * plus a bindable UpgradeMemberDialog, and leaves setViewModel to a subclass such as
 * DetectTipBinding. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with detect_hint's layout id. The non-deprecated overloads only fill in
 * DataBindingUtil's default component.
 */
package app.creator.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.upgrade.UpgradeMemberDialog;

import com.pelneren.moss.business.creator.impl.CreatorRes;

public abstract class DetectHintBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;

    @Bindable
    public UpgradeMemberDialog viewModel;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    /**
     * The parameter order (container, title, subtitle) differs from the field order. Subclasses
     * pass views from their bindings array in this order, so the two must change together.
     */
    public DetectHintBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable UpgradeMemberDialog upgradeMemberDialog);

    @Deprecated
    @NonNull
    public static DetectHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result is cast, so a binding of another type for this layout throws
        // ClassCastException.
        return (DetectHintBinding) ViewDataBinding.inflateInternal(inflater, CreatorRes.LayoutId.detect_hint, root, attachToRoot, component);
    }

    @Deprecated
    public static DetectHintBinding bind(@NonNull View view, @Nullable Object component) {
        return (DetectHintBinding) ViewDataBinding.bind(component, view, CreatorRes.LayoutId.detect_hint);
    }

    public static DetectHintBinding bind(@NonNull View view) {
        // Binds an already inflated view instead of inflating one; the view must come from
        // detect_hint.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DetectHintBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Reaches the overload that inflates with no parent and attachToRoot false, so the caller
        // must add the returned root view to a hierarchy.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DetectHintBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean booleanValue) {
        return inflate(layoutInflater, viewGroup, booleanValue, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DetectHintBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (DetectHintBinding) ViewDataBinding.inflateInternal(layoutInflater, CreatorRes.LayoutId.detect_hint, null, false, component);
    }


    @Nullable
    public UpgradeMemberDialog getViewModel() {
        return this.viewModel;
    }
}
