/*
 * Drives the detect_layout views from a BrariTorFragment and the selected-subject LiveData of its
 * view model. Setting the fragment marks bit 1 and requests a rebind. executeBindings then follows
 * fragment, view model and LiveData, and registers that LiveData in local slot 0, so later
 * whole-value changes come back through onFieldChange as bit 0. It then updates the title's
 * enabled state, the content frame's visibility and the loaded image. Three click callbacks route
 * by id to the fragment's close, change and confirm actions.
 */
package app.creator.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.bindings.BindingCallback;
import app.bindings.ImageBindingKt;
import app.bindings.ViewBindingAdapterKt;
import app.braritor.BrariTorInfo;
import app.ui.display.TextStyleKt;

import com.pelneren.moss.business.creator.impl.CreatorRes;
import com.pelneren.moss.business.creator.impl.detect.ui.BrariTorFragment;
import com.pelneren.moss.business.creator.impl.detect.view.BrariTorLayout;

import ui.listener.ClickListener;
import binding.BR;
import app.evdetro.BrariTorViewModel;

public class DetectResultBinding extends DetectLayoutBinding implements ClickListener.ClickHandler {
    // bit 0: selected subject, bit 1: view model, bit 2: invalidate all
    public long mDirtyFlags;
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public final BindingCallback primaryListener;
    @Nullable
    public final BindingCallback secondaryListener;
    @Nullable
    public final BindingCallback tertiaryListener;
    @NonNull
    public final TextView titleText2;
    @NonNull
    public final View dividerView;
    @NonNull
    public final ImageView iconImage2;

    static {
        // Slots 8 to 10 hold the views found by id; mapBindings fills slots 0 to 7 itself.
        sViewsWithIds.put(CreatorRes.ViewId.content_layout, 8);
        sViewsWithIds.put(CreatorRes.ViewId.icon_image, 9);
        sViewsWithIds.put(CreatorRes.ViewId.subject_detect_view, 10);
    }

