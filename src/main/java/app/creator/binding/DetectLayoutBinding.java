/*
 * Abstract binding for the detect_layout layout. It holds seven views, among them a
 * BrariTorLayout, plus a bindable BrariTorFragment, and leaves setDetectViewModel to a subclass
 * such as DetectResultBinding. The static inflate and bind overloads resolve to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with detect_layout's id and cast the
 * result to this type. The non-deprecated overloads supply DataBindingUtil's default component.
 */
package app.creator.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.creator.impl.CreatorRes;
import com.pelneren.moss.business.creator.impl.detect.ui.BrariTorFragment;
import com.pelneren.moss.business.creator.impl.detect.view.BrariTorLayout;

public abstract class DetectLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout actionRow;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final ImageView iconImage;

    @Bindable
    public BrariTorFragment detectViewModel;

    @NonNull
    public final BrariTorLayout detectLayout;
    @NonNull
    public final TextView titleText;

    /**
     * Arguments come in bindings order rather than field order. DetectResultBinding passes slots
     * 7, 9, 5, 10, 2, 4 and 8 for these seven parameters, so the two lists must stay in step.
     */
    public DetectLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, ImageView iconImage, FrameLayout contentFrame, BrariTorLayout detectLayout, LinearLayout actionRow, TextView captionText, ConstraintLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionRow = actionRow;
        this.captionText = captionText;
        this.contentLayout = contentLayout;
        this.contentFrame = contentFrame;
        this.iconImage = iconImage;
        this.detectLayout = detectLayout;
        this.titleText = titleText;
    }

    /**
     * Implementations store the fragment, mark it dirty and request a rebind; null is accepted.
     */
    public abstract void setDetectViewModel(@Nullable BrariTorFragment brariTorFragment);


    @Deprecated
    @NonNull
    public static DetectLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A binding of another type for this layout makes the cast throw ClassCastException.
        return (DetectLayoutBinding) ViewDataBinding.inflateInternal(inflater, CreatorRes.LayoutId.detect_layout, root, attachToRoot, component);
    }

    @Deprecated
    public static DetectLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (DetectLayoutBinding) ViewDataBinding.bind(component, view, CreatorRes.LayoutId.detect_layout);
    }

    public static DetectLayoutBinding bind(@NonNull View view) {
        // Binds an already inflated view instead of inflating; the view must come from
        // detect_layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DetectLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DetectLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean booleanValue) {
        return inflate(layoutInflater, viewGroup, booleanValue, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DetectLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Inflates detached, with a null parent and attachToRoot false.
        return (DetectLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, CreatorRes.LayoutId.detect_layout, null, false, component);
    }


    @Nullable
    public BrariTorFragment getDetectViewModel() {
        return this.detectViewModel;
    }
}
