/*
 * Binds a card-framed image cell to an AssetItem and loads the item's image URL into the image
 * view, with a drawable shown for the placeholder and error states. setViewModel is reached
 * through the data variable id; it sets bit 0x1 and requests a rebind, and invalidateAll sets bit
 * 0x2. executeBindings snapshots and clears the flags under the lock and reloads the image
 * whenever either bit is set.
 */
package app.creator.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import asset.grid.AssetGridAdapter.AssetItem;
import app.bindings.ImageBindingKt;
import com.pelneren.moss.business.creator.impl.CreatorRes;
import creator.BR;

public class CreatorImageBinding extends CreatorCardFrameBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The card and the content frame have no binding expressions and are found by id into
        // slots 2 and 3 of the four-slot array.
        sViewsWithIds.put(CreatorRes.id.card_view, 2);
        sViewsWithIds.put(CreatorRes.id.content_frame, 3);
    }

    // views
    @NonNull
    public final android.widget.FrameLayout frameLayout2;
    @NonNull
    public final ImageView imageView;
    // 0x1: view model changed, 0x2: full rebind requested
    public long mDirtyFlags = -1L;

    public CreatorImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public CreatorImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class gets the content frame from slot 3 as frameLayout and the card from slot
        // 2; the root frame and the image view come from slots 0 and 1.
        super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[2]
            );
        this.frameLayout2 = (android.widget.FrameLayout) bindings[0];
        this.frameLayout2.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // This binding answers to the data variable id, not viewModel, and setViewModel
            // notifies BR.data; any other id returns false.
            if (BR.data == variableId) {
                setViewModel((AssetItem) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AssetItem viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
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
                mDirtyFlags = 0x2L;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            AssetItem viewModel = this.mViewModel;
            String viewModelImageUrl = null;
            // With no view model the URL stays null and is still passed to loadImage below.
            if ((dirtyFlags & 0x3L) != 0 && (viewModel) != (null)) {
                viewModelImageUrl = viewModel.getImageUrl();
            }

        // Any set bit, including the first full rebind, reloads the image; there is no separate
        // style-only pass. The drawable is fetched from the image view's context on every pass.
        if ((dirtyFlags & 0x3L) != 0) {
            // The same drawable serves as placeholder and error image.
            ImageBindingKt.loadImage(this.imageView, viewModelImageUrl, null, null, false, false, true, false, androidx.core.content.ContextCompat.getDrawable(this.imageView.getContext(), CreatorRes.drawable.image_placeholder), 0, androidx.core.content.ContextCompat.getDrawable(this.imageView.getContext(), CreatorRes.drawable.image_placeholder), 0, 0f, false, false, false, null, null, null, false);
        }
    }
}
