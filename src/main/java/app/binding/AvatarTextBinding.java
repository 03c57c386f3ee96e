package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.wallet.impl.R;

/**
 * Binding base for the wallet_subscribe_success_dialog layout. It holds the three views the layout exposes, and the
 * concrete class fills them from the bindings array.
 */
public abstract class AvatarTextBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView subtitleText;

    public AvatarTextBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconImage, TextView nameText, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static AvatarTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AvatarTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithParentAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AvatarTextBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the layout resource produces this binding type.
        return (AvatarTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wallet_subscribe_success_dialog, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static AvatarTextBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (AvatarTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wallet_subscribe_success_dialog, null, false, component);
    }

    public static AvatarTextBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AvatarTextBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an wallet_subscribe_success_dialog layout for the cast to succeed.
        return (AvatarTextBinding) ViewDataBinding.bind(component, view, R.layout.wallet_subscribe_success_dialog);
    }

    /** The close icon of the success dialog. */
    public ImageView getCloseIv() {
        return iconImage;
    }

    /** The upgrade button text of the success dialog. */
    public TextView getUpgradeTv() {
        return subtitleText;
    }
}
