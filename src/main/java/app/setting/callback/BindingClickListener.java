package app.setting.callback;

import android.view.View;

import app.bindings.BindingCallback;

/**
 * Click listener that the setting bindings create for each clickable view: it hands the click on
 * to the binding together with the id the binding gave that view.
 */
public final class BindingClickListener implements BindingCallback {

    /** The binding that handles the clicks of its views. */
    public interface ClickCallback {
        void onClick(int sourceId, View view);
    }

    private final ClickCallback callback;
    /**
     * Passed back with each click, so one callback can tell its views apart.
     */
    private final int sourceId;

    /**
     * One instance per clickable view; the callback and the id are fixed for its life.
     */
    public BindingClickListener(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onClick(sourceId, view);
    }
}
