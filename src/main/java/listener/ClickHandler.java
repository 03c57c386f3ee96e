/*
 * Adapts a BindingCallback click into a ClickCallback call that carries the position fixed at
 * construction, so handlers sharing one callback are told apart by that number.
 */
package listener;

import app.bindings.BindingCallback;

import android.view.View;

public final class ClickHandler implements BindingCallback {

    public interface ClickCallback {
        void onItemClick(int position, View view);
    }

    public final ClickCallback callback;
    public final int position;

    public ClickHandler(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A null callback causes a NullPointerException here, at click time rather than at
        // construction.
        callback.onItemClick(position, view);
    }
}
