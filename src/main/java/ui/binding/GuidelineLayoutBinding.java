/*
 * Binds the guideline_layout resource: bind looks up an image and five guidelines under a
 * ConstraintLayout root and wraps them, and the inflate overloads produce that root and pass it to
 * bind. A lookup that finds nothing stops bind with a NullPointerException naming the missing
 * resource id, rather than returning a partly filled binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GuidelineLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final Guideline topGuideline;

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final Guideline bottomGuideline;

    @NonNull
    public final Guideline centerGuideline;

    /**
     * guideline6 is stored as centerGuideline; bind passes the view it found under
     * guideline_center.
     */
    public GuidelineLayoutBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView imageView, @NonNull Guideline topGuideline, @NonNull Guideline startGuideline, @NonNull Guideline endGuideline, @NonNull Guideline bottomGuideline, @NonNull Guideline guideline6) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.topGuideline = topGuideline;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.bottomGuideline = bottomGuideline;
        this.centerGuideline = guideline6;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static GuidelineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as a null parent and false: the root is built with no parent and left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuidelineLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the layout's own root is
        // returned rather than the parent, while a given parent still supplies layout params; the
        // view is added by hand after, and bind sees the same root either way.
        View root = inflater.inflate(com.pelneren.moss.business.user.impl.R.layout.guideline_layout, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent; with null this call throws
            // NullPointerException.
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static GuidelineLayoutBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so a break out of missingId reports exactly
        // which view was absent.
        int id;
        missingId: {
            id = com.pelneren.moss.business.user.impl.R.id.guide_image;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = com.pelneren.moss.business.user.impl.R.id.guideline_top;
            Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
            if (topGuideline == null) {
                break missingId;
            }

            id = com.pelneren.moss.business.user.impl.R.id.guideline_start;
            Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
            if (startGuideline == null) {
                break missingId;
            }

            id = com.pelneren.moss.business.user.impl.R.id.guideline_end;
            Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
            if (endGuideline == null) {
                break missingId;
            }

            id = com.pelneren.moss.business.user.impl.R.id.guideline_bottom;
            Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
            if (bottomGuideline == null) {
                break missingId;
            }

            id = com.pelneren.moss.business.user.impl.R.id.guideline_center;
            Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
            if (guideline6 == null) {
                break missingId;
            }

            // The cast assumes guideline_layout's root is a ConstraintLayout; any other root fails
            // with ClassCastException.
            return new GuidelineLayoutBinding((ConstraintLayout) rootView, imageView, topGuideline, startGuideline, endGuideline, bottomGuideline, guideline6);
        }
        // Reached only by a break; getResourceName turns the failed id into its resource name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
