/*
 * Binds a BizWebFragment to the BIZ_WEB views. The constructor maps the nine views of the layout,
 * keeps the extra ones as fields and creates two click listeners. setViewModel marks the binding
 * dirty and requests a rebind, and executeBindings then copies the title, colors, flags and state
 * from the fragment into the views. onItemClick sends taps on the image and icon views to goBack
 * and reload. dirtyFlags is shared state: bit 1 means the view model changed and bit 2 means a
 * full refresh, and it is read and cleared under the object's lock.
 */
package moss.webui;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bindings.BindingCallback;
import app.bindings.ImageBindingKt;
import app.bindings.ViewBindingAdapterKt;
import androidx.appcompat.content.res.AppCompatResources;
import binding.BR;
import app.ui.click.ItemClickListener;
import com.pelneren.moss.business.web.impl.WebResIds;
import com.pelneren.moss.business.web.impl.ui.bizweb.BizWebFragment;
import util.VisibilityUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BizWebBindingImpl extends BizWebBinding implements ItemClickListener.ItemClickCallback {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps three view IDs to slots 6, 7 and 8 of the array that mapBindings fills; the
        // constructor reads those slots as the left, frame and right containers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(WebResIds.ViewIds.LEFT_CONTAINER, 6);
        sViewsWithIds.put(WebResIds.ViewIds.FRAME_CONTAINER, 7);
        sViewsWithIds.put(WebResIds.ViewIds.RIGHT_CONTAINER, 8);
    }

    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView iconView;
    @Nullable
    public final BindingCallback reloadListener;
    @Nullable
    public final BindingCallback backListener;
    /**
     * Starts with every bit set; the constructor's call to invalidateAll then replaces it with 2.
     */
    public long dirtyFlags = -1L;

    /**
     * @param bindingComponent The binding component, if one is needed.
     * @param root             The root view of the layout.
     */
    public BizWebBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the number of slots, and the constructor below reads indices 0 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public BizWebBindingImpl(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // Slot mapping: 3 is imageView, 7 is the frame container, 4 is the title, 6 and 8 are the
        // left and right containers, and 2 is rootLayout.
        super(bindingComponent, root, 0, (ImageView) bindings[3],
                (FrameLayout) bindings[7],
                (TextView) bindings[4],
                (FrameLayout) bindings[6],
                (FrameLayout) bindings[8],
                (ConstraintLayout) bindings[2]);
        // Clears the tag of each bound view once that view has been picked up from the array.
        this.imageView.setTag(null);

        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);

        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);

        this.iconView = (ImageView) bindings[5];
        this.iconView.setTag(null);

        this.titleView.setTag(null);
        this.rootLayout.setTag(null);

        // Tags the root view with this binding so that the binding can later be looked up from the
        // view.
        this.setRootTag(root);
        // The IDs 2 and 1 come back as position in onItemClick: 2 calls reload and 1 calls goBack.
        this.reloadListener = new ItemClickListener(this, 2);
        this.backListener = new ItemClickListener(this, 1);
        // Sets dirtyFlags to 2, so the first executeBindings also attaches the click listeners.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;

        // Accepts only BR.viewModel; for any other id it returns false so the caller knows the
        // variable is not part of this layout.
        if (BR.viewModel == variableId) {
            variableSet = true;
            this.setViewModel((BizWebFragment) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void onItemClick(int position, View view) {
        BizWebFragment viewModel;
        // Positions other than 1 and 2 are ignored, and so is a tap that comes while there is no
        // view model.
        if (position != 1) {
            if (position == 2) {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.reload();
                }
            }
        } else {
            viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.goBack();
            }
        }
    }

    /**
     * Sets the new data.
     * @param viewModel The new data.
     */
    @Override
    public void setViewModel(@Nullable BizWebFragment viewModel) {
        this.viewModel = viewModel;
        // Uses the same lock that executeBindings takes to read and clear the flags, so a change
        // cannot slip in between that read and the reset.
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        notifyPropertyChanged(BR.viewModel);

        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending;
            // Any set bit means a rebind is still pending.
            if (this.dirtyFlags != 0L) {
                pending = true;
            } else {
                pending = false;
            }

            return pending;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 rather than OR-ing it in, which drops a pending bit 1; bit 2 passes the
            // mask 3 check as well, so every view update still runs.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    /**
     * The layout has no observable fields, so no change is handled.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Applies the pending bindings to the views.
     */
    @Override
    public void executeBindings() {
        long dirty;

        synchronized (this) {
            // Takes a snapshot and clears the flags; any change made after this sets bits again
            // for the next pass.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        BizWebFragment viewModel = this.viewModel;
        // Mask 3 is non-zero when either the view model changed or a full refresh is due.
        long dirty_1 = dirty & 3L;

        String title = null;
        Integer tintColor = null;
        boolean active = false;
        boolean visibility = false;
        int state = 0;
        Integer contentColor = null;
        Drawable imageView1Drawable = null;
        int iconViewVisibility = 0;
        boolean applyTopInset = false;
        int rootLayoutShown = 0;
        int contentColorInt = 0;
        if ((dirty_1) != 0L) {
            // With no view model the defaults apply: a null title, both flags false, state 0 and a
            // null content color. That means the inactive icon, a hidden reload icon, the top
            // inset applied and rootLayout shown.
            if (viewModel != null) {
                title = viewModel.getTitle();
                active = viewModel.isActive();
                visibility = viewModel.isVisible();
                tintColor = viewModel.getTintColor();
                state = viewModel.getState();
                contentColor = viewModel.getContentColor();
            }

            if ((dirty_1) != 0L) {
                if (active) {
                    dirty |= 8L;
                } else {
                    dirty |= 4L;
                }
            }

            if ((dirty & 3L) != 0L) {
                if (visibility) {
                    dirty |= 32L;
                } else {
                    dirty |= 16L;
                }
            }

            // active chooses ICON_ACTIVE, otherwise ICON_INACTIVE.
            imageView1Drawable = AppCompatResources.getDrawable(this.imageView.getContext(), active ? WebResIds.Drawables.ICON_ACTIVE : WebResIds.Drawables.ICON_INACTIVE);
            // 0 is View.VISIBLE and 8 is View.GONE.
            iconViewVisibility = visibility ? 0 : 8;
            // State controls two things. State 0 applies the inset and shows rootLayout, state 1
            // does neither, and state 2 applies the inset but hides rootLayout.
            applyTopInset = state != 1;
            rootLayoutShown = state == 0 ? 1 : 0;
            // A null content color becomes 0.
            contentColorInt = ViewDataBinding.safeUnbox(contentColor);
        }

        // The listeners are fixed objects, so they are attached only on a full refresh;
        // setViewModel alone does not attach them again.
        if ((dirty & 2L) != 0L) {
            ViewBindingAdapterKt.setOnClickListener(this.imageView, this.backListener);
            ViewBindingAdapterKt.setOnClickListener(this.iconView, this.reloadListener);
        }

        // One content color tints the image, the icon and the title text, while tintColor sets the
        // background of both container and rootLayout.
        if ((dirty & 3L) != 0L) {
            ImageBindingKt.setSrcCompat(this.imageView, imageView1Drawable);
            ImageBindingKt.setTint(this.imageView, contentColorInt);
            ViewBindingAdapterKt.setBackgroundTint(this.container, tintColor);
            ViewBindingAdapterKt.setupWindowTopInset(this.contentLayout, applyTopInset);
            this.iconView.setVisibility(iconViewVisibility);
            ImageBindingKt.setTint(this.iconView, contentColorInt);
            TextViewBindingAdapter.setText(this.titleView, title);
            this.titleView.setTextColor(contentColorInt);
            ViewBindingAdapterKt.setBackgroundTint(this.rootLayout, tintColor);
            this.rootLayout.setVisibility(VisibilityUtils.toVisibility(rootLayoutShown != 0));
        }
    }
}
