/*
 * Rewrites every 403 response to status 401 after the call returns; other codes pass through
 * unchanged.
 */
package app.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class StatusCodeInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request request = chain.request();
        Response response = chain.proceed(request);
        // Only the status code is replaced; headers and body are kept.
        if (response.code() == 403)
            response = response.newBuilder().code(401).build();
        return response;
    }
}
