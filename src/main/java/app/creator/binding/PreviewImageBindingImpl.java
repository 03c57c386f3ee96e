/*
 * Binds the image preview layout to a CreatorImagePreviewFragment held in mItem. Two click
 * callbacks forward taps to that fragment, and a full-invalidation pass styles the text views and
 * attaches the callbacks. Setters and invalidateAll set dirty bits under the instance lock and
 * request a rebind. executeBindings then takes and clears those bits under the same lock before
 * touching any view.
 */
package app.creator.binding;

import app.ui.display.TextStyleKt;

import app.bindings.BindingCallback;
import app.bindings.ViewBindingAdapterKt;

import ui.listener.ClickListener;

import app.creator.BR;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.mikaelzero.mojito.MojitoView;

import com.pelneren.moss.business.creator.impl.CreatorRes;
import com.pelneren.moss.business.creator.impl.preview.ui.CreatorImagePreviewFragment;

public class PreviewImageBindingImpl extends CreatorPreviewBinding implements ClickListener.ClickHandler {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of three views to fixed slots 5, 6 and 7 of the array that mapBindings fills;
     * the constructor reads slots 0 to 4 for the remaining views.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final View mboundView1;
    @NonNull
    public final TextView mboundView3;
    @Nullable
    public final BindingCallback mCallback1;
    @Nullable
    public final BindingCallback mCallback2;
    /**
     * Bit 1 marks a new fragment and bit 2 a full invalidation. The field starts at -1, and
     * invalidateAll then replaces it with 2.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(CreatorRes.ViewId.mojito_view, 5);
        sViewsWithIds.put(CreatorRes.ViewId.toolbar, 6);
        sViewsWithIds.put(CreatorRes.ViewId.image, 7);
    }

    public PreviewImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Eight slots are needed because the highest index used, for the image view, is 7.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    public PreviewImageBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ImageView) bindings[7], (MojitoView) bindings[5], (ConstraintLayout) bindings[0], (LinearLayout) bindings[2], (TextView) bindings[4], (ConstraintLayout) bindings[6]);
        this.mDirtyFlags = -1;
        View boundView = (View) bindings[1];
        this.mboundView1 = boundView;
        // Tags on the captured views are cleared here, while the root instead receives the binding
        // through setRootTag.
        boundView.setTag(null);
        TextView textView = (TextView) bindings[3];
        this.mboundView3 = textView;
        textView.setTag(null);
        this.container.setTag(null);
        this.indicatorLayout.setTag(null);
        this.counter.setTag(null);
        setRootTag(view);
        // Callback ids 1 and 2 are the values onItemClick switches on, so changing either number
        // here needs the same change there.
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        if (BR.viewModel != i) {
            return false;
        }
        setItem((CreatorImagePreviewFragment) obj);
        return true;
    }

    /**
     * Id 1 (attached to the view in slot 1) closes the page through finishPage(false), and id 2
     * (attached to the indicator layout) calls chooseImage. Any other id, or a null fragment, does
     * nothing. The fragment is read at click time, so a tap after setItem reaches the new fragment
     * without a rebind.
     */
    @Override // app.creator.callback.ClickListener.ClickHandler
    public final void onItemClick(int i, View view) {
        if (i != 1) {
            if (i == 2) {
                CreatorImagePreviewFragment handler = this.mItem;
                if (handler != null) {
                    handler.chooseImage();
                    return;
                }
                return;
            }
            return;
        }
        CreatorImagePreviewFragment handler = this.mItem;
        if (handler != null) {
            handler.finishPage(false);
        }
    }

    @Override // app.creator.binding.CreatorPreviewBinding
    public void setItem(@Nullable CreatorImagePreviewFragment previewHandler) {
        this.mItem = previewHandler;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only a full invalidation (bit 2) restyles the text and attaches the listeners. A new
        // fragment sets bit 1 alone, which this check ignores, because the callbacks already look
        // up mItem when clicked.
        if ((j & 2) != 0) {
            ViewBindingAdapterKt.setClickCallback(this.mboundView1, this.mCallback1);
            TextStyleKt.applyH5BodyMediumMedium(this.mboundView3, true);
            ViewBindingAdapterKt.setClickCallback(this.indicatorLayout, this.mCallback2);
            TextStyleKt.applyH3HeadlineMedium(this.counter, true);
        }
    }
}
