/*
 * Declares a host interface that extends ContextProvider and has three entry points, each taking
 * the calling activity, fragment or dialog fragment as its source.
 */
package app.subscribe;

import app.paging.BaseFragment;
import app.ui.context.ContextProvider;
import app.ui.dialog.BaseDialogFragment;

import com.pelneren.moss.common.ui.activity.BaseActivity;

import org.jetbrains.annotations.NotNull;

public interface HomeEventsHost extends ContextProvider {
    void openWallet(@NotNull BaseActivity from);

    void handleRequest(@NotNull BaseFragment from);

    void handleResult(@NotNull BaseDialogFragment from);
}
