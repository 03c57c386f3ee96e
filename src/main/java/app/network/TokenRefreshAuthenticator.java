package app.network;

import com.twitter.sdk.android.core.GuestSessionProvider;
import com.twitter.sdk.android.core.internal.oauth.GuestAuthToken;
import com.twitter.sdk.android.core.Session;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * Authenticator responsible of refreshing the guest token. It doesn't use any oauth signer, just bearer
 * token and guest token as the added authentication.
 *
 */
public class TokenRefreshAuthenticator implements Authenticator {

    /**
     * Number of responses in the chain at which this authenticator stops retrying
     */
    public final static int MAX_ATTEMPTS = 2;

    /**
     * Session manager that will store the newly get tokens
     */
    public final GuestSessionProvider sessionManager;

    /**
     * Create new instance for the session manager provided.
     *
     * @param sessionManager that will retrieve the newly generated guest token
     */
    public TokenRefreshAuthenticator(GuestSessionProvider sessionManager) {
        this.sessionManager = sessionManager;
    }

    /**
     * Try get a new token using the response headers and attach them to the new request.
     * 
     * @param route    unused
     * @param response object used to get the headers
     * @return null if there are more failed attempts than the allowed. The new request with the newly get token if everything were
     *         okay.
     */
    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        return buildRetryRequest(response);
    }

    /**
     * Determine if authentication should be retried. It can not retry once the number of responses in the chain, this one
     * included, reaches {@link TokenRefreshAuthenticator#MAX_ATTEMPTS}
     *
     * @param response the failed response
     * @return true if it can retry the request or false otherwise
     */
    public boolean shouldRetry(Response response) {
        // Starts at 1 for this response and adds one per link of the M() chain until null. With
        // MAX_ATTEMPTS at 2, only a chain of length 1 is retried, so there is at most one refresh
        // per call.
        int retryCount = 1;
        while ((response = response.priorResponse()) != null) ++retryCount;
        return retryCount < MAX_ATTEMPTS;
    }

    /**
     * Bear and guest token, the ones needed to authenticate oneself, is in the request headers. Get it from there and create a token
     * session {@link com.twitter.sdk.android.core.GuestSession} using this information.
     *
     * @param response the failed response whose request carries the headers.
     * @return the session information with the bearer token and guest token saved at it, or null if a header is missing.
     */
    public com.twitter.sdk.android.core.GuestSession extractTokenFromHeaders(Response response) {
        com.twitter.sdk.android.core.GuestSession session = null;
        final Headers headers = response.request().headers();
        // These are the headers of the failed request, not of the response. If either is absent,
        // the result is null.
        final String bearerToken = headers.get("Authorization");
        final String guestToken = headers.get("x-guest-token");

        if (bearerToken != null && guestToken != null) {
            // Turns "bearer abc" into "abc". replace is case-sensitive and removes every
            // occurrence, so "Bearer abc" is kept whole.
            final GuestAuthToken token = new GuestAuthToken("bearer", bearerToken.replace("bearer ", ""), guestToken);
            session = new com.twitter.sdk.android.core.GuestSession(token);
        }

        return session;
    }

    /**
     * Build the request to retry the call and refresh the token. It is not possible to retry when there have been earlier
     * responses in the chain.
     * 
     * @param response necessary to get the headers
     * @return the request to retry or null if it can not do it.
     */
    public Request buildRetryRequest(Response response) {
        Request retry = null;
        if (shouldRetry(response)) {
            // The retry header comes from the session that d returns, not from the token just
            // extracted.
            Session session = sessionManager.refreshCurrentSession(extractTokenFromHeaders(response));
            final GuestAuthToken token = session == null ? null : (GuestAuthToken) session.getAuthToken();
            // Returning null makes OkHttp stop and deliver the failed response to the caller.
            if (token != null) retry = buildAuthenticatedRequest(response.request(), token);
        }
        return retry;
    }

    /**
     * Build an authenticated request from the old one and the token provided
     * 
     * @param oldRequest original request to which the session header will be copied with the new token.
     * @param token      that will add to the header
     * @return the request with the token included in the headers.
     */
    public Request buildAuthenticatedRequest(Request oldRequest, GuestAuthToken token) {
        // Method, URL, body and other headers of the failed request are kept; only the auth
        // headers are rewritten.
        Request.Builder builder = oldRequest.newBuilder();
        AuthHeaderInterceptor.addAuthHeaders(builder, token);
        return builder.build();
    }
}
