/*
 * Signs each outgoing request with an OAuth 1.0a Authorization header. intercept first rebuilds
 * the URL with each query parameter percent-encoded by UrlEncodingUtils. It then computes the
 * header over that rebuilt request from the session's token, the auth config, the method, the URL
 * and any POST form fields. Finally it forwards the rebuilt request with the header set, so the
 * URL that was signed is the URL that is sent.
 */
package app.network;

import com.twitter.sdk.android.core.internal.oauth.OAuth1aHeaders;
import com.twitter.sdk.android.core.Session;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OAuthSigningInterceptor implements Interceptor {

    public final Session<? extends TwitterAuthToken> sessionProvider;
    public final TwitterAuthConfig authConfig;

    public OAuthSigningInterceptor(Session<? extends TwitterAuthToken> sessionProvider, TwitterAuthConfig authConfig) {
        this.sessionProvider = sessionProvider;
        this.authConfig = authConfig;
    }

    public String buildAuthorizationHeader(Request request) throws IOException {
        return new OAuth1aHeaders().getAuthorizationHeader(authConfig, sessionProvider.getAuthToken(), null, request.method(), request.url().toString(), collectFormParams(request));
    }

    /**
     * Collect the POST param key/values for building the oauth signature. Only form encoded params are supported. File data is not
     * included. Only POST requests are supported.
     *
     * @param request Request object
     * @return Map containing param keys and values
     */
    public Map<String, String> collectFormParams(Request request) throws IOException {
        final Map<String, String> formParams = new HashMap<>();

        // Upper-casing with Locale.US lets a lower-case "post" match and keeps the result
        // independent of the device locale.
        switch (request.method().toUpperCase(Locale.US)) {
            case "POST":
                final RequestBody requestBody = request.body();
                // Non-form bodies such as JSON or multipart leave the map empty, so only the
                // method and URL are signed.
                if (requestBody instanceof FormBody) {
                    final FormBody formBody = (FormBody) requestBody;
                    // Names are taken in encoded form but values decoded; a repeated name keeps
                    // only its last value because the map overwrites it.
                    for (int i = 0; i < formBody.size(); i++)
                        formParams.put(formBody.encodedName(i), formBody.value(i));
                }
                break;
            default:
                break;
        }

        return formParams;
    }

    public HttpUrl encodeUrlQuery(HttpUrl url) {
        // query(null) removes the whole query so every pair can be re-added below in its original
        // order.
        final HttpUrl.Builder urlBuilder = url.newBuilder().query(null);

        // Each pair is added as already encoded, so the builder does not encode it again; e.g.
        // value "a b*" becomes "a%20b%2A", and a bare "?flag" becomes "flag=" because
        // percentEncode turns null into "".
        for (int i = 0, size = url.querySize(); i < size; i++)
            urlBuilder.addEncodedQueryParameter(UrlEncodingUtils.percentEncode(url.queryParameterName(i)), UrlEncodingUtils.percentEncode(url.queryParameterValue(i)));

        return urlBuilder.build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request request = chain.request();

        // re-encode the query parameters before signing
        final Request requestWithCorrectlyEncodedUrl = request.newBuilder().url(encodeUrlQuery(request.url())).build();

        final String authorizationHeader = buildAuthorizationHeader(requestWithCorrectlyEncodedUrl);
        // header() replaces any Authorization header already present instead of adding a second
        // one.
        return chain.proceed(requestWithCorrectlyEncodedUrl.newBuilder().header("Authorization", authorizationHeader).build());
    }
}
