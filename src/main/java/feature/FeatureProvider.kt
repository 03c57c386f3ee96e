package feature

/**
 * Feature service that the service loader lists (FeatureProviderImpl, then FeatureProviderFallback).
 * Nothing in the app asks the loader for it, so it declares no members.
 */
interface FeatureProvider
