package user

/**
 * The user module's host, as the service loader names it; it declares nothing of its own.
 */
interface UserHost
