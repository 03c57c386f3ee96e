package app.crash;

import android.app.Application;

import app.crash2.StorageConfig;

/**
 * What the app gives the crash guard: where it keeps its crash count, who hears about the crashes
 * it catches, how long after start a crash still counts as a start-up crash, and the application.
 */
public interface AsgardConfig {
    StorageConfig getStorage();

    /**
     * This listener hears both swallowed lifecycle crashes and repeated start-up crashes.
     */
    ExceptionListener getExceptionListener();

    /** Milliseconds after init during which crashes are counted as start-up crashes. */
    long getTimeout();

    Application getApplication();
}
