package auth.credential;

/**
 * Factory for Google credentials; either token may be null.
 */
public class GoogleAuthProvider {
    @androidx.annotation.NonNull
    public static final String PROVIDER_ID = "google.com";

    @androidx.annotation.NonNull
    public static final String PROVIDER_ID_ALIAS = "google.com";

    @androidx.annotation.NonNull
    public static AuthCredential credential(@androidx.annotation.Nullable String idToken, @androidx.annotation.Nullable String accessToken) {
        // Null values are passed through unchecked.
        return new GoogleAuthCredential(idToken, accessToken);
    }
}
