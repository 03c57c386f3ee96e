/*
 * Binds a card layout whose title text, when clicked, asks the current FolderListDialog model to
 * show its create-folder dialog. Construction maps three views, clears their tags, wires a
 * ClickListener with source id 1, and marks the binding dirty so the first executeBindings
 * attaches that click callback to the title. executeBindings reads only dirty bit 2, which
 * invalidateAll sets. setModel raises bit 1 and requests a rebind, but the model itself is read
 * only when a click arrives.
 */
package feed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindings.BindingCallback;
import app.bindings.ViewBindingAdapterKt;
import app.feed.BR;
import ui.listener.ClickListener;
import com.pelneren.moss.business.feed.impl.FeedIds;
import feed.asset.folder.FolderListDialog;

public class FeedCardBinding2 extends FrameBinding implements ClickListener.ClickHandler {

    @Nullable
    public static final IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(FeedIds.FeedViewIds.cardFrame, 2);
    }

    @NonNull
    public final LinearLayout layoutRoot;
    @NonNull
    public final TextView titleText;
    @Nullable
    public final BindingCallback mboundView1;
    /**
     * Bit 1 is set by setModel and bit 2 by invalidateAll; every read and write is guarded by this
     * object's monitor.
     */
    public long dirtyFlags;

    public FeedCardBinding2(@Nullable DataBindingComponent key, @NonNull View view) {
        this(key, view, ViewDataBinding.mapBindings(key, view, 3, includes, viewsWithIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a flag raised while binding runs triggers a
            // later pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 2) != 0) {
            ViewBindingAdapterKt.setOnClickCallback(titleText, mboundView1);
        }
    }

    @Override
    public boolean onFieldChange(int topic, final Object data, final int flag) {
        return false;
    }

    public FeedCardBinding2(DataBindingComponent key, View view, Object[] data) {
        super(key, view, 0
                , (FrameLayout) data[2]
        );
        this.dirtyFlags = -1;

        this.layoutRoot = (LinearLayout) data[0];
        this.layoutRoot.setTag(null);
        this.titleText = (TextView) data[1];
        this.titleText.setTag(null);

        setRootTag(view);
        // Created before invalidateAll, so the first binding pass has a non-null callback to
        // attach.
        this.mboundView1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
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
        if (BR.model == topic) {
            setModel((FolderListDialog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable FolderListDialog model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        boolean modelJavaLangObjectNull = false;
        FolderListDialog model = this.model;

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
            model.showCreateFolderDialog();
        }
    }
}
