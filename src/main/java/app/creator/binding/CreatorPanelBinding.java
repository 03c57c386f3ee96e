/*
 * Binds a preview panel layout to a SelectCreateTypeFragment held in mListData. The root layout
 * and the icon each get a click listener, with ids 1 and 2. onItemClick sends both ids to
 * registerSelf on the current fragment when it is non-null. executeBindings reacts only to the
 * full-rebind bit 0x2, installing the two click callbacks and styling the text view. Setting the
 * fragment sets bit 0x1, which redraws nothing and only changes which object the clicks reach.
 */
package app.creator.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindings.BindingCallback;
import app.bindings.ViewBindingAdapterKt;
import ui.listener.ClickListener;
import creator.select.SelectCreateTypeFragment;
import app.ui.display.TextStyleKt;
import com.pelneren.moss.business.creator.impl.CreatorRes;
import creator.BR;

/**
 * Binds the panel layout to a SelectCreateTypeFragment; both the root and the icon forward clicks to
 * onPreviewClick.
 */
public class CreatorPanelBinding extends PreviewListBinding implements ClickListener.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The recycler has no binding expression and is found by id into slot 3 of the four-slot
        // array; slots 0 to 2 are the root, the text and the icon.
        sViewsWithIds.put(CreatorRes.id.preview_recycler_view, 3);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;
    // click callbacks
    @Nullable
    public final BindingCallback mCallback4;
    @Nullable
    public final BindingCallback mCallback5;
    // 0x1: list data changed, 0x2: full rebind requested
    public long mDirtyFlags = -1L;

    public CreatorPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public CreatorPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class gets the icon from slot 2 and the recycler from slot 3.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.iconView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // mCallback4 carries id 2 and is set on the icon; mCallback5 carries id 1 and is set on
        // the root. Both ids lead to the same call in onItemClick.
        this.mCallback4 = new ClickListener(this, 2);
        this.mCallback5 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The viewModel variable id is routed to setListData; any other id returns false.
            if (BR.viewModel == variableId) {
                setListData((SelectCreateTypeFragment) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg_0) {

        // The fragment is read at click time, so a null or replaced mListData needs no rebind; ids
        // other than 1 and 2 do nothing.
        switch(callbackId) {
            case 1: {
                SelectCreateTypeFragment listData = this.mListData;
                boolean listDataJavaLangObjectNull = false;
                listDataJavaLangObjectNull = (listData) != (null);
                if (listDataJavaLangObjectNull) {
                    listData.registerSelf();
                }
                break;
            }
            case 2: {
                SelectCreateTypeFragment listData = this.mListData;
                boolean listDataJavaLangObjectNull = false;
                listDataJavaLangObjectNull = (listData) != (null);
                if (listDataJavaLangObjectNull) {
                    listData.registerSelf();
                }
                break;
            }
        }
    }

    @Override
    public void setListData(@Nullable SelectCreateTypeFragment listData) {
        this.mListData = listData;
        // ORing under the lock keeps a pending 0x2 bit, so a requested full rebind is not lost.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // The constructor calls this, so the first executeBindings after construction sees bit
        // 0x2.
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Snapshot and clear under the lock, so a setter called during binding sets fresh bits and
        // triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after only setListData the flags are 0x1, this test fails and no view changes;
        // after construction they are 0x2, so the callbacks and the text style are applied.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapterKt.setClickCallback(this.iconView, mCallback4);
            ViewBindingAdapterKt.setClickCallback(this.mboundView0, mCallback5);
            TextStyleKt.applyH4BodyLargeRegular(this.mboundView1, true);
        }
    }
}
