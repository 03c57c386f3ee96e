package app.events;

import network.response.StatusCode;

import androidx.annotation.NonNull;

public interface ResultListener {
    /**
     * Receives an id together with the status code the server gave for it.
     */
    void onResult(@NonNull String fCId, @NonNull StatusCode result);
}
