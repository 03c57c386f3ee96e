/*
 * Binds a tab-style item layout to a TabModel. The constructor maps six views from the root.
 * setViewModel and observed LiveData changes set bits in dirtyFlags, and executeBindings clears
 * those bits and pushes the model's title, icons, badge text and visibility into the views. Three
 * LiveData sources (badge count, badge text, selected state) are registered under local ids 0, 1
 * and 2, and onFieldChange routes their callbacks back to the matching bit. The badge value view
 * shows only when the count is above zero and the item is not selected.
 */
package home.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.action.TabModel;
import app.feed.BR;
import app.ui.display.TextStyleKt;

import util.VisibilityUtils;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Data binding for an item with two icons, a title and a badge value.
 */
public class DetailItemBinding extends ViewModelItemBinding {

    /**
     * Both are null, so view mapping has no included layouts and no extra id-only views to
     * resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final TextView valueView;

    /**
     * Bits are 0x1 count, 0x2 badge text, 0x4 selected state, 0x8 view model and 0x10 full
     * invalidate; it starts with every bit set until the constructor's invalidateAll narrows it to
     * 0x10.
     */
    public long dirtyFlags = -1L;

    // -----------------------------------------------------------------------------------------
    // Construction
    // -----------------------------------------------------------------------------------------

    public DetailItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the number of views mapped into the bindings array, and the next constructor
        // casts indices 0 to 5.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public DetailItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 3 reserves three observable slots, matching the local field ids 0 to 2 later passed
        // to updateLiveDataRegistration.
        super(component, root, 3,
                (ImageView) bindings[4],
                (ImageView) bindings[1],
                (LinearLayout) bindings[3],
                (TextView) bindings[2]);
        rootLayout = (ConstraintLayout) bindings[0];
        // Mapping reads the layout tags, so each mapped view is left untagged once it has been
        // picked up.
        rootLayout.setTag(null);
        valueView = (TextView) bindings[5];
        valueView.setTag(null);

        primaryImage.setTag(null);
        secondaryImage.setTag(null);
        container.setTag(null);
        titleText.setTag(null);

