package account.token

import account.TokenBean

/**
 * Holds the signed-in user's token and renews it when the server refuses it.
 */
interface TokenProvider {
    /** The current token, or null when there is none. */
    fun getToken(): String?

    /** Renews [expiredToken]; null when it could not be renewed. */
    fun refreshToken(expiredToken: String): TokenBean?
}
