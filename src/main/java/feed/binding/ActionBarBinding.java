/*
 * Connects a panel layout of three views to a PanelViewModel. The constructor maps the views,
 * creates two click listeners and calls invalidateAll, and the first executeBindings pass attaches
 * those listeners to the top and bottom layouts. Setting the model only stores it and marks a
 * dirty bit. A click reads mViewModel when it arrives and calls onPrimaryClick or onSecondaryClick
 * on it. dirtyFlags is shared between the setters and executeBindings and is guarded by
 * synchronizing on this.
 */
package feed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feed.BR;
import ui.listener.ClickListener;
import feed.asset.folder.PanelViewModel;

public class ActionBarBinding extends PanelBinding implements ClickListener.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = null;

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    public final app.bindings.BindingCallback Callback5;
    @Nullable
    public final app.bindings.BindingCallback Callback6;

    /**
     * Bit 0x1 marks a new model and 0x2 a full invalidate; the constructor's invalidateAll
     * replaces this starting value with 0x2.
     */
    public long dirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings returns three views: index 0 is the root ConstraintLayout, 1 the top layout and
     * 2 the bottom layout, as the other constructor casts them.
     */
    public ActionBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) { this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds)); }
    public ActionBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable slots are registered, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
        );
        this.topLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bottomLayout.setTag(null);
        setRootTag(root);
        // listeners
        Callback5 = new ClickListener(this, 1);
        Callback6 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setViewModel((PanelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PanelViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        // No branch of executeBindings tests the model bit; the click handler picks up the new
        // model at click time, so no view needs rebinding.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter running during this
            // pass sets fresh bits for the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only a full invalidate attaches the listeners, so they are set once and not again on
        // each model change.
        if ((dirtyFlags & 0x2L) != 0) {
            app.bindings.ViewBindingAdapterKt.setBindingCallback(this.topLayout, Callback5);
            app.bindings.ViewBindingAdapterKt.setBindingCallback(this.bottomLayout, Callback6);
        }
    }

        @Override
        public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // model
        PanelViewModel model = null;

            // With a null model either click does nothing.
            switch(sourceId) {
        case 1: {
            // model
            model = mViewModel;
            if (model != null) {



                model.onPrimaryClick();
            }
            break;
        }
        case 2: {
            // model
            model = mViewModel;
            if (model != null) {



                model.onSecondaryClick();
            }
            break;
        }
            }
    }
}
