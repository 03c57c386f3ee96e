/*
 * Wraps the item_text layout, a LinearLayout root with a title text view. inflate builds the
 * layout unattached and hands it to bind, which finds the title child and fails if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelneren.moss.common.util.ThemeRes;

import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ItemTextBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView titleText;

    public ItemTextBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.root = linearLayout;
        this.titleText = textView;
    }

    @NonNull
    public static ItemTextBinding bind(@NonNull View view) {
        // The lookup searches the root's children by id. A missing title raises
        // NullPointerException naming the resource, and a root that is not a LinearLayout raises
        // ClassCastException.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, ThemeRes.id.title_text);
        if (textView != null) {
            return new ItemTextBinding((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ThemeRes.id.title_text)));
    }

    @NonNull
    public static ItemTextBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemTextBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params during inflation; it must be non-null when
        // attachToParent is true, since the view is then added to it.
        View inflate = layoutInflater.inflate(ThemeRes.layout.item_text, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }
}
