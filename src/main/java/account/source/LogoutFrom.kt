package account.source

/**
 * Why a user was signed out.
 */
enum class LogoutFrom {
    /** The user chose to sign out. */
    Manual,

    /** The token could not be renewed. */
    TokenExpired,

    /** The account was deleted. */
    LogOff,
}
