package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelneren.moss.business.wallet.impl.WalletResources;

/**
 * Binding for the offer list layout, exposing only the RecyclerView; it has no variables.
 */
public abstract class OfferListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView offerList;


    /**
     * No observed fields, so callers pass 0 for _localFieldCount.
     */
    public OfferListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView offerList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.offerList = offerList;
    }



    /**
     * Initialize view binding object by the layout view.
     *
     * @param view The root view of the layout.
     *
     * @return a view binding object
     */
    public static OfferListBinding bind(@NonNull View view) {
        // Uses the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Initialize view binding object by the layout view.
     *
     * @param view The root view of the layout.
     *
     * @return a view binding object
     */
    @Deprecated
    public static OfferListBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // The cast holds only for views inflated from the offerList layout.
        return (OfferListBinding) bind(_bindingComponent, view,
                WalletResources.Layout.offerList);
    }

    /**
     * Initialize view binding object by the layout inflater.
     *
     * @param inflater The layout inflater.
     *
     * @return a view binding object
     */
    @NonNull
    public static OfferListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Initialize view binding object by the layout inflater.
     *
     * @param inflater The layout inflater.
     *
     * @return a view binding object
     */
    @NonNull
    public static OfferListBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        return inflate(inflater, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Initialize view binding object by the layout inflater.
     *
     * @param inflater The layout inflater.
     *
     * @return a view binding object
     */
    @Deprecated
    @NonNull
    public static OfferListBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent,
            @Nullable final Object bindingComponent) {
        // When attachToParent is true the root is added to parent during inflation.
        return (OfferListBinding)inflateInternal(inflater,
                WalletResources.Layout.offerList, parent, attachToParent,
                bindingComponent);
    }

    /**
     * Initialize view binding object by the layout inflater.
     *
     * @param inflater The layout inflater.
     *
     * @return a view binding object
     */
    @Deprecated
    @NonNull
    public static OfferListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object _bindingComponent) {
        // Inflates without a parent, so the root's layout params are not applied.
        return (OfferListBinding) inflateInternal(inflater,
                WalletResources.Layout.offerList, null, false, _bindingComponent);
    }


}
