package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.flyco.tablayout.widget.MsgView;
import com.pelneren.moss.common.uikit.R;

import androidx.viewbinding.ViewBinding;
import ui.binding2.ViewBindings;

/**
 * @Description: Represents simple layout of a tab item.
 */
public final class TabItemSimpleBinding implements ViewBinding {

    /**
     * Root view.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Linear layout container of the tab.
     */
    @NonNull
    public final LinearLayout container;

    /**
     * MsgView object.
     */
    @NonNull
    public final MsgView msgView;

    /**
     * Title view of the tab.
     */
    @NonNull
    public final TextView titleView;

    /**
     * Inflate TabItemSimpleBinding.
     *
     * @param inflater The LayoutInflater used to inflate the TabItemSimpleBinding.
     * @return The TabItemSimpleBinding object.
     */
    @NonNull
    public static TabItemSimpleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate TabItemSimpleBinding.
     *
     * @param inflater The LayoutInflater used to inflate the TabItemSimpleBinding.
     * @param parent The parent view group the content should be attached to.
     * @param attachToParent Whether the content should be attached to the root.
     * @return The TabItemSimpleBinding object.
     */
    @NonNull
    public static TabItemSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false, then adds the view by hand, so parent layout params
        // are used without double attachment.
        View root = inflater.inflate(R.layout.tab_item_simple, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind TabItemSimpleBinding.
     *
     * @param rootView The view to set to the TabItemSimpleBinding.
     * @return The TabItemSimpleBinding object.
     */
    @NonNull
    public static TabItemSimpleBinding bind(@NonNull View rootView) {
        int id;
        // Unlike the other tab layouts this one has no icon, so only three views are required.
        missingId: {
            id = R.id.tab_container;
            LinearLayout container = ((LinearLayout) ViewBindings.findChild(rootView, id));
            if (container == null) {
                break missingId;
            }

            id = R.id.tab_msg;
            MsgView msgView = ((MsgView) ViewBindings.findChild(rootView, id));
            if (msgView == null) {
                break missingId;
            }

            id = R.id.tab_title;
            TextView titleView = ((TextView) ViewBindings.findChild(rootView, id));
            if (titleView == null) {
                break missingId;
            }

            // Casting rootView fails with ClassCastException unless the layout root is a
            // RelativeLayout.
            return new TabItemSimpleBinding((RelativeLayout) rootView, container,
                    msgView, titleView);
        }
        // Reached only when one of the required views is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    public TabItemSimpleBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout container,
            @NonNull MsgView msgView,
            @NonNull TextView titleView) {
        this.rootView = rootView;
        this.container = container;
        this.msgView = msgView;
        this.titleView = titleView;
    }
}
