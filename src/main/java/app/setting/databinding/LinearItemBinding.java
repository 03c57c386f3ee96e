/*
 * Concrete binding for the flexbox_item layout that shows a ContentItem's title in a TextView
 * inside a LinearLayout, beside the FlexboxLayout held by the base class. Callers set the item
 * through setItem, or through setVariable with BR.item. Each of these calls marks bit 0 dirty and
 * requests a rebind. executeBindings then writes the title, and applies the title style only on a
 * full rebind.
 */
package app.setting.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.ui.display.TextStyleKt;
import com.google.android.flexbox.FlexboxLayout;
import com.pelneren.moss.business.setting.impl.SettingRes;
import androidx.databinding.adapters.TextViewBindingAdapter;
import binding.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import report2.ReportBottomDialog.ContentItem;

public class LinearItemBinding extends FlexboxItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(SettingRes.id.flexbox_layout, 2);
    }

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextView textView;

    // bit 0: item set, bit 1: full rebind
    public long mDirtyFlags = -1L;

    public LinearItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root_) {
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 3, sIncludes, sViewsWithIds));
    }

    public LinearItemBinding(DataBindingComponent bindingComponent, View root_, Object[] objects) {
        // The FlexboxLayout has to go to the base constructor before this class can assign its own
        // final view fields.
        super(bindingComponent, root_, 0
                , (FlexboxLayout) objects[2]
        );

        linearLayout = (LinearLayout) objects[0];
        linearLayout.setTag(null);
        this.textView = (TextView) objects[1];
        textView.setTag(null);
        setRootTag(root_);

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
        // Any other id is left alone and reported with false, telling the caller this binding has
        // no such variable.
        if (BR.item == variableId) {

            setItem((ContentItem) variable);
        } else {
            variableSet_ = false;
        }
        return variableSet_;
    }

    @Override
    public void setItem( @Nullable ContentItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.item);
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
        java.lang.String itemTextTitle = null;
        ContentItem item = this.mItem;

        // When mask 0x3 is set and the item is null, a null title is written, which empties the
        // TextView.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    itemTextTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.textView, itemTextTitle);
        }
        // Example: construction leaves the flags at 2, so 2 & 0x2 applies the style once; a later
        // setItem leaves 1, which updates only the text.
        if ((dirtyFlags & 0x2L) != 0) {

            TextStyleKt.applyTitleStyle(this.textView, true);
        }
    }
}
