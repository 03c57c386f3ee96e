package account.verify

/**
 * Starts the sign-in of a login type from the sign-in check page; the service loader names its
 * implementation.
 */
interface LoginVerifyRouter {
    // The router itself is the dispatch receiver (the page is a router too, and would else take the call).
    fun LoginVerifyFragment.navigate(): Unit = with(this@LoginVerifyRouter) { this@navigate.setUpSignIn() }

    /** The same as [navigate]; a router overrides one of the two. */
    fun LoginVerifyFragment.setUpSignIn(): Unit = with(this@LoginVerifyRouter) { this@setUpSignIn.navigate() }
}
