/*
 * Drives a load-more footer from a PagingViewModel. It shows a progress bar while more items are
 * expected and no error is present. It shows the error layout, with status text, on error or when
 * nothing more remains. Two LiveData are observed: loadState (local id 0, bit 0x1) and hasMore
 * (local id 1, bit 0x2). A new view model sets 0x4, and a full invalidation sets 0x8.
 * executeBindings copies and clears these flags under the lock, and any of the four bits
 * recomputes every view.
 */
package app.detail.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.View;

public class GeneratingErrorBindingImpl extends GeneratingErrorBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null because all four views are located through layout tags into slots 0 to 3.
        sViewsWithIds = null;
    }
    @NonNull
    public final android.widget.FrameLayout errorContainer;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.LinearLayout errorLayout;
    @NonNull
    public final android.widget.TextView errorText;
    public long mDirtyFlags = -1L;
    public GeneratingErrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public GeneratingErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches the two LiveData registered in executeBindings.
        super(bindingComponent, root, 2
            );
        this.errorContainer = (android.widget.FrameLayout) bindings[0];
        this.errorContainer.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.errorLayout = (android.widget.LinearLayout) bindings[2];
        this.errorLayout.setTag(null);
        this.errorText = (android.widget.TextView) bindings[3];
        this.errorText.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The view model is stored under BR.itemData, not BR.viewModel; any other id returns
        // false.
        if (app.detail.launch.BR.itemData == variableId) {
            setErrorViewModel((app.paging.PagingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setErrorViewModel(@Nullable app.paging.PagingViewModel ErrorViewModel) {
        this.mErrorViewModel = ErrorViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(app.detail.launch.BR.itemData);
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
        synchronized(this) {
                // 0x8 alone is enough because the 0xf mask includes it, and it is the only bit
                // that re-applies the text style.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeErrorTextFlag((androidx.lifecycle.MutableLiveData<app.list.ListState>) object, fieldId);
            case 1 :
                return onChangeErrorVisibleFlag((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeErrorVisibleFlag(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ErrorVisibleFlag, int fieldId) {
        if (fieldId == app.detail.launch.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorTextFlag(androidx.lifecycle.MutableLiveData<app.list.ListState> ErrorTextFlag, int fieldId) {
        if (fieldId == app.detail.launch.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // errorViewModel
        app.paging.PagingViewModel errorViewModel = mErrorViewModel;
        // state != null ? state.getStatusText(hasMore) : null
        java.lang.String stateText = null;
        // isError || !hasMore
        boolean errorLayoutVisible = false;
        // state != null && state.isError()
        boolean isError;
        // safeUnbox(errorViewModel.hasMore.getValue())
        boolean hasMore;
        // !isError
        boolean notError;

        // Mask 0xf means any change at all, such as a new view model or a new value in either
        // LiveData, recomputes the whole footer.
        if ((dirtyFlags & 0xfL) != 0) {
                // errorViewModel.loadState
                androidx.lifecycle.LiveData<app.list.ListState> errorViewModelLoadState;
                // errorViewModel.hasMore
                androidx.lifecycle.LiveData<java.lang.Boolean> errorViewModelHasMore;
                if (errorViewModel != null) {
                    errorViewModelLoadState = errorViewModel.getLoadState();
                    errorViewModelHasMore = errorViewModel.getHasMore();
                }
                else {
                    errorViewModelHasMore = null;
                    errorViewModelLoadState = null;
                }
                // Moves the observers to the current LiveData; a null view model registers null in
                // both slots, which stops observing them.
                updateRegistration(0, errorViewModelLoadState);
                updateRegistration(1, errorViewModelHasMore);

                // state
                app.list.ListState state = null;
                if (errorViewModelLoadState != null) {
                    state = errorViewModelLoadState.getValue();
                }
                java.lang.Boolean errorViewModelHasMoreValue = errorViewModelHasMore != null ? errorViewModelHasMore.getValue() : null;

                // A missing state counts as not an error.
                if (state != null) {
                    isError = state.isError();
                }
                else {
                    isError = false;
                }
            if((dirtyFlags & 0xfL) != 0) {
                if(isError) {
                        // Bit 0x40 (no error) is read below to decide whether !hasMore is
                        // evaluated; 0x80 marks the error branch.
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // A null hasMore value unboxes to false, which the footer treats as no more items.
                hasMore = androidx.databinding.ViewDataBinding.safeUnbox(errorViewModelHasMoreValue);
                notError = !isError;
            if((dirtyFlags & 0xfL) != 0) {
                if(notError) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                if (state != null) {
                    // stateText stays null when there is no state, and setText then clears the
                    // text view.
                    stateText = state.getStatusText(hasMore);
                }
        }
        else {
                // Reached only with no dirty bits; these defaults are never applied because every
                // later step is guarded by the same mask.
                hasMore = false;
                notError = false;
                isError = false;
        }
        // !isError && hasMore
        boolean progressVisible = ((dirtyFlags & 0xfL) != 0) && notError ? hasMore : false;
        // !hasMore, only evaluated when not in error
        boolean noMore = ((dirtyFlags & 0x40L) != 0) ? !hasMore : false;
        // The progress bar shows only when there is no error and hasMore is true; the error layout
        // shows on error or when hasMore is false.
        if ((dirtyFlags & 0xfL) != 0) {
                errorLayoutVisible = isError ? true : noMore;
        }
        // batch finished
        if ((dirtyFlags & 0xfL) != 0) {

            // Example: no error and hasMore true shows progress and hides the layout; an error, or
            // hasMore false, hides progress and shows the layout; a null view model does the
            // latter too.
            this.progressBar.setVisibility(util.VisibilityUtils.toVisibility(progressVisible));
            this.errorLayout.setVisibility(util.VisibilityUtils.toVisibility(errorLayoutVisible));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorText, stateText);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The text style does not depend on data, so it is applied only on a full
            // invalidation.
            app.ui.display.TextStyleKt.applyH7BodyXSmallRegular(this.errorText, true);
        }
    }
}