    public DetectResultBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // Eleven slots cover indices 0 to 10 used by the constructor below.
        this(component, view, mapBindings(component, view, 11, sIncludes, sViewsWithIds));
    }

    public DetectResultBinding(DataBindingComponent component, View root, Object[] bindings) {
        // localFieldCount 1 reserves observable slot 0 for the selected-subject LiveData. Slots 7,
        // 9, 5, 10, 2, 4 and 8 become titleText, iconImage, contentFrame, detectLayout, actionRow,
        // captionText and contentLayout.
        super(component, root, 1, (TextView) bindings[7], (ImageView) bindings[9], (FrameLayout) bindings[5], (BrariTorLayout) bindings[10], (LinearLayout) bindings[2], (TextView) bindings[4], (ConstraintLayout) bindings[8]);
        // The invalidateAll call at the end of this constructor overwrites this value with 4.
        this.mDirtyFlags = -1L;
        this.titleText.setTag(null);
        this.contentFrame.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dividerView = (View) bindings[1];
        this.dividerView.setTag(null);
        this.titleText2 = (TextView) bindings[3];
        this.titleText2.setTag(null);
        this.iconImage2 = (ImageView) bindings[6];
        this.iconImage2.setTag(null);
        this.actionRow.setTag(null);
        this.captionText.setTag(null);
        setRootTag(root);
        // executeBindings attaches these listeners: id 2 to actionRow, id 1 to dividerView and id
        // 3 to titleText.
        this.primaryListener = new ClickListener(this, 2);
        this.secondaryListener = new ClickListener(this, 1);
        this.tertiaryListener = new ClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int i, View view) {
        BrariTorFragment confirmTarget;
        // Id 1 calls closePage, 2 onChangeCharacterClicked and 3 onConfirmClicked; any other id
        // does nothing. Each case reads detectViewModel at click time, so a click before the
        // fragment is set is ignored.
        if (i != 1) {
            if (i == 2) {
                BrariTorFragment changeTarget = this.detectViewModel;
                if (changeTarget != null) {
                    changeTarget.onChangeCharacterClicked();
                    return;
                }
                return;
            } else if (i != 3 || (confirmTarget = this.detectViewModel) == null) {
                return;
            } else {
                confirmTarget.onConfirmClicked();
                return;
            }
        }
        BrariTorFragment closeTarget = this.detectViewModel;
        if (closeTarget != null) {
            closeTarget.closePage();
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int fieldId) {
        // Only local slot 0, the selected-subject LiveData, is observed; a true result makes the
        // base class request a rebind.
        if (i != 0) {
            return false;
        }
        return onChangeLiveData((MutableLiveData) obj, fieldId);
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // The variable id is viewModel, while the setter and field are named detectViewModel.
        if (BR.viewModel == i) {
            setDetectViewModel((BrariTorFragment) obj);
            return true;
        }
        return false;
    }

    @Override
    public void setDetectViewModel(@Nullable BrariTorFragment brariTorFragment) {
        this.detectViewModel = brariTorFragment;
        synchronized (this) {
            // Value 2 (bit 1) marks the fragment as changed.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public final boolean onChangeLiveData(MutableLiveData<BrariTorInfo> liveData, int fieldId) {
        // Only a whole-object change marks bit 0; other field changes report false and trigger no
        // rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        LiveData selectedSubject;
        BrariTorViewModel brariTorViewModel;
        boolean hasSubject;
        String cdnUrl;
        int contentVisibility;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BrariTorFragment brariTorFragment = this.detectViewModel;
        // Mask 7 covers a subject change (1), a fragment change (2) and invalidate all (4), so the
        // first pass after invalidateAll also resolves the subject.
        if ((dirtyFlags & 7) != 0) {
            if (brariTorFragment != null) {
                brariTorViewModel = brariTorFragment.getViewModel();
            } else {
                brariTorViewModel = null;
            }
            if (brariTorViewModel != null) {
                selectedSubject = brariTorViewModel.getSelectedSubject();
            } else {
                selectedSubject = null;
            }
            // Registration is renewed on each pass, so replacing the fragment or its view model
            // moves observation to the current LiveData.
            updateLiveDataRegistration(0, selectedSubject);
            BrariTorInfo subjectInfo = selectedSubject != null ? (BrariTorInfo) selectedSubject.getValue() : null;
            hasSubject = subjectInfo != null;
            if ((dirtyFlags & 7) != 0) {
                dirtyFlags |= hasSubject ? 16 : 8;
            }
            cdnUrl = subjectInfo != null ? subjectInfo.getCdnUrlValue() : null;
            // With a subject present this gives 0 (VISIBLE) and an enabled title. With no subject,
            // or no LiveData at all, it gives 4 (INVISIBLE) and a disabled title; INVISIBLE keeps
            // the frame's space in the layout.
            contentVisibility = hasSubject ? 0 : 4;
        } else {
            // These defaults are never applied, because the view updates below run under the same
            // mask 7.
            hasSubject = false;
            cdnUrl = null;
            contentVisibility = 0;
        }
        if ((dirtyFlags & 7) != 0) {
            ViewBindingAdapterKt.setEnabledState(this.titleText, hasSubject);
            this.contentFrame.setVisibility(contentVisibility);
            ImageBindingKt.loadImage(this.iconImage2, cdnUrl, null, null, false, false, true, false, null, 0, null, 0, 0.0F, false, false, false, null, null, null, true);
        }
        // Bit 4 is set only by invalidateAll, so listeners and text styles are applied once per
        // full invalidation, not on each subject change.
        if ((4 & dirtyFlags) != 0) {
            ViewBindingAdapterKt.setClickListener(this.titleText, this.tertiaryListener);
            TextStyleKt.applyH4BodyLargeBold(this.titleText, true);
            ViewBindingAdapterKt.setClickListener(this.dividerView, this.secondaryListener);
            TextStyleKt.applyH5BodyMediumMedium(this.titleText2, true);
            ViewBindingAdapterKt.setClickListener(this.actionRow, this.primaryListener);
            TextStyleKt.applyH3HeadlineMedium(this.captionText, true);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting pending bits with 4 loses nothing, because mask 7 includes bit 4 and the
            // next pass recomputes the subject-driven views too.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }
}
