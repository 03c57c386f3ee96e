package app.ui.click;

import app.bindings.BindingCallback;

import android.view.View;

/**
 * {@link BindingCallback} that forwards a click on a {@link View} to an {@link ItemClickCallback} together with the stored position.
 */
public final class ItemClickListener implements BindingCallback {

    public final ItemClickCallback callback;
    /**
     * Fixed when the listener is created; if items move, the stored position is not updated.
     */
    public final int position;

    public ItemClickListener(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    /**
     * Inform the provided {@link ItemClickCallback} about a click on the view that contains this click listener.
     * @param view The view that was clicked.
     */
    @Override
    public void onClick(View view) {
        // The clicked view is passed through together with the stored position.
        callback.onItemClick(position, view);
    }

    public interface ItemClickCallback {
        /**
         * Inform that item related with the position provided has been clicked.
         * @param position of the item that has been clicked.
         */
        void onItemClick(int position, View view);
    }
}
