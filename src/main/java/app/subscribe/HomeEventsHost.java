package app.subscribe;

import app.paging.BaseFragment;
import app.ui.context.ContextProvider;
import app.ui.dialog.BaseDialogFragment;

import com.pelneren.moss.common.ui.activity.BaseActivity;

import il.l_2;

/**
 * Implementers must also provide ContextProvider's members; each method takes the calling screen.
 */
public interface HomeEventsHost extends ContextProvider {
    void openWallet(@l_2 BaseActivity from);

    void handleRequest(@l_2 BaseFragment from);

    void handleResult(@l_2 BaseDialogFragment from);
}
