/*
 * Binds a header layout with a title and a subtitle text view. The short constructor maps seven
 * views, passes them to HeaderBinding and calls invalidateAll. executeBindings then applies text
 * styles to both views when the full-rebind bit is set. The two strings are only stored, and no
 * LiveData is observed.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.BR;
import com.pelneren.moss.business.wallet.impl.R;
import app.ui.display.TextStyleKt;
import widget.TextViewExtKt;

public class TitleSubtitleBinding extends HeaderBinding {

    @Nullable
    public static final IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Slots 3 to 6 are filled by view id; slots 0 to 2 are found through view tags.
        viewIdMap.put(R.id.tvBadge, 3);
        viewIdMap.put(R.id.ivDescriptionIcon, 4);
        viewIdMap.put(R.id.clContainer, 5);
        viewIdMap.put(R.id.tvRight, 6);
    }
    @NonNull
    public final ConstraintLayout rootLayout;
    // 0x4 requests a full rebind; -1 marks everything dirty before the first bind
    public long dirtyFlags = -1L;

    public TitleSubtitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 must exceed the highest slot the other constructor reads, which is 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any other variable id. The footer id feeds the secondary text and the
        // image id feeds the primary text.
        if (BR.footer == variableId) {
            setSecondarytext((java.lang.String) variable);
        } else if (BR.image == variableId) {
            setPrimarytext((java.lang.String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPrimarytext(@Nullable java.lang.String PrimaryText) {
        this.primarytext = PrimaryText;
    }

    @Override
    public void setSecondarytext(@Nullable java.lang.String SecondaryText) {
        this.secondarytext = SecondaryText;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, so any pending bits are replaced by the full-rebind bit
                // alone.
                dirtyFlags = 0x4L;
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
        // Reading and clearing under one lock keeps a bit set during this pass for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
                    TextStyleKt.applyH7BodyXSmallRegular(this.titleText, true);
                    TextViewExtKt.applyBaseStyle(this.subtitleText, true);
                    TextStyleKt.applyH4BodyLargeBold(this.subtitleText, true);
        }
    }

    public TitleSubtitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[6], (TextView) bindings[2], (ImageView) bindings[4],
                (ConstraintLayout) bindings[3], (TextView) bindings[1], (ConstraintLayout) bindings[5]);
        // Clears the tags mapBindings used to find these views. invalidateAll runs last, once
        // every view field is assigned.
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
