/*
 * Declares the views the face-detect-fail dialog layout exposes: an icon, a title, a subtitle and
 * a LinearLayout, together with its bindable model. Every static bind or inflate call is routed
 * through ViewDataBinding with creator_face_detect_fail_dialog as the layout id, and the result is
 * cast to this abstract type. The concrete subclass supplies setModel and the actual view updates.
 * Overloads without a component argument delegate to those that take one, passing
 * DataBindingUtil.getDefaultComponent(), so the deprecated overloads do the actual work.
 */
package app.creator.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import app.ui.facedetect.FaceDetectFailDialog;
import com.pelneren.moss.business.creator.impl.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for creator_face_detect_fail_dialog, with a FaceDetectFailDialog model.
 */
public abstract class CreatorFaceDetectFailDialogBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setModel, which also flags the detail text for rebinding.
     */
    @Bindable
    public FaceDetectFailDialog model;
    // views
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView subtitleView;

    /**
     * Parameter names differ from the fields: iconview becomes icon, title becomes titleView,
     * rootlayout2 becomes rootLayout and subtitle becomes subtitleView.
     */
    public CreatorFaceDetectFailDialogBinding(Object component, View root, int index,
                android.widget.ImageView iconview,
                android.widget.TextView title,
                android.widget.LinearLayout rootlayout2,
                android.widget.TextView subtitle
                ) {
        super(component, root, index);
        this.icon = iconview;
        this.titleView = title;
        this.rootLayout = rootlayout2;
        this.subtitleView = subtitle;
    }

    public static CreatorFaceDetectFailDialogBinding bind(@NonNull View view) {
        // Uses DataBindingUtil.getDefaultComponent() as the binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CreatorFaceDetectFailDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from creator_face_detect_fail_dialog, or the cast fails.
        return (CreatorFaceDetectFailDialogBinding) ViewDataBinding.bind(component, view, R.layout.creator_face_detect_fail_dialog);
    }

    @NonNull
    public static CreatorFaceDetectFailDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CreatorFaceDetectFailDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CreatorFaceDetectFailDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters; the inflated tree is added to it only when attachToRoot
        // is true.
        return (CreatorFaceDetectFailDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.creator_face_detect_fail_dialog, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CreatorFaceDetectFailDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent, so the dialog's root keeps no container layout parameters.
        return (CreatorFaceDetectFailDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.creator_face_detect_fail_dialog, null, false, component);
    }

    @Nullable
    public FaceDetectFailDialog getModel() {
        return model;
    }

    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setModel(@Nullable FaceDetectFailDialog model);

}
