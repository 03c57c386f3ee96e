package com.google.android.gms.common.api;

/**
 * Stands for Google Play services' HasApiKey (play-services-base, not served here): the marker of
 * an API client; the app reads no key from it.
 */
public interface HasApiKey<O extends Api.ApiOptions> {}
