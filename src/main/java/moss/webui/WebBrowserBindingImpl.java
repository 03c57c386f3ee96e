/*
 * Connects a WebFragment to the browser layout's seven views, which mapBindings finds and hands to
 * WebBrowserBinding in a fixed index order. Two click listeners, for positions 1 and 2, are made
 * once in the constructor and attached during a full rebind. onItemClick turns a click into a call
 * on whichever fragment is set at that moment. Setting the view model only marks bit 1 and asks
 * for a rebind; that rebind attaches nothing new.
 */
package moss.webui;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.click.ItemClickListener;
import com.pelneren.moss.business.web.impl.ui.WebFragment;

/**
 * Binds a WebFragment to the WEB_BROWSER views: the back icon finishes the host and the more
 * button opens the more-action dialog.
 */
public class WebBrowserBindingImpl extends WebBrowserBinding implements ItemClickListener.ItemClickCallback {
    /**
     * Both are passed to mapBindings as null, meaning no included layouts and no extra id-based
     * view lookups.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ItemClickListener backListener;
    @NonNull
    private final ItemClickListener moreListener;
    /**
     * Bit 1 marks a new view model, bit 2 a full rebind that also attaches the click listeners.
     */
    private long dirtyFlags = -1L;

    public WebBrowserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private WebBrowserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the root ConstraintLayout. Indexes 1 to 6 are the other views, in the order
        // the superclass constructor takes them.
        super(bindingComponent, root, 0,
                (ImageView) bindings[1],
                (FrameLayout) bindings[2],
                (ImageView) bindings[3],
                (TextView) bindings[4],
                (FrameLayout) bindings[5],
                (ConstraintLayout) bindings[0],
                (WebView) bindings[6]);
        this.imageView.setTag(null);
        this.frameContainer.setTag(null);
        this.logoView.setTag(null);
        this.titleView.setTag(null);
        this.rightContainer.setTag(null);
        this.rootLayout.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that the scheduled full rebind has listeners to attach.
        // Position 1 is the back icon and position 2 the right container.
        this.backListener = new ItemClickListener(this, 1);
        this.moreListener = new ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variable == null || variable instanceof WebFragment) {
            // Null clears the view model, and onItemClick ignores clicks after that.
            setViewModel((WebFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable WebFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 alone does not attach the listeners again. They fetch viewModel at click time,
            // so no new ones are needed.
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Listeners are attached only on a full rebind, and the same two listener objects are
        // reused each time.
        if ((dirty & 2L) != 0L) {
            this.imageView.setOnClickListener(backListener);
            this.rightContainer.setOnClickListener(moreListener);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // The field is read once, so each click acts on a single fragment even if the view model
        // changes meanwhile.
        WebFragment fragment = this.viewModel;
        if (fragment == null) {
            return;
        }
        // Any position other than 1 or 2 is ignored.
        if (position == 1) {
            fragment.finishHost();
        } else if (position == 2) {
            fragment.showMoreDialog();
        }
    }
}
