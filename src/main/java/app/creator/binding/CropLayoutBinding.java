/*
 * Wraps the views of the crop layout in typed fields. bind looks up each required child by
 * resource id and fails fast if any is absent, and inflate creates the layout and then runs bind
 * on it. The view passed to bind must itself be a FrameLayout, and getRoot hands that same view
 * back.
 */
package app.creator.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yalantis.ucrop.view.UCropView;

import com.pelneren.moss.business.creator.impl.CreatorRes;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CropLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout bottomFrame;
    @NonNull
    public final UCropView cropView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final FrameLayout overlayFrame;
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final FrameLayout topFrame;

    public CropLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout topFrame, @NonNull FrameLayout bottomFrame, @NonNull ImageView imageView, @NonNull UCropView cropView, @NonNull FrameLayout overlayFrame) {
        this.rootView = rootView;
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
        this.imageView = imageView;
        this.cropView = cropView;
        this.overlayFrame = overlayFrame;
    }

    /**
     * Checks the children in a fixed order (top frame, image, crop view, overlay) and stops at the
     * first one missing. id always holds the id last tried, so the exception names that view: a
     * layout without the crop view fails with the crop view's resource name even though the top
     * frame and image were found. The cast of view to FrameLayout throws ClassCastException if the
     * root has another type.
     */
    @NonNull
    public static CropLayoutBinding bind(@NonNull View view) {
        int id = CreatorRes.ViewId.top_frame;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            FrameLayout rootLayout = (FrameLayout) view;
            id = CreatorRes.ViewId.image_view;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = CreatorRes.ViewId.crop_view;
                UCropView uCropView = (UCropView) ViewBindings.findChildViewById(view, id);
                if (uCropView != null) {
                    id = CreatorRes.ViewId.overlay_frame;
                    FrameLayout overlayLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                    if (overlayLayout != null) {
                        return new CropLayoutBinding(rootLayout, frameLayout, rootLayout, imageView, uCropView, overlayLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CropLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CropLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout is always inflated with attachToRoot false and added by hand afterwards, so
        // bind receives the inflated root rather than the parent. viewGroup must be non-null
        // whenever attachToParent is true, because addView is called on it.
        View inflate = layoutInflater.inflate(CreatorRes.LayoutId.crop_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
