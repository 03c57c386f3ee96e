/*
 * Wraps the frame layout, a FrameLayout root with no child views looked up; inflate builds the
 * layout and hands it to bind, which only checks and casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelneren.moss.common.util.ThemeRes;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FrameBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FrameLayout root;

    public FrameBinding(@NonNull FrameLayout frameLayout) {
        this.root = frameLayout;
    }

    @NonNull
    public static FrameBinding bind(@NonNull View view) {
        // A null view is rejected here with a NullPointerException whose message is rootView,
        // before the cast is reached.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new FrameBinding((FrameLayout) view);
    }

    @NonNull
    public static FrameBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FrameBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added to the parent only when attachToParent is
        // true; parent must then be non-null.
        View inflate = layoutInflater.inflate(ThemeRes.layout.frame, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.root;
    }
}
