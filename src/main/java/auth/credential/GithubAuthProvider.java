/*
 * Exposes the "github.com" provider ids and a factory that wraps a token in GithubAuthCredential,
 * which rejects empty tokens.
 */
package auth.credential;

public class GithubAuthProvider {

    @annotation.NonNull
    public static final String PROVIDER_ID = "github.com";

    @annotation.NonNull
    public static final String PROVIDER_ID_ALIAS = "github.com";

    @annotation.NonNull
    public static AuthCredential credential(@annotation.NonNull String token) {
        return new GithubAuthCredential(token);
    }
}
