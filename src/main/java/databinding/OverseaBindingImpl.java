/*
 * Implements the oversea login layout binding: it maps the layout's five views into slots, wires
 * two click handlers to a LoginDialog, and sets the text view's visibility from the app's online
 * environment. Dirty bits in mDirtyFlags, guarded by synchronized(this), record what needs
 * rebinding. invalidateAll and setViewModel set bits and request a rebind, and executeBindings
 * takes and clears them before updating views. Clicks arrive through onItemClick, which reads the
 * current view model at the moment of the click.
 */
package databinding;

import util.VisibilityUtils;

import app.lifecycle.AppLifecycle;
import app.AppHolder;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelneren.moss.business.user.impl.oversea.R;

import login2.LoginDialog;

import variables.BR;

public class OverseaBindingImpl extends OverseaBinding implements listener.ClickHandler.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids go to slots 3 and 4 of the bindings array; slots 0 to 2 hold the root,
        // the text view and the linear layout read in the constructor, five slots in all, matching
        // the count passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.title_view, 4);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView textView;
    @NonNull
    public final android.widget.LinearLayout linearLayout;
    @Nullable
    public final app.bindings.BindingCallback mCallback1;
    @Nullable
    public final app.bindings.BindingCallback mCallback2;

    /**
     * Starts with all bits set; the constructor's invalidateAll then narrows it to 0x4, the bit
     * executeBindings acts on.
     */
    public long mDirtyFlags = -1L;

    public OverseaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public OverseaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView = (android.widget.TextView) bindings[1];
        this.textView.setTag(null);
        this.linearLayout = (android.widget.LinearLayout) bindings[2];
        this.linearLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new listener.ClickHandler(this, 1);
        mCallback2 = new listener.ClickHandler(this, 2);
        // Marks the binding dirty so the first executeBindings sets the visibility and the click
        // listeners.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock means bits set by another thread after
        // this point stay set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsInTest = false;

        // The environment is read only when bit 0x4 is set; otherwise the flag stays false, but it
        // is then unused, because the view updates below share the same condition.
        if ((dirtyFlags & 0x4L) != 0) {



                    // read !AppHolder.app.onlineEnv (a test environment)
        AppLifecycle appEnv = AppHolder.INSTANCE.getApp();
        // A null AppHolder.app counts as not in test, so textView is shown in that case.
        if (appEnv != null) {
            // This holds !onlineEnv and the negation below undoes it, so toVisibility receives
            // onlineEnv itself: onlineEnv false gives true here and false at the end.
            androidxDatabindingViewDataBindingSafeUnboxViewModelIsInTest = !appEnv.getOnlineEnv();
        }
        // read !isInTest
        androidxDatabindingViewDataBindingSafeUnboxViewModelIsInTest = !androidxDatabindingViewDataBindingSafeUnboxViewModelIsInTest;
        }
        // Only bit 0x4 drives these updates, so a setViewModel call alone, which sets 0x2, rebinds
        // without touching the views; the click handlers still see the new view model.
        if ((dirtyFlags & 0x4L) != 0) {

            this.textView.setVisibility(VisibilityUtils.toVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsInTest));
            app.bindings.ViewBindingAdapterKt.setOnClick(this.textView, mCallback1);
            app.bindings.ViewBindingAdapterKt.setOnClick(this.linearLayout, mCallback2);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        login2.LoginDialog viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A sourceId other than 1 or 2 matches no case and does nothing, and a null view model
        // likewise skips the call.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.dismissDialog();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onGoogleLoginClicked();
                }
                break;
            }
        } // switch end
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for the two known variable ids and false for any other, leaving the
        // binding unchanged; a variable of the wrong type fails the cast with ClassCastException.
        if (BR.viewModelState == variableId) {
            setViewModelState((LoginDialog.LoginViewModel) variable);
        } else {
            if (BR.viewModel != variableId) {
                return false;
            }
            setViewModel((LoginDialog) variable);
        }
        return true;
    }
    // Setters
    @Override
    public void setViewModelState(@Nullable LoginDialog.LoginViewModel ViewModelState) {
        // Unlike setViewModel, this only stores the value: it sets no dirty bit, sends no property
        // notification and requests no rebind.
        this.mViewModelState = ViewModelState;
    }
    @Override
    public void setViewModel(@Nullable login2.LoginDialog ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until the first executeBindings clears the 0x4 set by
        // invalidateAll, and again after any later setViewModel or invalidation.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
