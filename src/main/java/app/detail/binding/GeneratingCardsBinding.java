/*
 * Declares the binding for the detail_item_create_status_fragment layout, which wraps two included
 * layouts exposed as child bindings, plus two bindable slots: a TipData state and a TipViewModel.
 * The static inflate and bind overloads resolve to that one layout id and supply DataBindingUtil's
 * default component when none is given. The concrete subclass pushes the two slots into the child
 * bindings and chooses which child root is visible.
 */
package app.detail.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import android.view.View;

public abstract class GeneratingCardsBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Child binding of one included layout; its root visibility and its item state are driven by
     * the parent binding.
     */
    @NonNull
    public final app.detail.binding.DetailPanelBinding cardStateView;
    /**
     * Child binding of the other included layout; it receives the same TipData as cardStateView,
     * and its root is shown when that one is hidden.
     */
    @NonNull
    public final app.detail.binding.DetailTipBinding cardDataView;
    @Bindable
    public app.detail.TipViewModel.TipData mCardState;
    /**
     * Despite its name, this holds the TipViewModel, while mCardState holds the TipData.
     */
    @Bindable
    public app.detail.TipViewModel mCardData;

    public GeneratingCardsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , app.detail.binding.DetailPanelBinding cardStateView
        , app.detail.binding.DetailTipBinding cardDataView
    ) {
        // Child bindings arrive already built from the mapped slots, so this constructor only
        // stores them.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardStateView = cardStateView;
        this.cardDataView = cardDataView;
    }
    public abstract void setCardState(@Nullable app.detail.TipViewModel.TipData CardState);
    public abstract void setCardData(@Nullable app.detail.TipViewModel CardData);
    @Nullable
    public app.detail.TipViewModel.TipData getCardState() {
        return mCardState;
    }
    @Nullable
    public app.detail.TipViewModel getCardData() {
        return mCardData;
    }
    @NonNull
    public static GeneratingCardsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in the default component; root supplies layout parameters and, when attachToRoot
        // is true, becomes the parent.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GeneratingCardsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Throws ClassCastException if the layout id maps to a binding class other than
        // GeneratingCardsBinding.
        return ((GeneratingCardsBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.pelneren.moss.business.detail.impl.R.layout.detail_item_create_status_fragment, root, attachToRoot, component));
    }

    @NonNull
    public static GeneratingCardsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GeneratingCardsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // to a container.
        return ((GeneratingCardsBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.pelneren.moss.business.detail.impl.R.layout.detail_item_create_status_fragment, null, false, component));
    }

    @Deprecated
    public static GeneratingCardsBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout instead of inflating a new one.
        return ((GeneratingCardsBinding)bind(component, view, com.pelneren.moss.business.detail.impl.R.layout.detail_item_create_status_fragment));
    }

    public static GeneratingCardsBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

}
