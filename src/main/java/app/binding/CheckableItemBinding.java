/*
 * Fills the three views of the avatar binding from its layout, keeps the root frame, and restyles
 * the two texts on each full rebind. It holds no variables, so invalidateAll is the only thing
 * that sets its single dirty bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.wallet.impl.R;

import app.ui.display.TextStyleKt;

public class CheckableItemBinding extends AvatarTextBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    public final FrameLayout frameLayout;

    static {
        // iconImage is found by its view id rather than by a binding tag, and it lands in slot 3
        // of the four-slot array.
        viewsWithIds.put(R.id.iconImage, 3);
    }
    public long dirtyFlags = -1L;

    static {
        includedLayouts = null;
    }

    public CheckableItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    public CheckableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots passed up in order: 3 is iconImage, 1 is nameText, 2 is subtitleText. Slot 0 is
        // the root frame, which this class keeps.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        // Only views found by tag have their tags cleared. iconImage was found by id, so it is
        // left as is.
        this.nameText.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.subtitleText.setTag(null);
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
        // Accepts any variable id without storing the value.
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 1) != 0) {
            // nameText gets the regular weight and subtitleText the medium weight of the same
            // large body style.
            TextStyleKt.applyH4BodyLargeRegular(this.nameText, true);
            TextStyleKt.applyH4BodyLargeMedium(this.subtitleText, true);
        }
    }
}
