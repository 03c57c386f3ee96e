package auth.credential;

import androidx.annotation.NonNull;

/**
 * Utility class for constructing credentials from Twitter tokens. Use {@link
 * #createCredential(String, String)} to construct a credential.
 */
public class TwitterAuthProvider {

    /** String constant identifying the provider type. */
    @NonNull public static final String PROVIDER_ID = "twitter.com";

    /** String constant identifying the provider NAME. */
    @NonNull public static final String PROVIDER_NAME = "twitter.com";

    /**
     * Creates an {@code AuthCredential} for a Twitter sign-in.
     */
    @NonNull
    public static AuthCredential createCredential(
            @NonNull String token, @NonNull String secret) {
        // Throws if either argument is empty, because the credential constructor checks both.
        return new TwitterAuthCredential(token, secret);
    }
}
