package app.creator.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.motion.MotionFreeBinder.CardItemState;

import com.pelneren.moss.business.creator.impl.CreatorRes;

/**
 * Base for the card_item binding; it holds the card's views and a bindable CardItemState.
 * Layout binding base for a card item: holds the views with ids and the bound CardItemState; the
 * subclass does the actual binding.
 */
public abstract class CardItemBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final CardView secondaryCard;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final ConstraintLayout footerLayout;

    /**
     * Bindable so the generated setter can notify observers of the item state.
     */
    @Bindable
    protected CardItemState mItemViewModel;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;
    /**
     * View arguments arrive in layout order, which differs from field declaration order;
     * subclasses must match this parameter order.
     * Argument order differs from field order; the subclass passes views by bindings-array index, so
     * the two must stay in step.
     */
  protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, TextView titleText, ImageView iconImage, ImageView badgeImage,
      ConstraintLayout contentLayout, ConstraintLayout footerLayout, CardView secondaryCard,
      TextView captionText, ImageView leftIcon, ImageView rightIcon, View dividerTop,
      View dividerBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.captionText = captionText;
        this.secondaryCard = secondaryCard;
        this.badgeImage = badgeImage;
        this.contentLayout = contentLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.footerLayout = footerLayout;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.iconImage = iconImage;
        this.titleText = titleText;

    }

    /**
     * Implementations store the state, mark it dirty and request a rebind.
     * Implementations store the state, mark it dirty and schedule a rebind; null is allowed.
     */
  public abstract void setItemViewModel(@Nullable CardItemState itemViewModel);


    @Deprecated
    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only when card_item is generated with this binding type.
        return (CardItemBinding) ViewDataBinding.inflateInternal(inflater, CreatorRes.LayoutId.card_item, root, attachToRoot, component);
    }

    @Deprecated
    public static CardItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (CardItemBinding) ViewDataBinding.bind(component, view, CreatorRes.LayoutId.card_item);
    }

    /**
     * Uses the default binding component from DataBindingUtil.
     */
    public static CardItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean booleanValue) {
        return inflate(layoutInflater, viewGroup, booleanValue, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Never attaches to a parent: the root is null and attachToRoot is false.
        return (CardItemBinding) ViewDataBinding.inflateInternal(layoutInflater, CreatorRes.LayoutId.card_item, null, false, component);
    }


    @Nullable
    public CardItemState getItemViewModel() {
    return mItemViewModel;
    }
}
