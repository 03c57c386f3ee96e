/*
 * Abstract binding for the creator_create_video_fragment layout, exposing an included panel
 * binding, a FrameLayout and a NestedScrollView. Unlike the other bases shown, it declares no
 * model variable. Every static bind and inflate overload ends in ViewDataBinding.bind or
 * inflateInternal with that layout id and casts the result. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package app.creator.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import com.pelneren.moss.business.creator.impl.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ScrollPanelBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ListItemBindingBase innerPanel;
    @NonNull
    public final android.widget.FrameLayout frameContainer;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;

    /**
     * Parameter names do not match the fields: inlist is innerPanel, innerlayout is frameContainer
     * and innerscroll is scrollView.
     */
    public ScrollPanelBinding(Object component, View root, int index,
                ListItemBindingBase inlist,
                android.widget.FrameLayout innerlayout,
                androidx.core.widget.NestedScrollView innerscroll
                ) {
        super(component, root, index);
        this.innerPanel = inlist;
        this.frameContainer = innerlayout;
        this.scrollView = innerscroll;
    }

    public static ScrollPanelBinding bind(@NonNull View view) {
        // Uses DataBindingUtil.getDefaultComponent() as the binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ScrollPanelBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects the root view of creator_create_video_fragment, and the result is cast without a
        // check.
        return (ScrollPanelBinding) ViewDataBinding.bind(component, view, R.layout.creator_create_video_fragment);
    }

    @NonNull
    public static ScrollPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScrollPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ScrollPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters.
        return (ScrollPanelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.creator_create_video_fragment, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ScrollPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ScrollPanelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.creator_create_video_fragment, null, false, component);
    }

}
