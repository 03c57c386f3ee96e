package feature

/**
 * Second FeatureProvider the loader lists, after featureimpl.FeatureProviderImpl.
 */
class FeatureProviderFallback : FeatureProvider
