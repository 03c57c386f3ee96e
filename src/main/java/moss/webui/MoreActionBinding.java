/*
 * Wires the five views of the more-action dialog layout to click handling and forwards each click
 * to the fragment set through setFragment or setVariable. A full rebind, requested in the
 * constructor by invalidateAll, gives each view an ItemClickListener that carries its position.
 * onItemClick then picks the fragment action from that position. The fragment is read when a click
 * happens, so replacing it needs no new listeners.
 */
package moss.webui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.click.ItemClickListener;
import com.pelneren.moss.business.web.impl.R;
import com.pelneren.moss.business.web.impl.ui.WebMoreActionDialogFragment;

/**
 * Binds WebMoreActionDialogFragment to dialog_web_more_action: root (0) dismisses, copy link (1),
 * open in browser (2), share (3), cancel (4).
 */
public class MoreActionBinding extends ViewDataBinding implements ItemClickListener.ItemClickCallback {
    @Nullable
    private WebMoreActionDialogFragment fragment;

    @NonNull
    public final View dimView;
    @NonNull
    public final TextView copyLinkView;
    @NonNull
    public final TextView openBrowserView;
    @NonNull
    public final TextView shareView;
    @NonNull
    public final TextView cancelView;

    /**
     * Starts with all bits set. The constructor's invalidateAll narrows it to bit 2, the
     * full-rebind bit, and setFragment adds bit 1.
     */
    private long dirtyFlags = -1L;

    public MoreActionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks the data-binding runtime for five views under root, in the index order the private
        // constructor reads them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private MoreActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.dimView = (View) bindings[0];
        this.copyLinkView = (TextView) bindings[1];
        this.openBrowserView = (TextView) bindings[2];
        this.shareView = (TextView) bindings[3];
        this.cancelView = (TextView) bindings[4];
        this.dimView.setTag(null);
        this.copyLinkView.setTag(null);
        this.openBrowserView.setTag(null);
        this.shareView.setTag(null);
        this.cancelView.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings, which is the call that attaches the click
        // listeners.
        invalidateAll();
    }

    @Nullable
    public WebMoreActionDialogFragment getFragment() {
        return fragment;
    }

    public void setFragment(@Nullable WebMoreActionDialogFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            // Sets only bit 1, so executeBindings does not attach listeners again. The existing
            // listeners read this field on each click.
            dirtyFlags |= 1L;
        }
        requestRebind();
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
        // Null is accepted; it clears the fragment, and every click after that is ignored.
        if (variable == null || variable instanceof WebMoreActionDialogFragment) {
            setFragment((WebMoreActionDialogFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // Reading and clearing the flags under the same lock means a setFragment that runs
            // meanwhile keeps its bit for the next rebind instead of losing it.
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Only a full rebind attaches the listeners. A rebind caused by setFragment alone (dirty
        // equal to 1) skips this block.
        if ((dirty & 2L) != 0L) {
            dimView.setOnClickListener(new ItemClickListener(this, 0));
            copyLinkView.setOnClickListener(new ItemClickListener(this, 1));
            openBrowserView.setOnClickListener(new ItemClickListener(this, 2));
            shareView.setOnClickListener(new ItemClickListener(this, 3));
            cancelView.setOnClickListener(new ItemClickListener(this, 4));
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        WebMoreActionDialogFragment target = this.fragment;
        if (target == null) {
            return;
        }
        switch (position) {
            case 1:
                target.copyUrlToClipboard();
                break;
            case 2:
                target.openInBrowser();
                break;
            case 3:
                target.shareUrl();
                break;
            // Positions 0 (the dim root) and 4 (cancel) both land here and close the dialog.
            default:
                target.dismissDialog();
                break;
        }
    }

    @NonNull
    public static MoreActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.dialog_web_more_action, root, attachToRoot);
        // With attachToRoot set, inflate returns root itself, so the newly added view is root's
        // last child.
        return bind(attachToRoot && root != null ? root.getChildAt(root.getChildCount() - 1) : view);
    }

    @NonNull
    public static MoreActionBinding bind(@NonNull View view) {
        return new MoreActionBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
