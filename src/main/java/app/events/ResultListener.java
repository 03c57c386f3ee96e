package app.events;

import app.config.OfflineConfig;

import androidx.annotation.NonNull;

public interface ResultListener {
    /**
     * Receives an id together with the OfflineConfig produced for it.
     */
    void onResult(@NonNull String fCId, @NonNull OfflineConfig result);
}
