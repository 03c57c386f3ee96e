package twitter.core;

/**
 * Checks that a session is still valid; [CredentialsVerifier] does it for Twitter sessions.
 */
public interface Callback2<T> {
    /**
     * The outcome of the check is not returned through this call.
     */
    void verifySession(T session);
}
