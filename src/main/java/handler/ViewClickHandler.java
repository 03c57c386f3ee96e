package handler;

import android.view.View;

/**
 * Click listener of a binding class: forwards a click to the binding's action callback together
 * with the source id it was created with.
 */
public final class ViewClickHandler implements View.OnClickListener {

    public interface ClickListener {
        void onActionClick(int sourceId, View view);
    }

    public final ClickListener listener;
    public final int sourceId;

    /**
     * sourceId is fixed here, and every click reports it unchanged.
     */
    public ViewClickHandler(ClickListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        // One listener serves many views, and sourceId tells the binding which view was clicked.
        listener.onActionClick(sourceId, view);
    }
}
