package app.module.install;

import androidx.annotation.NonNull;

/** Implementations of this interface can be notified of {@link ModuleInstallStatusUpdate}s. */
public interface ModuleInstallStatusListener {
    /**
     * Receives one update per call; the update is never null by contract, though its progress may
     * be.
     */
    void onInstallStatusUpdate(@NonNull ModuleInstallStatusUpdate update);
}
