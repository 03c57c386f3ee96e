package com.google.android.gms.common.api;

import com.google.android.gms.common.Feature;

/**
 * Stands for Google Play services' OptionalModuleApi (play-services-base, not served here): an API
 * whose code is an optional module of Play services, named by its features.
 */
public interface OptionalModuleApi {
    Feature[] getOptionalFeatures();
}
