/*
 * Binds a bottom-sheet layout to a CreditRewardsDialog and its Args. executeBindings copies the
 * Args action label onto actionButton and the heading onto subtitleText, applies text styles, and
 * wires two click listeners. Those listeners return through onClick by id and call the dialog's
 * dismiss or onConfirmClicked. The setters and invalidateAll record pending work in mDirtyFlags
 * under the object lock and ask for a rebind. executeBindings takes and clears those flags in one
 * locked step, then updates only the views the set bits cover. Nothing is observed, so a change
 * inside an existing Args shows only after setPageState is called again.
 */
package app.setting.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.setting.BR;
import app.setting.callback.BindingClickListener;
import reward.dialog.CreditRewardsDialog;
import app.ui.display.TextStyleKt;
import com.pelneren.moss.business.setting.impl.R;
import com.pelneren.moss.common.uikit.widget.ButtonBindingAdapters;
import com.pelneren.moss.common.uikit.widget.CommonButton;

public class SettingBottomSheetBinding extends AbstractSettingPageBinding implements BindingClickListener.ClickCallback {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final ConstraintLayout root;

    @Nullable
    public final View.OnClickListener dismissClickListener;

    @Nullable
    public final View.OnClickListener moreClickListener;

    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        // Views that carry an id but no binding expression are found by id; 5 to 9 are their slots
        // in the bindings array, after slots 0 to 4 used by the root and the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 5);
        sViewsWithIds.put(R.id.content_layout, 6);
        sViewsWithIds.put(R.id.header_image, 7);
        sViewsWithIds.put(R.id.content_scroll, 8);
        sViewsWithIds.put(R.id.bottom_layout, 9);
    }

    public SettingBottomSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots hold the root, the four bound views and the five id-only views; mapBindings
        // fills them before the other constructor casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public SettingBottomSheetBinding(DataBindingComponent component, View root,
                   Object[] bindings) {
        // Slots go to the base constructor by position, so each index must match that
        // constructor's parameter order; a mismatch fails with ClassCastException or puts a view
        // in the wrong field.
        super(component, root, 0
            , (LinearLayout) bindings[9]
            , (CommonButton) bindings[4]
            , (ImageView) bindings[2]
            , (ScrollView) bindings[8]
            , (ImageView) bindings[7]
            , (ConstraintLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        // Clearing the binding tags that mapBindings used to find these views frees each view's
        // tag once the lookup is done.
        this.actionButton.setTag(null);
        this.iconImage.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        this.dismissClickListener = new BindingClickListener(this, 1);
        this.moreClickListener = new BindingClickListener(this, 2);
        // invalidate all
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this binding does not own, so a caller can tell the variable was
        // not applied; a wrong object type for a known id fails with ClassCastException.
        boolean variableSet = true;
        if (BR.pageState == variableId) {
            setPageState((CreditRewardsDialog.Args) variable);
        }
        else if (BR.page == variableId) {
            setPageViewModel((CreditRewardsDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        // mDirtyFlags starts at -1, so this reports pending work until the first executeBindings
        // clears it.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void
    invalidateAll() {

        synchronized (this) {
            // Assigns rather than ORs: bit 0x4 alone reaches every branch of executeBindings,
            // since 0x4 & 0x5 and 0x4 & 0x4 are both non-zero, so dropping pending 0x1 or 0x2 bits
            // loses nothing.
            mDirtyFlags =  0x4L ;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(
        int localFieldId,
         @Nullable Object object,
         int fieldId) {
        // The local field count is 0, so no observable is registered and no change notice can mark
        // anything dirty.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public void
    executeBindings() {


        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags together means a setter running during this pass sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String pageStateSubtitle = null;
        java.lang.String pageStateActionLabel = null;
        CreditRewardsDialog.Args pageState = this.mPageState;

        // Mask 0x5 covers a new Args (0x1) and a full rebind (0x4); with a null Args both strings
        // stay null and null is passed to both views.
        if (((dirtyFlags & 0x5L) != 0L) && (pageState != null)) {
            // read pageState.actionLabel
            pageStateActionLabel = pageState.getActionLabel();
            // read pageState.heading
            pageStateSubtitle = pageState.getHeading();
        }
        if ((dirtyFlags & 0x5L) != 0L) {

            ButtonBindingAdapters.bindText(this.actionButton, pageStateActionLabel);
            // subtitleText shows the Args heading.
            TextViewBindingAdapter.setText(this.subtitleText, pageStateSubtitle);
        }
        // Listeners and styles depend on no variable, so they run only on a full rebind; a new
        // page view model (bit 0x2) changes nothing here because onClick reads it at click time.
        if ((dirtyFlags & 0x4L) != 0L) {
            this.actionButton.setOnClickListener(this.moreClickListener);
            this.iconImage.setOnClickListener(this.dismissClickListener);
            TextStyleKt.applyH4BodyLargeRegular(this.titleText, true);
            TextStyleKt.applyH4BodyLargeMedium(this.subtitleText, true);
        }
    }

    // Listener Stub Implementations

    @Override
    public final void
    onClick(
        int sourceId ,
        android.view.View callbackArg0) {
        switch(sourceId) {
            case 1: {
                // Read at click time, so a dialog set after binding is used; a null dialog makes
                // the tap do nothing.
                CreditRewardsDialog pageViewModel = this.mPageViewModel;

                boolean pageViewModelOptional0 = false;
                // pageViewModel.dismiss()
                pageViewModelOptional0 = (pageViewModel != null);
                if (pageViewModelOptional0) {
                    // pageViewModel.dismiss()
                    pageViewModel.dismiss();
                }
                break;
            }
            case 2: {

                // Same click-time read as case 1; a null dialog skips onConfirmClicked.
                CreditRewardsDialog pageViewModel = this.mPageViewModel;
                boolean pageViewModelOptional0 = false;

                // pageViewModel.onConfirmClicked()
                pageViewModelOptional0 = (pageViewModel != null);
                if (pageViewModelOptional0) {
                    // pageViewModel.onConfirmClicked()
                    pageViewModel.onConfirmClicked();
                }
                break;
            }
        }
    }

    @Override
    public void setPageState(@Nullable CreditRewardsDialog.Args PageState) {
        // The field is written before the flag is set, so a pass that sees 0x1 reads the new Args.
        this.mPageState = PageState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.pageState);
        super.requestRebind();
    }

    @Override
    public void setPageViewModel(@Nullable CreditRewardsDialog PageViewModel) {
        // No branch of executeBindings checks bit 0x2; the rebind requested here changes views
        // only if other bits are pending.
        this.mPageViewModel = PageViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.page);
        super.requestRebind();
    }
}
