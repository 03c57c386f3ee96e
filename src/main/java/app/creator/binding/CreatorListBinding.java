package app.creator.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.image.select.SelectImageFragment;
import com.pelneren.moss.business.creator.impl.CreatorRes;
import com.pelneren.moss.common.ui.max.MaxHeightLinearLayout;

/**
 * Base binding for the creator_list layout with a SelectImageFragment as view model.
 */
public abstract class CreatorListBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final FrameLayout imageFrame;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final MaxHeightLinearLayout maxHeightLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final FrameLayout bottomFrame;
    @NonNull
    public final LinearLayout actionLayout;
    /**
     * Subclasses read this on clicks and when they refresh.
     */
    @Bindable
    public SelectImageFragment mViewModel;

    /**
     * The views are given in the order headers, frames, divider, text, list, root, title, bottom,
     * actions. Subclasses must keep it.
     */
    public CreatorListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout headerLayout, LinearLayout footerLayout, FrameLayout imageFrame,
            View divider, TextView emptyText, RecyclerView recyclerView,
            MaxHeightLinearLayout maxHeightLayout, TextView titleText, FrameLayout bottomFrame,
            LinearLayout actionLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.imageFrame = imageFrame;
        this.divider = divider;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.maxHeightLayout = maxHeightLayout;
        this.titleText = titleText;
        this.bottomFrame = bottomFrame;
        this.actionLayout = actionLayout;
    }

    /**
     * Implementations store the value in mViewModel and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable SelectImageFragment viewModel);

    @Nullable
    public SelectImageFragment getViewModel() {
        return mViewModel;
    }

    /** Binds an already inflated {@code view} using the default DataBindingComponent. */
    public static CreatorListBinding bind(@NonNull View view) {
        // Uses DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated {@code view} using the given DataBindingComponent.
     */
    @Deprecated
    public static CreatorListBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast needs creator_list to map to a CreatorListBinding subclass.
        return (CreatorListBinding) ViewDataBinding.bind(bindingComponent, view, CreatorRes.layout.creator_list);
    }

    /** Inflates a view hierarchy by using {@code layoutInflater}. */
    @NonNull
    public static CreatorListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates a view hierarchy by using the given {@link LayoutInflater}
     * and optionally attaches it to the provided {@link ViewGroup}.
     */
    @NonNull
    public static CreatorListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the overload that takes a component, using the default one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates a view hierarchy by using the given {@link LayoutInflater},
     * and the given DataBindingComponent and optionally attaches it to the provided {@link ViewGroup}.
     * */
    @NonNull
    @Deprecated
    public static CreatorListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (CreatorListBinding) ViewDataBinding.inflateInternal(inflater, CreatorRes.layout.creator_list,
                root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates a view hierarchy by using the given {@link LayoutInflater} and the given
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static CreatorListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // With a null root the view stays unattached.
        return (CreatorListBinding) ViewDataBinding.inflateInternal(inflater, CreatorRes.layout.creator_list, null, false, bindingComponent);
    }
}
