package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * @Description: Represents the other layout of a tab item.
 */
public final class TabItemVariantBinding implements ViewBinding {

    /**
     * Root view.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Icon image view of the tab.
     */
    @NonNull
    public final ImageView icon;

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
     * Inflate TabItemVariantBinding.
     *
     * @param inflater The LayoutInflater used to inflate the TabItemVariantBinding.
     * @return The TabItemVariantBinding object.
     */
    @NonNull
    public static TabItemVariantBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate TabItemVariantBinding.
     *
     * @param inflater The LayoutInflater used to inflate the TabItemVariantBinding.
     * @param parent The parent view group the content should be attached to.
     * @param attachToParent Whether the content should be attached to the root.
     * @return The TabItemVariantBinding object.
     */
    @NonNull
    public static TabItemVariantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false, then adds the view by hand, so parent layout params
        // are used without double attachment.
        View root = inflater.inflate(R.layout.tab_item_variant, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind TabItemVariantBinding.
     *
     * @param rootView The view to set to the TabItemVariantBinding.
     * @return The TabItemVariantBinding object.
     */
    @NonNull
    public static TabItemVariantBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its id first, so the error after the block names the first view that
        // was not found.
        missingId: {
            id = R.id.tab_icon;
            ImageView icon = ((ImageView) ViewBindings.findChild(rootView, id));
            if (icon == null) {
                break missingId;
            }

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
            return new TabItemVariantBinding((RelativeLayout) rootView, icon,
                    container, msgView, titleView);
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

    public TabItemVariantBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView icon,
            @NonNull LinearLayout container,
            @NonNull MsgView msgView,
            @NonNull TextView titleView) {
        this.rootView = rootView;
        this.icon = icon;
        this.container = container;
        this.msgView = msgView;
        this.titleView = titleView;
    }
}
