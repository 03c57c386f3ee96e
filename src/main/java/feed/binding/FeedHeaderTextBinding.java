/*
 * Binds the feed header's single TextView to a SelectAdapter item: it shows the item's name,
 * applies font weight 500, and forwards clicks to the handler's onClick. Dirty bits record what
 * changed: 1 for the item, 2 for the handler, and 4 for a full invalidation. executeBindings
 * clears the bits under the lock. It redraws the text when bit 1 or 4 is set, and reapplies the
 * weight and click callback only on bit 4.
 */
package feed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bindings.BindingCallback;
import app.bindings.ViewBindingAdapterKt;
import app.feed.BR;
import app.feed2.SelectAdapter;
import ui.listener.ClickListener;
import com.pelneren.moss.common.uikit.UiKitTextWeight;

public class FeedHeaderTextBinding extends FeedHeaderBinding implements ClickListener.ClickHandler {

    @Nullable
    public static final IncludedLayouts includes = null;

    @Nullable
    public static final SparseIntArray viewsWithIds = null;

    @NonNull
    public final TextView titleText;

    @Nullable
    public final BindingCallback mboundView1;

    public long dirtyFlags;

    public FeedHeaderTextBinding(@Nullable DataBindingComponent key, @NonNull View view) {
        this(key, view, ViewDataBinding.mapBindings(key, view, 1, includes, viewsWithIds));
    }

    public FeedHeaderTextBinding(DataBindingComponent key, View view, Object[] data) {
        super(key, view, 0);

        this.dirtyFlags = -1;

        this.titleText = (TextView) data[0];
        this.titleText.setTag(null);

        setRootTag(view);
        mboundView1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SelectAdapter.SelectItem item = this.item;

        String name = null;
        long nameJavaLangObjectNull = 0;
        // Mask 5 covers bits 1 and 4. For example, setItem after the first pass leaves the flags
        // at 1: 1 & 5 is 1, so the text updates, while 1 & 4 is 0, so the weight and callback stay
        // as already set.
        if ((dirtyFlags & 5) != 0) {
            nameJavaLangObjectNull = (item) != (null) ? 1 : 0;


            if ((dirtyFlags & 5) != 0) {
                if (nameJavaLangObjectNull != 0) {
                    // A null item leaves name null, so the title text is cleared rather than
                    // keeping a stale name.
                    name = item.getName();
                }
            }
        }

        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.titleText, name);
        }
        if ((dirtyFlags & 4) != 0) {
            UiKitTextWeight.setFontWeight(this.titleText, 500);

            ViewBindingAdapterKt.setOnClickCallback(this.titleText, this.mboundView1);
        }
    }

    @Override
    public boolean onFieldChange(int topic, final Object data, final int flag) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int topic, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.item == topic) {
            setItem((SelectAdapter.SelectItem) variable);
        } else if (BR.model == topic) {
            setHandler((SelectAdapter.SelectViewHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable SelectAdapter.SelectItem item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable SelectAdapter.SelectViewHolder handler) {
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Handler changes raise bit 2, which executeBindings never redraws for. The new handler
        // takes effect at the next click because onItemClick reads the field at that moment.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Read once into a local so the null check and the call use the same reference; with a
        // null handler the click does nothing.
        SelectAdapter.SelectViewHolder handler = this.handler;
        boolean handlerJavaLangObjectNull = false;


        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


            handler.onClick();
        }
    }
}
