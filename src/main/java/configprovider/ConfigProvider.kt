package configprovider

/**
 * Host configuration service that the service loader lists (implemented by
 * hostimpl.ConfigProviderImpl). Nothing in the app asks the loader for it, so it declares no
 * members.
 */
interface ConfigProvider
