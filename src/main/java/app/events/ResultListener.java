package app.events;

import app.config.OfflineConfig;

import l.O_2;

public interface ResultListener {
    /**
     * Receives an id together with the OfflineConfig produced for it.
     */
    void onResult(@O_2 String fCId, @O_2 OfflineConfig result);
}
