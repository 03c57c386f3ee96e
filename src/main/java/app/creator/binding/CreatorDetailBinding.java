/*
 * Binds the image-source panel layout to a SelectImageFragment: it sets the title text and shows
 * the bottom hint only when face check is enabled. The header, the footer and the hint text each
 * get their own click listener id. onItemClick maps ids 1, 2 and 3 to album selection, photo
 * capture and the tips action on the current fragment. setViewModel sets bit 0x1 and invalidateAll
 * sets bit 0x2; bit 0x2 also reapplies the click callbacks and text styles. executeBindings
 * snapshots and clears the flags under the lock before it touches any view.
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
import app.image.select.SelectImageFragment;
import app.ui.display.TextStyleKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.pelneren.moss.business.creator.impl.CreatorRes;
import creator.BR;

public class CreatorDetailBinding extends CreatorListBinding implements ClickListener.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These five views carry no binding expressions and are found by id into slots 5 to 9 of
        // the ten-slot array; slots 0 to 4 hold the views bound below.
        sViewsWithIds.put(CreatorRes.id.divider_view, 5);
        sViewsWithIds.put(CreatorRes.id.action_layout, 6);
        sViewsWithIds.put(CreatorRes.id.bottom_frame, 7);
        sViewsWithIds.put(CreatorRes.id.image_frame, 8);
        sViewsWithIds.put(CreatorRes.id.image_recycler_view, 9);
    }
    // click callbacks
    @Nullable
    public final BindingCallback mCallback11;
    @Nullable
    public final BindingCallback mCallback12;
    @Nullable
    public final BindingCallback mCallback13;
    // 0x1: view model changed, 0x2: full rebind requested
    public long mDirtyFlags = -1L;

    public CreatorDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    /**
     * Slots map to the base class fields in constructor order: the root MaxHeightLinearLayout is
     * slot 0, headerLayout 1, footerLayout 2, titleText 3 and emptyText 4.
     */
    public CreatorDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[8]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.pelneren.moss.common.ui.max.MaxHeightLinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            );
        // Only the five views located by binding markers have their tags cleared; the id-mapped
        // views are left alone.
        this.headerLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.emptyText.setTag(null);
        this.maxHeightLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // onItemClick switches on these listener ids, so each id must stay unique and match a
        // case: 1 for the header, 2 for the footer, 3 for the hint text.
        this.mCallback12 = new ClickListener(this, 2);
        this.mCallback13 = new ClickListener(this, 3);
        this.mCallback11 = new ClickListener(this, 1);
        // Sets only bit 0x2. The first pass therefore installs callbacks and styles and, because
        // 0x2 is inside mask 0x3, also reads the fragment.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only the viewModel variable id is accepted; any other id returns false.
            if (BR.viewModel == variableId) {
                setViewModel((SelectImageFragment) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg_0) {

        // Each case reads mViewModel at click time and does nothing when it is null; an id outside
        // 1 to 3 falls through the switch with no effect.
        switch(callbackId) {
            case 1: {
                SelectImageFragment viewModel = this.mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSelectFromAlbum();
                }
                break;
            }
            case 2: {
                SelectImageFragment viewModel = this.mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onTakePhoto();
                }
                break;
            }
            case 3: {
                SelectImageFragment viewModel = this.mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickS2vTips();
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(@Nullable SelectImageFragment viewModel) {
        this.mViewModel = viewModel;
        // ORing under the lock keeps bit 0x2 if a full rebind is already pending.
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
        // Plain assignment clears bit 0x1, which loses nothing because mask 0x3 in executeBindings
        // covers both bits.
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
            SelectImageFragment viewModel = this.mViewModel;
            int viewModelBottomHintVisibility = 0;
            String viewModelTitle = null;
            boolean viewModelFaceCheckEnabled = false;

            // A null fragment leaves the title null and face check false, so the hint below
            // resolves to GONE.
            if ((dirtyFlags & 0x3L) != 0 && (viewModel) != (null)) {
                viewModelTitle = viewModel.getTitle();
                viewModelFaceCheckEnabled = viewModel.getFaceCheckEnabled();
            }

        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelFaceCheckEnabled) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }

            // Example: face check true gives VISIBLE; false, or no fragment at all, gives GONE,
            // which also removes the hint from the layout.
            viewModelBottomHintVisibility = ((viewModelFaceCheckEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Callbacks and styles depend on no variable, so only the full-rebind bit reapplies them.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapterKt.setClickCallback(this.headerLayout, mCallback11);
            ViewBindingAdapterKt.setClickCallback(this.footerLayout, mCallback12);
            ViewBindingAdapterKt.setClickCallback(this.emptyText, mCallback13);
            TextStyleKt.applyH7BodyXSmallRegular(this.emptyText, true);
            TextStyleKt.applyH4BodyLargeRegular(this.titleText, true);
        }
        // Either bit updates the hint visibility and the title. Setting a new fragment alone
        // (flags 0x1) reaches this block but not the style block above.
        if ((dirtyFlags & 0x3L) != 0) {
            this.emptyText.setVisibility(viewModelBottomHintVisibility);
            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
    }
}
