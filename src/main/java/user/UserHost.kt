package user

/**
 * Host user service that the service loader lists (implemented by hostimpl.UserHostImpl). Nothing in
 * the app asks the loader for it, so it declares no members.
 */
interface UserHost
