/*
 * Declares an empty final type with no members or behavior of its own.
 */
package auth.credential;

public final class AuthUtils {}
