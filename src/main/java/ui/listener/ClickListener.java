package ui.listener;

import app.bindings.BindingCallback;

import android.view.View;

/**
 * Click listener helper that delegates item clicks to a ClickHandler.
 */
public final class ClickListener implements BindingCallback {

    /**
     * Interface for handling item click events with position and view reference.
     */
    public interface ClickHandler {
        /**
         * Handle click on an item.
         *
         * @param position position of the clicked item
         * @param view the clicked view
         */
        void onItemClick(int position, View view);
    }

    /**
     * Position is fixed at construction, so a listener built for one item always reports that
     * position.
     */
    public final ClickHandler handler;
    public final int position;

    public ClickListener(ClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // No null check, so a null handler throws on the first click.
        handler.onItemClick(position, view);
    }
}
