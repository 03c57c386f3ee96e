/*
 * A final AuthException subtype with no state of its own; its code and message go straight to the
 * parent constructor.
 */
package auth.credential;

import androidx.annotation.NonNull;

public final class InvalidAuthException extends AuthException {
    public InvalidAuthException(@NonNull String errorCode, @NonNull String errorMessage) {
        super(errorCode, errorMessage);
    }
}
