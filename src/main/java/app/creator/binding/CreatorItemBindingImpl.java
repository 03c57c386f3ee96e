/*
 * Turns a CreatorItemModel.Item into the row's title, subtitle and label text, and into the
 * visibility of those views and of two extra text views; it also applies fixed text styles. Two
 * dirty bits drive executeBindings: setItem sets bit 1 and invalidateAll sets bit 2, and the mask
 * 3 means either one. A new item therefore refreshes text and visibility only, while a full
 * invalidation also rereads the item and reapplies the styles. setVariable routes the item
 * variable id to setItem and refuses any other id.
 */
package app.creator.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelneren.moss.business.creator.impl.R;

import generated.BR;
import model.CreatorItemModel;
import app.ui.display.TextStyleKt;
import util.VisibilityUtils;

public class CreatorItemBindingImpl extends CreatorItemBinding2 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 6 to 9 are found by view id. Slot 0 is the root, and slots 1 to 5 are the views
        // that carry bindings: label, title, mboundView3, subtitle and mboundView5.
        sViewsWithIds.put(R.id.image, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.left_container, 8);
        sViewsWithIds.put(R.id.right_container, 9);
    }

    @NonNull
    public final ConstraintLayout mboundView0;

    @NonNull
    public final TextView mboundView3;

    @NonNull
    public final TextView mboundView5;

    public long mDirtyFlags = -1L;

    public CreatorItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array: slot 0 plus the views numbered 1 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, sViewsWithIds));
    }

    public CreatorItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.FrameLayout) bindings[8]
                , (android.widget.FrameLayout) bindings[9]
                , (android.widget.TextView) bindings[1]
                , (android.view.View) bindings[7]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // Sets the flags to 2, so the first executeBindings applies the styles and also runs the
        // item block. mItem is still null at that point, so the texts are set to null and both
        // show flags read as false.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR, because a full refresh already covers an item change: the
            // mask 3 makes the item block run too.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any other variable id, so the caller knows this binding does not use
        // that variable.
        if (BR.item == variableId) {
            setItem((CreatorItemModel.Item) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable CreatorItemModel.Item Item) {
        this.mItem = Item;
        synchronized (this) {
            // OR keeps a pending bit 2, so a setItem call right after invalidateAll still gets the
            // styles applied.
            mDirtyFlags |= 1L;
        }
        // Notifies listeners registered on this binding about BR.item, then schedules
        // executeBindings instead of updating the views immediately.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mItem is read once into a local after the flags are taken, so every view in this pass
        // reflects the same item.
        CreatorItemModel.Item item = mItem;
        boolean itemIsShowSubtitle = false;
        boolean itemIsShowTitle = false;
        String itemSubtitle = null;
        String itemLabel = null;
        String itemTitle = null;
        boolean itemSubtitleIsEmpty = false;
        boolean itemTitleIsEmpty = false;
        int itemSubtitleVisibility = 0;
        int itemTitleVisibility = 0;
        if ((dirtyFlags & 3L) != 0) {
            if (item != null) {
                itemIsShowSubtitle = item.isShowSubtitle();
                itemIsShowTitle = item.isShowTitle();
                itemSubtitle = item.getSubtitle();
                itemLabel = item.getLabel();
                itemTitle = item.getTitle();
            }

            // a missing text counts as not empty, so its view stays visible
            if (itemSubtitle != null) {
                itemSubtitleIsEmpty = itemSubtitle.isEmpty();
            }
            if((dirtyFlags & 3L) != 0) {
                if(itemSubtitleIsEmpty) {
                        dirtyFlags |= 8L;
                }
                else {
                        dirtyFlags |= 4L;
                }
            }
            if (itemTitle != null) {
                itemTitleIsEmpty = itemTitle.isEmpty();
            }
            if((dirtyFlags & 3L) != 0) {
                if(itemTitleIsEmpty) {
                        dirtyFlags |= 32L;
                }
                else {
                        dirtyFlags |= 16L;
                }
            }
            // Example: a title of "" gives GONE, while "Size" gives VISIBLE.
            itemSubtitleVisibility = (itemSubtitleIsEmpty) ? View.GONE : View.VISIBLE;
            itemTitleVisibility = (itemTitleIsEmpty) ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 3L) != 0) {
            // The two extra text views follow the item's isShowTitle and isShowSubtitle flags,
            // regardless of whether the texts are empty. With a null item both flags are false.
            this.mboundView3.setVisibility(VisibilityUtils.toVisibility(itemIsShowTitle));
            this.mboundView5.setVisibility(VisibilityUtils.toVisibility(itemIsShowSubtitle));
            TextViewBindingAdapter.setText(this.title, itemTitle);
            this.title.setVisibility(itemTitleVisibility);
            TextViewBindingAdapter.setText(this.subtitle, itemSubtitle);
            this.subtitle.setVisibility(itemSubtitleVisibility);
            TextViewBindingAdapter.setText(this.label, itemLabel);
        }
        // After construction only invalidateAll sets bit 2, so the styles are reapplied on full
        // refreshes and not on a plain item change.
        if ((dirtyFlags & 2L) != 0) {
            TextStyleKt.applyH10Label9Bold(this.mboundView3, true);
            TextStyleKt.applyH10Label9Bold(this.mboundView5, true);
            TextStyleKt.applyH7BodyXSmallRegular(this.subtitle, true);
            TextStyleKt.applyH7BodyXSmallRegular(this.title, true);
            TextStyleKt.applyH7BodyXSmallRegular(this.label, true);
        }
    }
}
