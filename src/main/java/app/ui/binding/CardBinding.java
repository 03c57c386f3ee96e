/*
 * Wraps the card layout's root and its icon and label children in one object, so callers reach
 * them without repeated lookups. Both inflate overloads inflate the layout and pass the result to
 * bind, which is the single place where the children are found and checked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.common.util.ThemeRes;

import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CardBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;

    public CardBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.root = constraintLayout;
        this.icon = imageView;
        this.label = textView;
    }

    @NonNull
    public static CardBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so that, when one fails, the exception below names
        // the id that was missing: icon if both are absent, label if only it is.
        int id = ThemeRes.id.icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = ThemeRes.id.label;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                // The root cast throws ClassCastException if the view is not a ConstraintLayout.
                return new CardBinding((ConstraintLayout) view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so the parent only supplies layout params; it is added
        // below on request, and parent must then be non-null.
        View inflate = layoutInflater.inflate(ThemeRes.layout.card, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
