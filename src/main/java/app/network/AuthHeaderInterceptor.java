package app.network;

import com.twitter.sdk.android.core.GuestSessionProvider;
import com.twitter.sdk.android.core.internal.oauth.GuestAuthToken;
import com.twitter.sdk.android.core.Session;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor to add the Authorization and guest token headers.
 */
public class AuthHeaderInterceptor implements Interceptor {

    /**
     * Session manager instance
     */
    public final GuestSessionProvider sessionManager;

    /**
     * Create new instance for the provided session manager
     * 
     * @param sessionManager manager from which will create the headers
     */
    public AuthHeaderInterceptor(GuestSessionProvider sessionManager) {
        this.sessionManager = sessionManager;
    }

    /**
     * Add the authorization and guest token headers to the request builder using the provided token.
     * 
     * @param builder builder of the request that gets the headers
     * @param token    used to create the headers.
     */
    public static void addAuthHeaders(Request.Builder builder, GuestAuthToken token) {
        // TokenRefreshAuthenticator reads this header back and strips "bearer " from it, so this
        // format and that parsing must stay in step.
        builder.header("Authorization", token.getTokenType() + " " + token.getAccessToken());
        builder.header("x-guest-token", token.getGuestToken());
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        final Session session = sessionManager.getCurrentSession();
        // With no session or no token, the request goes out unchanged and carries no auth headers.
        final GuestAuthToken token = session == null ? null : (GuestAuthToken) session.getAuthToken();
        if (token != null) {
            final Request.Builder builder = request.newBuilder();
            addAuthHeaders(builder, token);
            return chain.proceed(builder.build());
        }
        return chain.proceed(request);
    }
}
