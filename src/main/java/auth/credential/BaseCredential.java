package auth.credential;

import androidx.annotation.NonNull;

/**
 * Holds the access token as a public field, so it can be read or reassigned directly as well as
 * through the getter.
 */
public class BaseCredential {
    @NonNull
    public String accessToken;

    /**
     * Returns the Access Token associated with the {@link Credential}.
     *
     * @return the Access Token
     */
    @NonNull
    public String getAccessToken() {
        return accessToken;
    }
}
