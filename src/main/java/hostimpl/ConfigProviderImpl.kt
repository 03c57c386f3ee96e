package hostimpl

import configprovider.ConfigProvider

/**
 * The app's host configuration service (see configprovider.ConfigProvider).
 */
class ConfigProviderImpl : ConfigProvider
