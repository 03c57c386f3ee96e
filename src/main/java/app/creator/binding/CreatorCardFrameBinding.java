package app.creator.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import asset.grid.AssetGridAdapter.AssetItem;
import com.pelneren.moss.business.creator.impl.CreatorRes;

/**
 * Base binding for creator_card_frame, holding an AssetItem.
 */
public abstract class CreatorCardFrameBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final CardView cardView;
    /**
     * Subclasses read it when they refresh.
     */
    @Bindable
    public AssetItem mViewModel;

    /**
     * frameLayout and cardView come from the subclass mapping.
     */
    public CreatorCardFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout frameLayout, CardView cardView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.cardView = cardView;
    }

    /**
     * Implementations store the value and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable AssetItem viewModel);

    @Nullable
    public AssetItem getViewModel() {
        return mViewModel;
    }

    /** Binds an already inflated {@code view} using the default DataBindingComponent. */
    public static CreatorCardFrameBinding inflate(@NonNull View view) {
        // Uses DataBindingUtil's default component.
        return inflate(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated {@code view} using the given DataBindingComponent.
     */
    @Deprecated
    public static CreatorCardFrameBinding inflate(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast needs creator_card_frame to map to a CreatorCardFrameBinding subclass.
        return (CreatorCardFrameBinding) ViewDataBinding.bind(bindingComponent, view, CreatorRes.layout.creator_card_frame);
    }

    /** Inflates a view hierarchy by using {@code layoutInflater}. */
    @NonNull
    public static CreatorCardFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates a view hierarchy by using the given {@link LayoutInflater}
     * and optionally attaches it to the provided {@link ViewGroup}.
     */
    @NonNull
    public static CreatorCardFrameBinding inflate(@NonNull LayoutInflater inflater,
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
    public static CreatorCardFrameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (CreatorCardFrameBinding) ViewDataBinding.inflateInternal(inflater, CreatorRes.layout.creator_card_frame,
                root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates a view hierarchy by using the given {@link LayoutInflater} and the given
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static CreatorCardFrameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // With a null root the view stays unattached.
        return (CreatorCardFrameBinding) ViewDataBinding.inflateInternal(inflater, CreatorRes.layout.creator_card_frame, null, false, bindingComponent);
    }
}
