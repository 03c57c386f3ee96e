package app.creator.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import annotation.NonNull;
import annotation.Nullable;
import app.motion.CardItemBinder.CardItemState;
import databinding.Bindable;
import databinding.ViewDataBinding;

/**
 * Layout binding base for a card item: holds the views with ids and the bound CardItemState; the
 * subclass does the actual binding.
 */
public abstract class CardItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final CardView secondaryCard;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected CardItemState mItemViewModel;

  /**
   * Argument order differs from field order; the subclass passes views by bindings-array index, so
   * the two must stay in step. dividerBottom is accepted but not kept in a field.
   */
  protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, TextView titleText, ImageView iconImage, ImageView badgeImage,
      ConstraintLayout contentLayout, ConstraintLayout footerLayout, CardView secondaryCard,
      TextView captionText, ImageView leftIcon, ImageView rightIcon, View dividerTop,
      View dividerBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.badgeImage = badgeImage;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.secondaryCard = secondaryCard;
    this.captionText = captionText;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.dividerTop = dividerTop;
  }

  @Nullable
  public CardItemState getItemViewModel() {
    return mItemViewModel;
  }

  /**
   * Implementations store the state, mark it dirty and schedule a rebind; null is allowed.
   */
  public abstract void setItemViewModel(@Nullable CardItemState itemViewModel);
}
