package account.source

/**
 * How a user came to be signed in.
 */
enum class LoginFrom {
    /**
     * The source AccountManager reports until a login records another one.
     */
    Anonymous,
    Google,
}
