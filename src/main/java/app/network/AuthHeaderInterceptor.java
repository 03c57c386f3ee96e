package app.network;

import com.twitter.sdk.android.core.f_2;
import com.twitter.sdk.android.core.internal.oauth.a_2;
import com.twitter.sdk.android.core.m_2;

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
    public final f_2 sessionManager;

    /**
     * Create new instance for the provided session manager
     * 
     * @param sessionManager manager from which will create the headers
     */
    public AuthHeaderInterceptor(f_2 sessionManager) {
        this.sessionManager = sessionManager;
    }

    /**
     * Add the authorization and guest token headers to the request builder using the provided token.
     * 
     * @param builder builder of the request that gets the headers
     * @param token    used to create the headers.
     */
    public static void addAuthHeaders(Request.Builder builder, a_2 token) {
        // TokenRefreshAuthenticator reads this header back and strips "bearer " from it, so this
        // format and that parsing must stay in step.
        builder.n("Authorization", token.c() + " " + token.b());
        builder.n("x-guest-token", token.d());
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        final m_2 session = sessionManager.b();
        // With no session or no token, the request goes out unchanged and carries no auth headers.
        final a_2 token = session == null ? null : (a_2) session.a();
        if (token != null) {
            final Request.Builder builder = request.newBuilder();
            addAuthHeaders(builder, token);
            return chain.proceed(builder.build());
        }
        return chain.proceed(request);
    }
}
