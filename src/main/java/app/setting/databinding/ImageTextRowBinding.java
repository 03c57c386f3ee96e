/*
 * Binds a SocialMediaBean to the image_text row: its desc alias becomes the title text and its
 * name alias becomes the subtitle text. Setting the item or invalidating records bits in
 * mDirtyFlags and requests a rebind. executeBindings later swaps the flags to zero under the lock
 * and touches only the views those bits call for. Title and subtitle styles are applied only after
 * invalidateAll, as at construction, and not on item changes.
 */
package app.setting.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import app.ui.display.TextStyleKt;
import com.pelneren.moss.business.setting.impl.SettingRes;
import feedback.bean.SocialMediaBean;
import androidx.databinding.adapters.TextViewBindingAdapter;
import binding.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ImageTextRowBinding extends ImageTextBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(SettingRes.id.secondary_icon_view, 3);
        sViewsWithIds.put(SettingRes.id.icon_view, 4);
    }

    // bit 0: item set, bit 1: full rebind
    public long mDirtyFlags = -1L;

    public ImageTextRowBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root_) {
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 5, sIncludes, sViewsWithIds));
    }

    public ImageTextRowBinding(DataBindingComponent bindingComponent, View root_, Object[] objects) {
        // Passes 0 local fields because nothing in this row is observed; the objects indices
        // follow the slots listed above.
        super(bindingComponent, root_, 0
                , (ImageView) objects[4]
                , (TextView) objects[2]
                , (ImageView) objects[3]
                , (TextView) objects[1]
                , (FrameLayout) objects[0]
        );

        titleView.setTag(null);
        subtitleView.setTag(null);
        container.setTag(null);
        setRootTag(root_);

        // Replaces the -1 from the field initializer with 2, so the first executeBindings fills
        // both texts and applies both styles.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }

            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        boolean variableSet_ = true;
        // The item is registered under the model variable id, not item, so callers must use
        // BR.model.
        if (BR.model == variableId) {

            setItem((SocialMediaBean) variable);
        } else {
            variableSet_ = false;
        }
        return variableSet_;
    }

    @Override
    public void setItem(@Nullable SocialMediaBean item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemNameAlias = null;
        SocialMediaBean item = this.mItem;
        java.lang.String itemDescAlias = null;

        // Mask 0x3 covers both an item change and a full rebind. A null item leaves both aliases
        // null, which clears the two texts.
        if ((dirtyFlags & 0x3L) != 0) {

            if (item != null) {
                itemNameAlias = item.getNameAlias();
                itemDescAlias = item.getDescAlias();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, itemDescAlias);
            TextViewBindingAdapter.setText(this.subtitleView, itemNameAlias);
        }
        // Example: after a later setItem the flags are 1, so 1 & 0x2 is 0 and the styles are not
        // reapplied; after invalidateAll they are 2 and both styles run.
        if ((dirtyFlags & 0x2L) != 0) {

            TextStyleKt.applyTitleStyle(this.titleView, true);
            TextStyleKt.applySubtitleStyle(this.subtitleView, true);
        }
    }
}
