/*
 * A final AuthException subtype that passes its error code and message unchanged to the parent
 * constructor.
 */
package auth.credential;

import androidx.annotation.NonNull;

public final class AuthRequestException extends AuthException {
    public AuthRequestException(@NonNull String errorCode, @NonNull String errorMessage) {
        super(errorCode, errorMessage);
    }
}
