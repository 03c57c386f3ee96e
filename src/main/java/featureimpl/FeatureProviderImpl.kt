package featureimpl

import feature.FeatureProvider

/**
 * The app's FeatureProvider (see feature.FeatureProvider).
 */
class FeatureProviderImpl : FeatureProvider
