/*
 * Binds the video post fragment layout: it shows the item's title and first media image and routes
 * four clicks to the fragment set as the view model. The item and view model setters flip bits in
 * mDirtyFlags and schedule a rebind. executeBindings takes a snapshot of the flags and clears
 * them, derives text and visibility from the item when the item or full-rebind bit is set, and on
 * a full rebind styles the texts and attaches click callbacks. Each callback carries a source id
 * that _internalCallbackOnClick maps to one fragment method. The fragment is read at click time,
 * so a null view model simply ignores the click.
 */
package app.detail.binding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bindings.BindingCallback;
import app.bindings.ImageBindingKt;
import app.bindings.ViewBindingAdapterKt;
import app.detail.callback.ClickCallback;
import app.detail.launch.BR;
import app.ui.display.TextStyleKt;
import util.VisibilityUtils;
import app.videopost.VideoPostFragment;
import com.google.android.flexbox.FlexboxLayout;
import com.pelneren.moss.business.detail.impl.R;
import com.pelneren.moss.common.ui.roundcorner.RoundCornerImageView;
import com.pelneren.moss.common.uikit.widget.CommonButton;

public class DetailHeaderBinding extends PreviewFragmentBinding implements ClickCallback.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the four views that carry no binding expression, at slots 8 to 11. Slots 0 to 7 are
     * located from their tags during mapping.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bit 0: item, bit 1: view model, bit 2: rebind everything.
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout content_root_layout;
    /**
     * Text view at slot 2 that only receives a text style on a full rebind. The superclass has no
     * field for it.
     */
    @NonNull
    public final TextView mboundView2;
    @Nullable
    public final BindingCallback mCallback21;
    @Nullable
    public final BindingCallback mCallback22;
    @Nullable
    public final BindingCallback mCallback19;
    @Nullable
    public final BindingCallback mCallback20;

    static {
        sViewsWithIds.put(R.id.root_layout, 8);
        sViewsWithIds.put(R.id.video_surface, 9);
        sViewsWithIds.put(R.id.right_icon, 10);
        sViewsWithIds.put(R.id.tags_layout, 11);
    }

    public DetailHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover indices 0 to 11, all of which are cast either in the superclass call
        // or in the fields below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public DetailHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must match the PreviewFragmentBinding parameters: cover, name, description,
        // tags, left icon, right icon, surface, button, root layout and avatar. These are taken
        // from slots 1, 5, 4, 11, 3, 10, 9, 7, 8 and 6.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (FlexboxLayout) bindings[11]
            , (ImageView) bindings[3]
            , (ImageView) bindings[10]
            , (SurfaceView) bindings[9]
            , (CommonButton) bindings[7]
            , (ConstraintLayout) bindings[8]
            , (RoundCornerImageView) bindings[6]
            );
        this.coverImage.setTag(null);
        this.nameText.setTag(null);
        this.descText.setTag(null);
        this.leftIcon.setTag(null);
        this.content_root_layout = (ConstraintLayout) bindings[0];
        this.content_root_layout.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.actionButton.setTag(null);
        this.avatarImage.setTag(null);
        setRootTag(root);
        // Source ids are 1 for the cover image, 2 for the left icon, 3 for the avatar and 4 for
        // the action button. The field numbers do not follow the ids.
        mCallback21 = new ClickCallback(this, 2);
        mCallback22 = new ClickCallback(this, 3);
        mCallback19 = new ClickCallback(this, 1);
        mCallback20 = new ClickCallback(this, 4);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((VideoPostFragment.VideoPostViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((VideoPostFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoPostFragment.VideoPostViewModel item = mItem;
        // Mask 5 covers bit 0 (item) and bit 2 (full rebind), so the item-derived values are
        // recomputed after invalidateAll as well as after setItem.
        long itemDirtyFlags = 5L & dirtyFlags;
        // boundText first holds the media URL and is then reused for the title, so the URL is
        // copied into itemFirstMediaUrl before the swap.
        String boundText = null;
        boolean titleVisible = false;
        boolean avatarVisible;
        String itemFirstMediaUrl;
        if (itemDirtyFlags != 0) {
            String videoPostViewModelTitle;
            if (item != null) {
                boundText = item.getFirstMediaUrl();
                videoPostViewModelTitle = item.getTitle();
            } else {
                videoPostViewModelTitle = null;
            }
            // A null URL counts as not empty: a null URL, or a null item, gives avatarVisible
            // true, and only an empty URL hides the avatar.
            boolean itemFirstMediaUrlEmpty = boundText != null ? boundText.isEmpty() : false;
            // A null title counts as length 0, so the title is shown only when it has at least one
            // character.
            int titleLength = videoPostViewModelTitle != null ? videoPostViewModelTitle.length() : 0;
            avatarVisible = !itemFirstMediaUrlEmpty;
            if (titleLength != 0) {
                titleVisible = true;
            }
            itemFirstMediaUrl = boundText;
            boundText = videoPostViewModelTitle;
        } else {
            itemFirstMediaUrl = null;
            avatarVisible = false;
        }
        // Bit 2 is set only by invalidateAll, so styles and click callbacks are applied once per
        // full rebind and not on each item change.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingAdapterKt.setClickCallback(this.coverImage, mCallback19);
            TextStyleKt.applyH5BodyLargeBold(this.nameText, true);
            TextStyleKt.applyH7BodyXSmallRegular(this.descText, true);
            ViewBindingAdapterKt.setClickCallback(this.leftIcon, mCallback21);
            TextStyleKt.applyH4BodyLargeBold(this.mboundView2, true);
            ViewBindingAdapterKt.setClickCallback(this.actionButton, mCallback20);
            ViewBindingAdapterKt.setClickCallback(this.avatarImage, mCallback22);
        }
        // When only the view model changed (bit 1), nothing is bound here, because no view reads
        // the fragment directly.
        if (itemDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.nameText, boundText);
            this.nameText.setVisibility(VisibilityUtils.toVisibility(titleVisible));
            this.avatarImage.setVisibility(VisibilityUtils.toVisibility(avatarVisible));
            // Only the URL varies between calls. The other arguments are fixed options of
            // ImageBindingKt.setImageUrl.
            ImageBindingKt.setImageUrl(this.avatarImage, itemFirstMediaUrl, null, null, false, false, false, false, null, 0, null, 0, 0.0f, false, false, false, null, null, null, false);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any pending item or view model bits. Bit 2
                // alone still makes executeBindings redo every view, including the item ones.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public void setItem(@Nullable VideoPostFragment.VideoPostViewModel Item) {
        // Sets only bit 0. The next executeBindings recomputes the title and avatar from the new
        // item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable VideoPostFragment ViewModel) {
        // Bit 1 schedules a rebind that changes no view, because only the click handler uses the
        // fragment.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Read once per click, and each case checks it for null before calling into it.
        VideoPostFragment viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        switch (sourceId) {
            // Id 3 is the avatar image, id 2 the left icon, id 1 the cover image and id 4 the
            // action button.
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.finishHost();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openPostDetail();
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showTipsDialog();
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onPostClick();
                }
            }
        }
    }
}
