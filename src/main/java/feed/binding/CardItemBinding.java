/*
 * Binds a card layout to a BeanItem for its contents and a BeanViewHolder for its clicks. Setters
 * and the title LiveData observer set bits in dirtyFlags; executeBindings copies and clears those
 * bits, then refreshes only the views whose inputs changed. The description drives the icon image
 * and the visibility of the icon and the frame, countLabel fills titleView, and titleState fills
 * subtitleView. The card and the thumb view carry click listeners that call into whichever
 * actionModel is current at click time. All access to dirtyFlags is synchronized on this.
 */
package feed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import app.bindings.BindingCallback;
import app.feed.BR;
import app.feed2.BeanAdapter;
import ui.listener.ClickListener;

public class CardItemBinding extends CardInfoBinding implements ClickListener.ClickHandler {

    @Nullable
    public static final IncludedLayouts sStaticIncludes = null;
    @Nullable
    public static final SparseIntArray sStaticViewsWithIds = null;

    @NonNull
    public final CardView cardView;
    @NonNull
    public final FrameLayout frameLayout;
    @Nullable
    public final BindingCallback callback2;
    @Nullable
    public final BindingCallback callback;
    /**
     * Bit 0x1 is a titleState change, 0x2 a new cardModel, 0x4 a new actionModel and 0x8 a full
     * invalidate; the masks in executeBindings combine them, e.g. 0xa is 0x2|0x8 and 0xb adds 0x1.
     */
    public long dirtyFlags;

