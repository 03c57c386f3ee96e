/*
 * Binds a GuideParams model onto nine tagged views: the six inherited icons, a container, an info
 * panel and a label. setViewModel or invalidateAll sets a dirty bit and schedules a rebind.
 * executeBindings takes and clears the bits under a lock, reads every value from the model (or
 * defaults when the model is null), and applies visibility, margins, padding, text and the image.
 * On a full invalidation it also attaches the click callbacks and an enlarged touch area. Clicks
 * come back through onItemClick with a source id, and that method runs the model's click listener.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.databinding.adapters.ViewBindingAdapter;

import app.bindings.BindingCallback;
import app.bindings.ImageBindingKt;
import app.bindings.ViewBindingAdapterKt;
import app.guide.Alignment;
import app.guide.GuideParams;
import app.util.BR;

import com.pelneren.moss.common.uikit.UiKitTextWeight;
import com.pelneren.moss.common.util.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.ui.click.ItemClickListener;

public class ImageStripBinding extends ImageGridBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null, so mapBindings fills all nine slots from binding tags alone.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final FrameLayout container;
    /**
     * Bit 1 is set by setViewModel and bit 2 by invalidateAll. executeBindings copies the field,
     * clears it and works from the copy.
     */
    public long dirtyFlags;

    @NonNull
    public final LinearLayout infoPanel;

    @NonNull
    public final TextView label;

    /**
     * Created with source id 1 and attached to primaryIcon. mCallback4 uses id 2 and is attached
     * to label. Both report to onItemClick.
     */
    @Nullable
    public final BindingCallback mCallback3;

    @Nullable
    public final BindingCallback mCallback4;

    public ImageStripBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.guideParams is accepted, and a value of another type under that id fails the
        // cast with ClassCastException. Any other id returns false, which tells the caller the
        // variable was not handled.
        if (BR.guideParams == variableId) {
            setViewModel((GuideParams) variable);
            return true;
        }
        return false;
    }

    @Override // callback.CallbackHandler.CallbackListener
    public final void onItemClick(int sourceId, View view) {
        // Source ids 1 (primaryIcon) and 2 (label) both run the model's onClickListener. Any other
        // id, a null model or a null listener does nothing, and the Unit result is discarded.
        if (sourceId != 1) {
            if (sourceId == 2) {
                GuideParams guideParams = this.mViewModel;
                if (guideParams != null) {
                    Function0<Unit> onClickListener = guideParams.getOnClickListener();
                    if (onClickListener != null) {
                        Unit invoke = onClickListener.invoke();
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
        GuideParams guideParams2 = this.mViewModel;
        if (guideParams2 != null) {
            Function0<Unit> onClickListener2 = guideParams2.getOnClickListener();
            if (onClickListener2 != null) {
                Unit invoke2 = onClickListener2.invoke();
            }
        }
    }

    @Override // app.ui.binding.ImageGridBinding
    public void setViewModel(@Nullable GuideParams guideParams) {
        // The field is written before the bit is set, so the pass that the bit triggers reads the
        // new model. notifyPropertyChanged informs listeners of this binding's guideParams
        // property, and requestRebind schedules executeBindings.
        this.mViewModel = guideParams;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.guideParams);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 instead of ORing drops a pending bit 1. That is harmless, because bit 2
            // alone makes executeBindings apply every value and also attach the click handlers and
            // touch area.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The model is read after the flags are cleared. A setViewModel arriving after the clear
        // sets bit 1 again, so its value is applied in a later pass.
        GuideParams guideParams = this.mViewModel;
        // Bit 1: view model changed; bit 2: first binding pass.
        long changed = flags & 3L;
        String guideText = null;
        int containerPadding;
        int arrowMarginRight;
        int maxWidth;
        int closeVisibility;
        int textPanelVisibility;
        int rightVisibility;
        int leftVisibility;
        int bottomVisibility;
        int topVisibility;
        int imageVisibility;
        Function1<Drawable, Unit> onImageReadyListener;
        boolean textBold;
        int textMarginEnd;
        int arrowMarginLeft;
        String imageUrl;
        // With a null model, numbers become 0, booleans become false, and the text, URL, listener
        // and location become null.
        if (changed != 0) {
            boolean showCloseButton;
            Alignment popupLocation;
            if (guideParams != null) {
                onImageReadyListener = guideParams.getOnImageReadyListener();
                maxWidth = guideParams.getMaxWidth();
                guideText = guideParams.getGuideText();
                containerPadding = guideParams.getContainerHorizontalPadding();
                showCloseButton = guideParams.getShowCloseButton();
                arrowMarginRight = guideParams.getArrowMarginRight();
                textBold = guideParams.getTextIsBold();
                textMarginEnd = guideParams.getTextMarginEnd();
                arrowMarginLeft = guideParams.getArrowMarginLeft();
                imageUrl = guideParams.getImageUrl();
                popupLocation = guideParams.getPopupLocation();
            } else {
                popupLocation = null;
                onImageReadyListener = null;
                imageUrl = null;
                maxWidth = 0;
                containerPadding = 0;
                showCloseButton = false;
                arrowMarginRight = 0;
                textBold = false;
                textMarginEnd = 0;
                arrowMarginLeft = 0;
            }
            if (changed != 0) {
                flags |= showCloseButton ? 32768L : 16384L;
            }
            // A null text does not count as empty, so the info panel stays visible with no text,
            // and only an empty string hides it. For example, guideText "" gives textEmpty true
            // and textPanelVisibility 8.
            boolean textEmpty = guideText != null ? guideText.isEmpty() : false;
            if ((flags & 3) != 0) {
                flags |= textEmpty ? 512L : 256L;
            }
            // 0 and 8 are View.VISIBLE and View.GONE.
            closeVisibility = showCloseButton ? 0 : 8;
            // The location equals at most one of the four Alignment values, so at most one of the
            // four location-driven icons is shown, and a null location hides all four.
            boolean atRight = popupLocation == Alignment.RIGHT;
            boolean atLeft = popupLocation == Alignment.LEFT;
            boolean atBottom = popupLocation == Alignment.BOTTOM;
            boolean atTop = popupLocation == Alignment.TOP;
            if ((flags & 3) != 0) {
                flags |= atRight ? 2048L : 1024L;
            }
            if ((flags & 3) != 0) {
                flags |= atLeft ? 128L : 64L;
            }
            if ((flags & 3) != 0) {
                flags |= atBottom ? 8192L : 4096L;
            }
            if ((flags & 3) != 0) {
                flags |= atTop ? 32L : 16L;
            }
            // As with the text, a null URL is not empty, so primaryIcon stays visible and
            // loadImage receives null. An empty URL hides the icon.
            boolean imageUrlEmpty = imageUrl != null ? imageUrl.isEmpty() : false;
            if ((flags & 3) != 0) {
                flags |= imageUrlEmpty ? 8L : 4L;
            }
            textPanelVisibility = textEmpty ? 8 : 0;
            rightVisibility = atRight ? 0 : 8;
            leftVisibility = atLeft ? 0 : 8;
            bottomVisibility = atBottom ? 0 : 8;
            topVisibility = atTop ? 0 : 8;
            imageVisibility = imageUrlEmpty ? 8 : 0;
        } else {
            imageUrl = null;
            onImageReadyListener = null;
            arrowMarginLeft = 0;
            leftVisibility = 0;
            bottomVisibility = 0;
            textPanelVisibility = 0;
            rightVisibility = 0;
            topVisibility = 0;
            imageVisibility = 0;
            textMarginEnd = 0;
            maxWidth = 0;
            containerPadding = 0;
            closeVisibility = 0;
            arrowMarginRight = 0;
            textBold = false;
        }
        if ((flags & 3) != 0) {
            this.primaryIcon.setVisibility(imageVisibility);
            // Only the URL and onImageReadyListener vary with the model. Every other argument is
            // fixed.
            ImageBindingKt.loadImage(this.primaryIcon, imageUrl, null, null, false, false, false, true, null, 0, null, 0, 0.0f, false, false, false, null, null, onImageReadyListener, false);
            // The int margins are widened to float, and the same left and right values are applied
            // to both secondaryIcon and leftIcon.
            float marginLeft = arrowMarginLeft;
            ViewBindingAdapterKt.setMarginLeft(this.secondaryIcon, marginLeft);
            float marginRight = arrowMarginRight;
            ViewBindingAdapterKt.setMarginRight(this.secondaryIcon, marginRight);
            // Location controls the icons as follows: TOP shows secondaryIcon, BOTTOM shows
            // leftIcon, RIGHT shows rightIcon and LEFT shows topIcon, while bottomIcon follows
            // showCloseButton. For example, with location LEFT, showCloseButton true and imageUrl
            // "", only topIcon and bottomIcon are visible and primaryIcon is gone.
            this.secondaryIcon.setVisibility(topVisibility);
            ViewBindingAdapterKt.setMarginLeft(this.leftIcon, marginLeft);
            ViewBindingAdapterKt.setMarginRight(this.leftIcon, marginRight);
            this.leftIcon.setVisibility(bottomVisibility);
            this.rightIcon.setVisibility(rightVisibility);
            this.topIcon.setVisibility(leftVisibility);
            this.bottomIcon.setVisibility(closeVisibility);
            // One padding value is applied to both horizontal sides of container.
            float padding = containerPadding;
            ViewBindingAdapter.setPaddingLeft(this.container, padding);
            ViewBindingAdapter.setPaddingRight(this.container, padding);
            this.infoPanel.setVisibility(textPanelVisibility);
            ViewBindingAdapterKt.setMarginEnd(this.label, textMarginEnd);
            // With a null model, maxWidth is 0 and is passed through unchanged.
            this.label.setMaxWidth(maxWidth);
            TextViewBindingAdapter.setText(this.label, guideText);
            UiKitTextWeight.setTextBold(this.label, textBold);
        }
        // Only invalidateAll sets bit 2. The click handlers and the enlarged touch area are
        // therefore attached once per full invalidation, not on every model change.
        if ((flags & 2) != 0) {
            ViewBindingAdapterKt.setOnClick(this.primaryIcon, this.mCallback3);
            View view = this.bottomIcon;
            // The touch area of bottomIcon is enlarged by the audio_resource_padding dimension,
            // which is read from its resources at bind time.
            ViewBindingAdapterKt.setExpandTouchDelegate(view, view.getResources().getDimension(R.dimen.audio_resource_padding));
            ViewBindingAdapterKt.setOnClick(this.label, this.mCallback4);
        }
    }

    public ImageStripBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The slot numbers decide which view each field receives: slot 0 goes to container, 1 to
        // primaryIcon, 2 to infoPanel and 5 to label, and slots 3, 4, 6, 7 and 8 go to the other
        // icons. Renumbering the layout's tags without updating these indices would cast or assign
        // the wrong view.
        super(dataBindingComponent, view, 0, (ImageView) objArr[1], (ImageView) objArr[8], (ImageView) objArr[3], (ImageView) objArr[4], (ImageView) objArr[7], (ImageView) objArr[6]);
        // The -1 is replaced with 2 by invalidateAll at the end of the constructor, which
        // schedules the first full pass.
        this.dirtyFlags = -1L;
        this.primaryIcon.setTag(null);
        this.secondaryIcon.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.topIcon.setTag(null);
        this.bottomIcon.setTag(null);
        FrameLayout frameLayout = (FrameLayout) objArr[0];
        this.container = frameLayout;
        frameLayout.setTag(null);
        LinearLayout linearLayout = (LinearLayout) objArr[2];
        this.infoPanel = linearLayout;
        linearLayout.setTag(null);
        TextView textView = (TextView) objArr[5];
        this.label = textView;
        textView.setTag(null);
        setRootTag(view);
        // Both callbacks are final, and they must exist before the first bit-2 pass attaches them,
        // so they are created before invalidateAll.
        this.mCallback4 = new ItemClickListener(this, 2);
        this.mCallback3 = new ItemClickListener(this, 1);
        invalidateAll();
    }
}
