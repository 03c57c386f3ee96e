package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.wallet.impl.WalletResources;
import com.pelneren.moss.business.wallet.impl.ui.offer.SpecialOfferFragment;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binding for the offer detail layout, holding the offer item, the fragment that handles clicks,
 * and the views the layout gives ids to.
 */
public abstract class OfferDetailBinding extends ViewDataBinding {

    /**
     * Bound item; its LiveData fields drive the texts and the image.
     */
    @Bindable
    public SpecialOfferFragment.SpecialOfferViewModel mOfferItem;

    /**
     * Named as a view model but typed as the fragment; click handlers call closePage and
     * onSubscribeClick on it.
     */
    @Bindable
    public SpecialOfferFragment mOfferViewModel;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final LinearLayout actionRow;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;


    /**
     * The view arguments must come in the order the subclass reads them from the mapped bindings
     * array; a swap would put text into the wrong view.
     */
    public OfferDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView iconView, TextView nameText, TextView priceText, TextView subtitleText,
            TextView descriptionText, ConstraintLayout containerLayout, ImageView logoImage,
            TextView statusText, LinearLayout actionRow, ShimmerFrameLayout shimmerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.nameText = nameText;
        this.priceText = priceText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.containerLayout = containerLayout;
        this.logoImage = logoImage;
        this.statusText = statusText;
        this.actionRow = actionRow;
        this.shimmerLayout = shimmerLayout;
    }


    @Nullable
    public SpecialOfferFragment.SpecialOfferViewModel getOfferItem() {
        return mOfferItem;
    }

    @Nullable
    public SpecialOfferFragment getOfferViewModel() {
        return mOfferViewModel;
    }

    /**
     * Implementations must set the dirty bit and request a rebind, not only store the value.
     */
    public abstract void setOfferItem(@Nullable SpecialOfferFragment.SpecialOfferViewModel offerItem);

    public abstract void setOfferViewModel(@Nullable SpecialOfferFragment offerViewModel);

    /**
     * Initialize view binding object by the layout view.
     *
     * @param view The root view of the layout.
     *
     * @return a view binding object
     */
    public static OfferDetailBinding bind(@NonNull View view) {
        // Passes the default binding component, so bound adapters are resolved as for any other
        // layout.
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
    public static OfferDetailBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // The cast holds only if the view was inflated from the offerDetail layout; another layout
        // yields a different binding class.
        return (OfferDetailBinding) bind(_bindingComponent, view,
                WalletResources.Layout.offerDetail);
    }

    /**
     * Initialize view binding object by the layout inflater.
     *
     * @param inflater The layout inflater.
     *
     * @return a view binding object
     */
    @NonNull
    public static OfferDetailBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static OfferDetailBinding inflate(@NonNull final LayoutInflater inflater,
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
    public static OfferDetailBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent,
            @Nullable final Object bindingComponent) {
        // When attachToParent is true the root is added to parent during inflation.
        return (OfferDetailBinding)inflateInternal(inflater,
                WalletResources.Layout.offerDetail, parent, attachToParent,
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
    public static OfferDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object _bindingComponent) {
        // A null parent means layout params from the root tag are not applied.
        return (OfferDetailBinding) inflateInternal(inflater,
                WalletResources.Layout.offerDetail, null, false, _bindingComponent);
    }


}