    public CardItemBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The six mapped views are 0 the root CardView, 1 iconView, 2 frameLayout, 3 subtitleView,
        // 4 titleView and 5 thumbView, matching the casts in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sStaticIncludes, sStaticViewsWithIds));
    }

    public CardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots; slot 0 holds the titleState LiveData registered
        // in executeBindings.
        super(bindingComponent, root, 1, (ImageView) bindings[1], (TextView) bindings[4], (ImageView) bindings[5], (TextView) bindings[3]);
        this.dirtyFlags = -1L;
        this.iconView.setTag((String) null);
        this.titleView.setTag((String) null);
        this.thumbView.setTag((String) null);
        this.subtitleView.setTag((String) null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag((String) null);
        this.frameLayout = (FrameLayout) bindings[2];
        this.frameLayout.setTag((String) null);
        setRootTag(root);
        // Ids 1 and 2 match onItemClick: callback2 goes on the card and leads to onPrimaryClick,
        // while callback goes on the thumb view and leads to onSecondaryClick.
        this.callback2 = new ClickListener(this, 1);
        this.callback = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x8 is set, and every mask in executeBindings includes it, so the next pass
            // rebinds every view and attaches the listeners.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The action model is keyed by BR.model; any other id returns false and changes nothing.
        if (BR.cardModel == variableId) {
            this.setCardModel((BeanAdapter.BeanItem) variable);
        } else if (BR.model == variableId) {
            this.setActionModel((BeanAdapter.BeanViewHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCardModel(@Nullable BeanAdapter.BeanItem cardModel) {
        this.cardModel = cardModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.cardModel);
        super.requestRebind();
    }

    @Override
    public void setActionModel(@Nullable BeanAdapter.BeanViewHolder actionModel) {
        this.actionModel = actionModel;
        synchronized (this) {
            // No branch in executeBindings tests bit 0x4; onItemClick reads actionModel when a
            // click arrives, so no view needs a rebind.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCardModelTitleState((androidx.lifecycle.MutableLiveData<String>) object     , fieldId);
        }
        return false;
    }
    public final boolean onChangeCardModelTitleState(androidx.lifecycle.MutableLiveData<String> cardModelTitleState
    , int fieldId) {
        // Only a whole-object change (BR._all) marks the title dirty, and returning true makes the
        // base class schedule a rebind; a change reported under another field id returns false and
        // schedules nothing.
        if (fieldId == BR._all) {
        synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
            switch(sourceId) {
        case 1: {
                BeanAdapter.BeanViewHolder actionModel = this.actionModel;


                if (actionModel != null) {
                        actionModel.onPrimaryClick();
                }

            break;
        }
        case 2: {
                BeanAdapter.BeanViewHolder actionModel = this.actionModel;


                if (actionModel != null) {
                        actionModel.onSecondaryClick();
                }

            break;
        }
            }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are taken and cleared under the lock, so a change arriving mid-pass sets
            // new bits and is bound in the next pass rather than lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String cardModelTitleStateGetValue = null;
        java.lang.String cardModelDescription = null;
        androidx.lifecycle.LiveData cardModelTitleState = null;
        BeanAdapter.BeanItem cardModel = this.cardModel;
        int cardModelDescriptionJavaLangStringTextViewVISIBLETextViewGONE = 0;
        int cardModelDescriptionJavaLangStringTextViewINVISIBLETextViewVISIBLE = 0;
        boolean cardModelDescriptionJavaLangStringUtilsIsEmptyBoolean = false;
        java.lang.String cardModelCountLabel = null;

        // Example: a change to the LiveData alone leaves 0x1, which passes 0xb but not 0xa, so
        // only the titleState value is read and only subtitleView's text is reset; a new cardModel
        // (0x2) passes both masks.
        if ((dirtyFlags & 0xbL) != 0) {


            if ((dirtyFlags & 0xaL) != 0) {

                    // With a null cardModel the description stays null, which TextUtils.isEmpty
                    // treats as empty, so the empty-description visibilities are applied.
                    if (cardModel != null) {
                        // read cardModel.description
                        cardModelDescription = cardModel.getDescription();
                        // read cardModel.countLabel
                        cardModelCountLabel = cardModel.getCountLabel();
                    }


                    // read android.text.TextUtils.isEmpty(cardModel.description)
                    cardModelDescriptionJavaLangStringUtilsIsEmptyBoolean = android.text.TextUtils.isEmpty(cardModelDescription);
                if((dirtyFlags & 0xaL) != 0) {
                    if(cardModelDescriptionJavaLangStringUtilsIsEmptyBoolean) {
                            dirtyFlags |= 0xa0L;
                    }
                    else {
                            dirtyFlags |= 0x50L;
                    }
                }


                    // read android.text.TextUtils.isEmpty(cardModel.description) ? View.VISIBLE : View.GONE
                    cardModelDescriptionJavaLangStringTextViewVISIBLETextViewGONE = cardModelDescriptionJavaLangStringUtilsIsEmptyBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
                    // read android.text.TextUtils.isEmpty(cardModel.description) ? View.INVISIBLE : View.VISIBLE
                    cardModelDescriptionJavaLangStringTextViewINVISIBLETextViewVISIBLE = cardModelDescriptionJavaLangStringUtilsIsEmptyBoolean ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0xbL) != 0) {

                if (cardModel != null) {
                    // read cardModel.titleState
                    cardModelTitleState = cardModel.getTitleState();
                }
                // The observed LiveData in slot 0 is swapped for the current cardModel's
                // titleState, so updates from a previous card's title stop arriving; null removes
                // the observer.
                updateLiveDataRegistration(0, cardModelTitleState);


                if (cardModelTitleState != null) {
                    cardModelTitleStateGetValue = (java.lang.String) cardModelTitleState.getValue();
                }
            }
        }
        // An empty or null description makes iconView INVISIBLE and frameLayout VISIBLE; a
        // non-empty one makes iconView VISIBLE and frameLayout GONE. The same description is
        // passed to loadImage for iconView, along with the icon dimension read from resources.
        if ((dirtyFlags & 0xaL) != 0) {
            this.iconView.setVisibility(cardModelDescriptionJavaLangStringTextViewINVISIBLETextViewVISIBLE);
            app.bindings.ImageBindingKt.loadImage(this.iconView, cardModelDescription, null, null, false, false, true, false, null, 0, null, 0, this.iconView.getResources().getDimension(com.pelneren.moss.business.feed.impl.FeedIds.FeedDimens.ICON_DIMENSION), false, false, false, null, null, null, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, cardModelCountLabel);
            this.frameLayout.setVisibility(cardModelDescriptionJavaLangStringTextViewVISIBLETextViewGONE);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Text styles and click listeners depend on no variable, so they are applied only on a
            // full invalidate.
            app.ui.display.TextStyleKt.applyH6BodySmallMedium(this.titleView, true);
            app.bindings.ViewBindingAdapterKt.setBindingCallback(this.thumbView, callback);
            app.ui.display.TextStyleKt.applyH7BodyXSmallRegular(this.subtitleView, true);
            app.bindings.ViewBindingAdapterKt.setBindingCallback(this.cardView, callback2);
        }
        // Bit 0x1 alone reaches this branch, so a title update refreshes subtitleView without
        // touching the other views.
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, cardModelTitleStateGetValue);
        }
    }

}
