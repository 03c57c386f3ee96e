/*
 * Plain view binding for the wallet_recycler layout: inflate creates the layout, and bind looks up
 * its RecyclerView child by id, throwing a NullPointerException that names the missing id. The
 * root FrameLayout is stored both as root and as rootContainer.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Generated binding class for wallet_recycler.xml.
 */
public final class WalletRecyclerBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final FrameLayout rootContainer;

    public WalletRecyclerBinding(@NonNull FrameLayout root,
                                  @NonNull RecyclerView recyclerView,
                                  @NonNull FrameLayout rootContainer) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.rootContainer = rootContainer;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static WalletRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the returned root has no container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletRecyclerBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        int layoutId = com.pelneren.moss.business.wallet.impl.R.layout.wallet_recycler;
        // Inflated with attach false and added by hand, so bind receives the inflated root rather
        // than the parent; with attachToParent true, parent must be non-null.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WalletRecyclerBinding bind(@NonNull View view) {
        String missingId;
        // recyclerView
        int id = com.pelneren.moss.business.wallet.impl.R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            // The view passed in must itself be a FrameLayout, or the cast throws
            // ClassCastException.
            FrameLayout viewRoot = (FrameLayout) view;

            return new WalletRecyclerBinding((FrameLayout) view,
                recyclerView,
                viewRoot);
        }
        // Reached only when the RecyclerView is absent; the message uses the full resource name of
        // the id.
        missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