        // The root is tagged with this binding, and invalidateAll schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    // -----------------------------------------------------------------------------------------
    // Dirty flags
    // -----------------------------------------------------------------------------------------

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x10 forces a full rebind because every mask tested in executeBindings
            // (0x1f, 0x1d, 0x1a, 0x1c, 0x18) includes it.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for the badge count, 1
        // for the badge text and 2 for the selected state; any other slot reports no change.
        switch (localFieldId) {
            case 0: return onChangeCount((MutableLiveData<Integer>) object, fieldId);
            case 1: return onChangeTitle((LiveData<String>) object, fieldId);
            case 2: return onChangeEnabled((MutableLiveData<Boolean>) object, fieldId);
            default: return false;
        }
    }

    // -----------------------------------------------------------------------------------------
    // Observable change handlers
    // -----------------------------------------------------------------------------------------

    public final boolean onChangeCount(MutableLiveData<Integer> observable, int fieldId) {
        // Only a BR.all notification marks the count dirty; any other field id returns false and
        // triggers no rebind.
        if (fieldId == BR.all) {
            synchronized (this) { dirtyFlags |= 0x1L; }
            return true;
        }
        return false;
    }

    /**
     * Tracks the badge text registered in slot 1, not the title, and marks bit 0x2.
     */
    public final boolean onChangeTitle(LiveData<String> observable, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) { dirtyFlags |= 0x2L; }
            return true;
        }
        return false;
    }

    private boolean onChangeEnabled(MutableLiveData<Boolean> observable, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) { dirtyFlags |= 0x4L; }
            return true;
        }
        return false;
    }

    // -----------------------------------------------------------------------------------------
    // viewModel property
    // -----------------------------------------------------------------------------------------

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean result = true;
        // Returns false for any id other than BR.viewModel, so the caller knows the variable was
        // not taken.
        if (BR.viewModel == variableId) {
            setViewModel((TabModel) variable);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void setViewModel(@Nullable TabModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 is in every section mask but 0x1f's full check, so a new model rereads all
            // values and re-registers all three LiveData sources.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    // -----------------------------------------------------------------------------------------
    // Bind data
    // -----------------------------------------------------------------------------------------

    @Override
    public void executeBindings() {
        long dirtyFlagsLocal;
        // Flags are copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits for the next pass.
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0L;
        }
        TabModel viewModelLocal = mViewModel;

        String valueViewString = null;
        Boolean selectedValue = null;
        boolean notSelectedValue = false;
        String titleTextString = null;
        boolean hasCount = false;
        LiveData<Boolean> selectedObservable = null;
        Drawable iconDrawable = null;
        boolean showValueView = false;
        boolean isSelected = false;
        Drawable secondaryImageDrawable = null;

        if ((0x1fL & dirtyFlagsLocal) != 0L) {
            // Title and drawables are plain reads, refreshed only for a new model or a full
            // invalidate; a null model leaves them null.
            if ((dirtyFlagsLocal & 0x18L) != 0L && viewModelLocal != null) {
                titleTextString = viewModelLocal.titleText();
                secondaryImageDrawable = viewModelLocal.selectedIconDrawable();
                iconDrawable = viewModelLocal.iconDrawable();
            }
            if ((dirtyFlagsLocal & 0x1dL) != 0L) {
                LiveData<Integer> countObservable = null;
                if (viewModelLocal != null) {
                    countObservable = viewModelLocal.getBadgeCount();
                }
                updateLiveDataRegistration(0, countObservable);
                // safeUnbox turns null into 0, so a count of 3 gives hasCount true, while 0 or a
                // missing value gives false.
                hasCount = ViewDataBinding.safeUnbox(countObservable != null ? countObservable.getValue() : null) > 0;
                // 0x40: the selection state is still needed for the value view
                if (hasCount) {
                    dirtyFlagsLocal |= 0x40L;
                } else {
                    dirtyFlagsLocal |= 0x20L;
                }
            }
            if ((dirtyFlagsLocal & 0x1aL) != 0L) {
                LiveData<String> titleTextObservable = null;
                if (viewModelLocal != null) {
                    titleTextObservable = viewModelLocal.getBadgeText();
                }
                updateLiveDataRegistration(1, titleTextObservable);
                valueViewString = titleTextObservable != null ? titleTextObservable.getValue() : null;
            }
            if ((dirtyFlagsLocal & 0x1cL) != 0L) {
                if (viewModelLocal != null) {
                    selectedObservable = viewModelLocal.getSelectedState();
                }
                updateLiveDataRegistration(2, selectedObservable);
                selectedValue = selectedObservable != null ? selectedObservable.getValue() : null;
                isSelected = ViewDataBinding.safeUnbox(selectedValue);
                showValueView = !isSelected;
                notSelectedValue = ViewDataBinding.safeUnbox(showValueView);
            }
        }

        // A positive count forces the selection to be read here even when bit 0x4 is clean; for
        // example, a count-only change (0x1) skips the 0x1c block, and without this read
        // isSelected would stay false and the badge would show on a selected item.
        if ((0x40L & dirtyFlagsLocal) != 0L) {
            if (viewModelLocal != null) {
                selectedObservable = viewModelLocal.getSelectedState();
            }
            updateLiveDataRegistration(2, selectedObservable);
            // safeUnbox maps a null selection to false, so an unknown state counts as not selected
            // and lets the badge show.
            isSelected = ViewDataBinding.safeUnbox(selectedObservable != null ? selectedObservable.getValue() : selectedValue);
            showValueView = !isSelected;
        }
        // the value view is only shown when there is a count and the item is not selected
        if ((dirtyFlagsLocal & 0x1dL) != 0L) {
            if (!hasCount) {
                showValueView = false;
            }
        } else {
            showValueView = false;
        }

        if ((0x1aL & dirtyFlagsLocal) != 0L) {
            // The badge text goes into valueView; titleText receives the model's titleText in the
            // 0x18 block.
            TextViewBindingAdapter.setText(this.valueView, valueViewString);
        }
        if ((0x1dL & dirtyFlagsLocal) != 0L) {
            this.valueView.setVisibility(VisibilityUtils.toVisibility(showValueView));
        }
        if ((0x10L & dirtyFlagsLocal) != 0L) {
            // The text style is applied only on a full invalidate (0x10), never on data changes
            // alone.
            TextStyleKt.applyH8Label11Medium(this.valueView, true);
        }
        if ((dirtyFlagsLocal & 0x18L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.primaryImage, iconDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.secondaryImage, secondaryImageDrawable);
            TextViewBindingAdapter.setText(this.titleText, titleTextString);
        }
        if ((dirtyFlagsLocal & 0x1cL) != 0L) {
            // When selected, the container shows and the secondary icon and title hide; otherwise
            // the reverse. A null model or state counts as not selected.
            this.secondaryImage.setVisibility(VisibilityUtils.toVisibility(notSelectedValue));
            this.container.setVisibility(VisibilityUtils.toVisibility(isSelected));
            this.titleText.setVisibility(VisibilityUtils.toVisibility(notSelectedValue));
        }
    }
}
