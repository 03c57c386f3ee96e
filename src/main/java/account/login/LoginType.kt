package account.login

/**
 * The ways to sign in; [value] is the login type the server knows.
 */
enum class LoginType(val value: Int) {
    /**
     * The server knows these numbers, so an entry's value must not change.
     */
    DEFAULT(0),
    GOOGLE(2),
}
