/*
 * Binds the profile_card resource: bind finds an image, a frame and a title text under a
 * ConstraintLayout root and wraps them, while the inflate overloads create that root and then call
 * bind. It follows the same lookup and failure pattern as GuidelineLayoutBinding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final TextView titleText;

    public ProfileCardBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView imageView, @NonNull FrameLayout frameLayout, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.frameLayout = frameLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no container layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only shapes layout params here; attaching happens afterwards, so the
        // returned root is the card itself.
        View root = inflater.inflate(com.pelneren.moss.business.user.impl.R.layout.profile_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ProfileCardBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so the throw below names whichever id was being sought when
        // a view came back null.
        int id;
        missingId: {
            id = com.pelneren.moss.business.user.impl.R.id.card_image;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = com.pelneren.moss.business.user.impl.R.id.card_frame;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = com.pelneren.moss.business.user.impl.R.id.card_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all three views were found; the cast requires a ConstraintLayout
            // root.
            return new ProfileCardBinding((ConstraintLayout) rootView, imageView, frameLayout, titleText);
        }
        // Any null lookup ends here: if card_image is found but card_frame is not, id still holds
        // card_frame and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
