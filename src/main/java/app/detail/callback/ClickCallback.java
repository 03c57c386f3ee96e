package app.detail.callback;

import android.view.View;

import app.bindings.BindingCallback;

/**
 * The click listener the detail module's binding classes set on their views: a click reaches the
 * binding's _internalCallbackOnClick with the source id the binding gave this callback.
 */
public final class ClickCallback implements BindingCallback {

  public interface Listener extends BindingCallback.Listener {
  }

  private final Listener listener;
  private final int sourceId;

  public ClickCallback(Listener listener, int sourceId) {
    this.listener = listener;
    this.sourceId = sourceId;
  }

  @Override
  public void onClick(View callbackArg_0) {
    // sourceId is the only thing that tells the binding's listeners apart, and the clicked view is
    // passed along with it.
    listener._internalCallbackOnClick(sourceId, callbackArg_0);
  }
}
