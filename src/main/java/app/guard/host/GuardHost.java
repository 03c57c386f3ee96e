package app.guard.host;

import android.content.Context;

import java.util.List;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * What the app gives the signature and integrity guard: its context, the expected signing
 * certificate fingerprint, the dispatcher the checks run on, the classes to look for, and where the
 * result goes.
 */
public interface GuardHost {
    Context getContext();

    /** Expected signing certificate SHA-1, as colon-separated hex. */
    String getSignature();

    /**
     * The dispatcher the guard's checks run on.
     */
    CoroutineDispatcher getScope();

    /** Class names whose presence marks a tampered app. */
    List<String> getCheckClasses();

    /**
     * Gets the outcome of the checks; isSafe false means the app counts as tampered.
     */
    void onGuardResult(boolean isSafe);
}
