/*
 * Checked error naming a user-verification requirement that is not supported.
 */
package app.webauthn;

public final class UnsupportedUserVerificationException extends Exception {
    public UnsupportedUserVerificationException(String requirement) {
        super(String.format("User verification requirement %s not supported", requirement));
    }
}
