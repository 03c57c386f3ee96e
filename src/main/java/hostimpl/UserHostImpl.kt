package hostimpl

import user.UserHost

/**
 * The app's host user service (see user.UserHost).
 */
class UserHostImpl : UserHost
