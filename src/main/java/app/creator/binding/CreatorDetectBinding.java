package app.creator.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.creator.impl.CreatorRes;
import com.pelneren.moss.business.creator.impl.detect.ui.BrariTorFragment;

/**
 * Base binding for creator_detect with a BrariTorFragment as view model.
 */
public abstract class CreatorDetectBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final LinearLayout rightLayout;
    /**
     * Subclasses read it when they refresh.
     */
    @Bindable
    public BrariTorFragment mViewModel;

    /**
     * leftLayout and rightLayout come from the subclass mapping.
     */
    public CreatorDetectBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout leftLayout, LinearLayout rightLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }

    /**
     * Implementations store the value and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable BrariTorFragment viewModel);

    @Nullable
    public BrariTorFragment getViewModel() {
        return mViewModel;
    }

    /** Binds an already inflated {@code view} using the default DataBindingComponent. */
    public static CreatorDetectBinding inflate(@NonNull View view) {
        // Uses DataBindingUtil's default component.
        return inflate(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated {@code view} using the given DataBindingComponent.
     */
    @Deprecated
    public static CreatorDetectBinding inflate(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast needs creator_detect to map to a CreatorDetectBinding subclass.
        return (CreatorDetectBinding) ViewDataBinding.bind(bindingComponent, view, CreatorRes.layout.creator_detect);
    }

    /** Inflates a view hierarchy by using {@code layoutInflater}. */
    @NonNull
    public static CreatorDetectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates a view hierarchy by using the given {@link LayoutInflater}
     * and optionally attaches it to the provided {@link ViewGroup}.
     */
    @NonNull
    public static CreatorDetectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates a view hierarchy by using the given {@link LayoutInflater},
     * and the given DataBindingComponent and optionally attaches it to the provided {@link ViewGroup}.
     * */
    @NonNull
    @Deprecated
    public static CreatorDetectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (CreatorDetectBinding) ViewDataBinding.inflateInternal(inflater, CreatorRes.layout.creator_detect,
                root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates a view hierarchy by using the given {@link LayoutInflater} and the given
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static CreatorDetectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // With a null root the view stays unattached.
        return (CreatorDetectBinding) ViewDataBinding.inflateInternal(inflater, CreatorRes.layout.creator_detect, null, false, bindingComponent);
    }
}
