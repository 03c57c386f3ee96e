// Stands for Twitter Kit (com.twitter.sdk.android:twitter-core), the Twitter sign-in SDK, which
// no registry here serves: only the members the app calls.
package com.twitter.sdk.android.core;

/**
 * Holds the active guest session. The real provider asks Twitter for a new guest token when a
 * session expires; no Twitter server can be reached here, so an expired active session is dropped
 * and refreshing gives null until a new session is set.
 */
public class GuestSessionProvider {
    private GuestSession activeSession;

    public synchronized GuestSession getCurrentSession() {
        return activeSession;
    }

    public synchronized void setActiveSession(GuestSession session) {
        this.activeSession = session;
    }

    /** Replaces [expiredSession] when it is still the active one, and gives the active session. */
    public synchronized GuestSession refreshCurrentSession(GuestSession expiredSession) {
        if (expiredSession != null && expiredSession.equals(activeSession)) {
            activeSession = null;
        }
        return activeSession;
    }
}
