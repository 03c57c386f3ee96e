/*
 * Provides the "google.com" provider ids and builds a GoogleAuthCredential from an ID token and an
 * access token. This method allows either one to be null.
 */
package auth.credential;

public class GoogleAuthProvider {
    @annotation.NonNull
    public static final String PROVIDER_ID = "google.com";

    @annotation.NonNull
    public static final String PROVIDER_ID_ALIAS = "google.com";

    @annotation.NonNull
    public static AuthCredential credential(@annotation.Nullable String idToken, @annotation.Nullable String accessToken) {
        return new GoogleAuthCredential(idToken, accessToken);
    }
}
