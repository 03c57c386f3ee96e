package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.wallet.impl.WalletResources;
import com.pelneren.moss.business.wallet.impl.ui.offer.SpecialOfferFragment;

/**
 * Binding for one price option, bound to a SubItem and the fragment that records the selection.
 */
public abstract class OfferPriceBinding extends ViewDataBinding {

    @Bindable
    public SpecialOfferFragment.SpecialOfferViewModel.SubItem mOfferItem;

    /**
     * Typed as the fragment; a click passes the bound SubItem to its selectItem.
     */
    @Bindable
    public SpecialOfferFragment mOfferViewModel;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView noteText;


    /**
     * The four text views must stay in the order the subclass reads them from bindings.
     */
    public OfferPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, TextView subtitleText, TextView priceText, TextView noteText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.noteText = noteText;
    }


    @Nullable
    public SpecialOfferFragment.SpecialOfferViewModel.SubItem getOfferItem() {
        return mOfferItem;
    }

    @Nullable
    public SpecialOfferFragment getOfferViewModel() {
        return mOfferViewModel;
    }

    public abstract void setOfferItem(@Nullable SpecialOfferFragment.SpecialOfferViewModel.SubItem offerItem);

    public abstract void setOfferViewModel(@Nullable SpecialOfferFragment offerViewModel);

    /**
     * Initialize view binding object by the layout view.
     *
     * @param view The root view of the layout.
     *
     * @return a view binding object
     */
    public static OfferPriceBinding bind(@NonNull View view) {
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
    public static OfferPriceBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // The cast holds only for views inflated from the offerPrice layout.
        return (OfferPriceBinding) bind(_bindingComponent, view,
                WalletResources.Layout.offerPrice);
    }

    /**
     * Initialize view binding object by the layout inflater.
     *
     * @param inflater The layout inflater.
     *
     * @return a view binding object
     */
    @NonNull
    public static OfferPriceBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static OfferPriceBinding inflate(@NonNull final LayoutInflater inflater,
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
    public static OfferPriceBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent,
            @Nullable final Object bindingComponent) {
        // When attachToParent is true the root is added to parent during inflation.
        return (OfferPriceBinding)inflateInternal(inflater,
                WalletResources.Layout.offerPrice, parent, attachToParent,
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
    public static OfferPriceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object _bindingComponent) {
        // Inflates without a parent, so the root's layout params are not applied.
        return (OfferPriceBinding) inflateInternal(inflater,
                WalletResources.Layout.offerPrice, null, false, _bindingComponent);
    }


}
