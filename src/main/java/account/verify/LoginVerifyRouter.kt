package account.verify

/**
 * Starts the sign-in of a login type from the sign-in check page; the service loader names its
 * implementation.
 */
interface LoginVerifyRouter {
    fun LoginVerifyFragment.navigate(): Unit = setUpSignIn()

    /** The same as [navigate]; a router overrides one of the two. */
    fun LoginVerifyFragment.setUpSignIn(): Unit = navigate()
}
