package app.module.install;

import internal.ModuleInstallClientImpl;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

/**
* Entry point class for dynamic module clients.
 *
* <p>Use {@link ModuleClients#getClient(Activity)} to get a {@link
* ModuleInstallClient} for install-related operations.
 */
public final class ModuleClients {
    /**
     * Gets an instance of {@link ModuleInstallClient} associated with the context provided by the
     * given activity.
     */
    @NonNull
    public static ModuleInstallClient getClient(@NonNull Activity activity) {
        // Each call builds a fresh client; no instance is cached or shared between calls.
        return new ModuleInstallClientImpl(activity);
    }

    /** Gets an instance of {@link ModuleInstallClient} associated with the given context. */
    @NonNull
    public static ModuleInstallClient getClient(@NonNull Context context) {
        return new ModuleInstallClientImpl(context);
    }
}
