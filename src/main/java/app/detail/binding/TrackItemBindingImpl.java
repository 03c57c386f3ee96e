/*
 * Concrete binding for detail_video_item_tag_layout that renders one VideoTagModel into an image,
 * a label and an icon. setTrackState records the model, marks bit 0x1 and requests a rebind;
 * executeBindings then takes and clears the mask under the lock. On either bit it shows the image
 * only when tagText is non-empty, loads that same text as the image URL, sets the label from
 * tagName and toggles the icon from isSpecialTag. The label style is applied only on a full
 * invalidation.
 */
package app.detail.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.detail.launch.BR;
import util.VisibilityUtils;

import com.pelneren.moss.common.ui.roundcorner.RoundCornerImageView;

import detail.videoaction.VideoTagModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TrackItemBindingImpl extends TrackItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; all four are found through their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final FrameLayout mboundView0;
    @NonNull
    public final RoundCornerImageView mboundView1;
    @NonNull
    public final TextView mboundView2;
    @NonNull
    public final ImageView mboundView3;

    public TrackItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: the root FrameLayout, the image, the label and the icon, in the
        // order the next constructor reads them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public TrackItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero local fields, nothing here observes LiveData or observable fields, so
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RoundCornerImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    @Override
    public void setTrackState(@Nullable VideoTagModel TrackState) {
        this.trackState = TrackState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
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
            // Replaces the mask with 0x2, dropping the all-ones start value, so the first pass
            // applies both the model and the label style.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.model is accepted; any other id returns false without touching the model.
        if (BR.model == variableId) {
            setTrackState((VideoTagModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String trackStateImageUrl = null;
        java.lang.String trackStateTagName = null;
        VideoTagModel trackState = this.trackState;
        boolean trackStateIsSpecialTag = false;
        boolean trackStateTagUrlNotEmpty = false;
        java.lang.String trackStateTagUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the defaults stand: null URL and name, and false for
                // isSpecialTag.
                if (trackState != null) {
                    // read trackState.isSpecialTag
                    trackStateIsSpecialTag = trackState.isSpecialTag();
                    // read trackState.tagText
                    trackStateTagUrl = trackState.getTagText();
                    // read trackState.tagName
                    trackStateTagName = trackState.getTagName();
                }


                if (trackStateTagUrl != null) {
                    // read trackState.tagText.isEmpty()
                    trackStateTagUrlNotEmpty = trackStateTagUrl.isEmpty();
                }
                // read !trackState.tagText.isEmpty()
                trackStateTagUrlNotEmpty = !trackStateTagUrlNotEmpty;
                trackStateImageUrl = trackStateTagUrl;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setVisibility(VisibilityUtils.toVisibility(trackStateTagUrlNotEmpty));
            // Everything but the view and the URL is passed as a fixed default.
            app.bindings.ImageBindingKt.loadImage(this.mboundView1, trackStateImageUrl, null, null, false, false, false, false, null, 0, null, 0, 0.0f, false, false, false, null, null, null, false);
            TextViewBindingAdapter.setText(this.mboundView2, trackStateTagName);
            this.mboundView3.setVisibility(VisibilityUtils.toVisibility(trackStateIsSpecialTag));
        }
        // Bit 0x2 is set only by invalidateAll, so a later setTrackState (0x1 & 0x2 == 0) does not
        // reapply the text style.
        if ((dirtyFlags & 0x2L) != 0) {

            app.ui.display.TextStyleKt.applyH9Label10Medium(this.mboundView2, (boolean) true);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): trackState
        flag 1 (0x2L): null
    flag mapping end*/
}
