/*
 * Carries an error code and a message, handing both unchanged to the AuthException2 constructor.
 */
package auth.credential;

public class AuthException extends AuthException2 {
    public AuthException(@annotation.NonNull String errorCode, @annotation.NonNull String errorMessage) {
        super(errorCode, errorMessage);
    }
}
