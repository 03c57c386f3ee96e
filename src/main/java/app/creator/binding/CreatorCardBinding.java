/*
 * Binds a card-style item layout to two objects: a SelectCreateTypeItem, which supplies the icon,
 * label, visibility flag and two text resource ids, and a SelectCreateTypeViewHolder, which is
 * used only when the card is clicked. Each setter stores its object, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the object lock and
 * updates only the views those bits cover. Data-driven views change on a data change or a full
 * rebind. The click callback and text styles are applied only on a full rebind.
 */
package app.creator.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.bindings.BindingCallback;
import app.bindings.ViewBindingAdapterKt;
import ui.listener.ClickListener;
import app.creator.selectbinder.SelectCreateTypeBinder.SelectCreateTypeItem;
import app.creator.selectbinder.SelectCreateTypeBinder.SelectCreateTypeViewHolder;
import app.ui.display.TextStyleKt;
import util.VisibilityUtils;
import com.pelneren.moss.business.creator.impl.CreatorRes;
import creator.BR;

public class CreatorCardBinding extends CreatorItemBinding implements ClickListener.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Left image has no binding expression, so it is found by id and stored in slot 6 of the
        // seven-slot array that mapBindings builds; slots 0 to 5 hold the views the array
        // constructor casts below.
        sViewsWithIds.put(CreatorRes.id.left_image, 6);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout frameRoot;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
    // click callback
    @Nullable
    public final BindingCallback mCallback9;
    // 0x1: data handler changed, 0x2: state handler changed, 0x4: full rebind requested
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.TextView titleText;

    /**
     * Walks the inflated hierarchy once to fill the slot array, then hands it to the array
     * constructor.
     */
    public CreatorCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * The four shared views go to the base class from fixed slots (leftImage 6, rightImage 2,
     * titleView 5, subtitleView 3); the root frame, the constraint layout and the label text come
     * from slots 0, 1 and 4.
     */
    public CreatorCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Tags are cleared on the views mapBindings located through binding markers; the left
        // image, found by id, is not touched.
        this.rightImage.setTag(null);
        this.frameRoot = (android.widget.FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.constraintRoot.setTag(null);
        this.titleText = (android.widget.TextView) bindings[4];
        this.titleText.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // One listener with id 1 is created here and reused on every rebind; it routes clicks to
        // onItemClick on this binding.
        this.mCallback9 = new ClickListener(this, 1);
        // Replaces the initial all-ones flags with only bit 0x4. Because 0x4 also falls inside
        // mask 0x5, the first executeBindings applies the styles and the click callback and also
        // reads the data handler.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The viewModel variable id is routed to the state handler. Any other id returns false
            // so the caller knows the variable was not taken.
            if (BR.dataHandler == variableId) {
                setDataHandler((SelectCreateTypeItem) variable);
            }
            else if (BR.viewModel == variableId) {
                setStateHandler((SelectCreateTypeViewHolder) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg_0) {
        // The handler is read at click time, so a null or replaced state handler takes effect
        // without a rebind. callbackId and the clicked view are ignored.
        SelectCreateTypeViewHolder stateHandler = this.mStateHandler;
        if ((stateHandler) != (null)) {
            stateHandler.onItemClicked();
        }
    }

    @Override
    public void setDataHandler(@Nullable SelectCreateTypeItem dataHandler) {
        this.mDataHandler = dataHandler;
        // Bits are ORed under the lock so that a change made while another thread runs
        // executeBindings is not wiped when that thread clears the flags.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dataHandler);
        super.requestRebind();
    }

    @Override
    public void setStateHandler(@Nullable SelectCreateTypeViewHolder stateHandler) {
        // Bit 0x2 is outside both masks that executeBindings tests, so replacing the state handler
        // redraws nothing; it only changes which object onItemClick calls.
        this.mStateHandler = stateHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending 0x1 or 0x2 bit, which loses nothing because
                // 0x4 passes both masks in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a setter called during binding sets fresh bits and
        // requests another pass instead of having its change erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            SelectCreateTypeItem dataHandler = this.mDataHandler;
            int dataHandlerTitleRes = 0;
            String dataHandlerLabel = null;
            int dataHandlerSubtitleRes = 0;
            android.graphics.drawable.Drawable dataHandlerIcon = null;
            boolean dataHandlerInGenerationList = false;

            // With a null data handler every value keeps its default (null icon and label, zero
            // resource ids, false flag), and the block below still writes those defaults to the
            // views.
            if ((dirtyFlags & 0x5L) != 0 && (dataHandler) != (null)) {
                dataHandlerTitleRes = dataHandler.getTitleRes();
                dataHandlerLabel = dataHandler.getLabel();
                dataHandlerSubtitleRes = dataHandler.getSubtitleRes();
                dataHandlerIcon = dataHandler.getIcon();
                dataHandlerInGenerationList = dataHandler.isInGenerationList();
            }
        // Mask 0x5 means a data-handler change or a full rebind. For example, after only
        // setDataHandler the flags are 0x1, so this block runs but the 0x4 block below is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.rightImage, dataHandlerIcon);
            TextViewBindingAdapter.setText(this.titleText, dataHandlerLabel);
            this.titleText.setVisibility(VisibilityUtils.toVisibility(dataHandlerInGenerationList));
            this.titleView.setText(dataHandlerSubtitleRes);
            this.subtitleView.setText(dataHandlerTitleRes);
        }
        // The click callback and text styles depend on no variable, so they are applied only on a
        // full rebind, such as the first pass after construction.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingAdapterKt.setClickCallback(this.constraintRoot, mCallback9);
            TextStyleKt.applyH10Label9Medium(this.titleText, true);
            TextStyleKt.applyH7BodyXSmallRegular(this.titleView, true);
            TextStyleKt.applyH5BodyMediumMedium(this.subtitleView, true);
        }
    }
}
