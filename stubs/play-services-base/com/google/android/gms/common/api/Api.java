package com.google.android.gms.common.api;

/**
 * Stands for Google Play services' Api (play-services-base, not served here): only the option
 * types that the app's module-install client names.
 */
public final class Api<O extends Api.ApiOptions> {
    private Api() {}

    /** Options given to an API client. */
    public interface ApiOptions {
        /** An API that takes no options. */
        interface NoOptions extends ApiOptions {}
    }
}
