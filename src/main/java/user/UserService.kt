package user

/**
 * The user module's answers about the signed-in user; [app.user.impl.UserServiceImpl] implements
 * it.
 */
interface UserService {
    /** True when nobody is signed in with an account: no user, or an anonymous one. */
    fun isAnonymous(): Boolean
}
