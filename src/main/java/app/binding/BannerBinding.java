/*
 * Binds a layout made of a frame and one status text, with no variables. Construction maps the two
 * views, and each invalidateAll sets bit 1 of dirtyFlags and requests a rebind. The next
 * executeBindings pass consumes that bit and restyles statusText with a small body font and a
 * two-colour gradient.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.wallet.impl.R;
import com.pelneren.moss.common.uikit.UiKitTextWeight;

import app.ui.display.TextStyleKt;

/**
 * Adds the frame and status text views that the view-less base does not declare.
 */
public class BannerBinding extends EmptyStateBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    public static final SparseIntArray viewsWithIds;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final TextView statusText;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to bit 1, the
     * only bit that executeBindings tests.
     */
    public long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        viewsWithIds = null;
    }

    public BannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array: slot 0 is the frame and slot 1 is the status text,
        // matching the casts in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }

    public BannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.statusText = (TextView) bindings[1];
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object val, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any variable id as handled without storing anything, because the layout exposes
        // no variables.
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the same lock means an invalidateAll that arrives
            // mid-pass sets bit 1 again for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 1) != 0) {
            TextStyleKt.applyH7BodyXSmallRegular(this.statusText, true);
            // Both gradient colours are resolved from resources against statusText, so they come
            // from that view's context.
            UiKitTextWeight.setTextGradient(this.statusText, true, null, getColorFromResource(this.statusText, R.color.primary_text), null, getColorFromResource(this.statusText, R.color.secondary_text), false);
        }
    }
}
