/*
 * Concrete image_text binding with no variables and no observed fields, whose only bound effect is
 * styling the label. The constructor maps the views, clears their tags and calls invalidateAll,
 * which sets dirty bit 0 and requests a rebind. executeBindings later swaps the flags to zero
 * under the lock and, when bit 0 was set, calls TextStyleKt.applyH4BodyLargeRegular on label.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.common.util.R;

import app.ui.display.TextStyleKt;

public class ImageTextBindingImpl extends ImageTextBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Bit 0: full rebind
    public long dirtyFlags = -1L;

    static {
        // Only the icon is found by id, at slot 2; slots 0 and 1 (container and label) are located
        // by mapBindings through the binding tags on those views.
        sViewsWithIds.put(R.id.icon, 2);
    }

    public ImageTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ImageTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView)bindings[2], (TextView)bindings[1], (LinearLayout)bindings[0]);
        // Clears the tags mapBindings used to find these two views; the icon was found by id
        // instead.
        this.label.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variable id without storing anything, since the layout binds no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int future, Object message, int sdkInt) {
        // The local field count is 0, so no field is ever observed and this always reports no
        // change.
        switch (future) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1) != 0) {
            TextStyleKt.applyH4BodyLargeRegular(this.label, true);
        }
    }
}
