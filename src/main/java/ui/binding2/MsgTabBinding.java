package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.flyco.tablayout.widget.MsgView;
import com.pelneren.moss.common.uikit.R;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

/**
 * @Description: Represents layout of a tab item with msgView.
 */
public abstract class MsgTabBinding extends ViewDataBinding {

    /**
     * Msg view of tab.
     */
    @NonNull
    public final MsgView msgView;

    /**
     * Title view of tab.
     */
    @NonNull
    public final TextView titleView;

    /**
     * Subtitle view of tab.
     */
    @NonNull
    public final TextView subtitleView;

    /**
     * Inflate MsgTabBinding.
     *
     * @param inflater The LayoutInflater used to inflate the MsgTabBinding.
     * @return The MsgTabBinding object.
     */
    @NonNull
    public static MsgTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component so callers need not pass one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate MsgTabBinding.
     *
     * @param inflater The LayoutInflater used to inflate the MsgTabBinding.
     * @param parent The parent view group the content should be attached to.
     * @param attachToParent Whether the content should be attached to the root.
     * @return The MsgTabBinding object.
     */
    @NonNull
    public static MsgTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Whether the inflated root is attached to parent is decided by attachToParent.
        return inflate(inflater, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated inflate MsgTabBinding.
     *
     * @param inflater The LayoutInflater used to inflate the MsgTabBinding.
     * @param bindingComponent The bindingComponent object.
     * @return The MsgTabBinding object.
     */
    @Deprecated
    @NonNull
    public static MsgTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so layout params from a container are not applied.
        return (MsgTabBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.msg_tab, null, false, bindingComponent);
    }

    /**
     * Deprecated inflate MsgTabBinding.
     *
     * @param inflater The LayoutInflater used to inflate the MsgTabBinding.
     * @param parent The parent view group the content should be attached to.
     * @param attachToParent Whether the content should be attached to the root.
     * @param bindingComponent The bindingComponent object.
     * @return The MsgTabBinding object.
     */
    @Deprecated
    @NonNull
    public static MsgTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (MsgTabBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.msg_tab, parent, attachToParent, bindingComponent);
    }

    /**
     * Bind MsgTabBinding.
     *
     * @param view The view to set to MsgTabBinding.
     * @return The MsgTabBinding object.
     */
    public static MsgTabBinding bind(@NonNull View view) {
        // Fails inside bindTo if the view was not inflated from R.layout.msg_tab.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated bind MsgTabBinding.
     *
     * @param view The view to set to MsgTabBinding.
     * @param bindingComponent The bindingComponent object.
     * @return The MsgTabBinding object.
     */
    @Deprecated
    public static MsgTabBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (MsgTabBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.msg_tab);
    }

    /**
     * The views arrive already resolved from the layout and are stored as final, so they never
     * change after construction.
     */
    public MsgTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MsgView msgView
        , TextView titleView
        , TextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.msgView = msgView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
