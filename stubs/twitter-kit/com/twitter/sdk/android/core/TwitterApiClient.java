// Stands for Twitter Kit (com.twitter.sdk.android:twitter-core), the Twitter sign-in SDK, which
// no registry here serves: only the members the app calls.
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.models.User;
import com.twitter.sdk.android.core.services.AccountService;

import java.io.IOException;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The services of one session. Twitter's API can't be reached here: each call fails with an
 * IOException, as a call without a network does.
 */
public class TwitterApiClient {
    private final TwitterSession session;

    public TwitterApiClient(TwitterSession session) {
        this.session = session;
    }

    public AccountService getAccountService() {
        return (includeEntities, skipStatus, includeEmail) ->
                new UnreachableCall<>(new Request.Builder().url("https://api.twitter.com/1.1/account/verify_credentials.json").build());
    }

    /** A call that fails as Twitter's server can't be reached. */
    static final class UnreachableCall<T> implements Call<T> {
        private final Request request;
        private boolean executed;
        private boolean canceled;

        UnreachableCall(Request request) {
            this.request = request;
        }

        private IOException failure() {
            return new IOException("Twitter's API is not reachable: " + request.url());
        }

        @Override
        public synchronized Response<T> execute() throws IOException {
            if (executed) throw new IllegalStateException("Already executed.");
            executed = true;
            throw failure();
        }

        @Override
        public void enqueue(Callback<T> callback) {
            synchronized (this) {
                if (executed) throw new IllegalStateException("Already executed.");
                executed = true;
            }
            // The callback runs at once on the calling thread, unlike Retrofit, which calls it
            // later through its callback executor (the main thread on Android).
            callback.onFailure(this, failure());
        }

        @Override
        public synchronized boolean isExecuted() {
            return executed;
        }

        @Override
        public synchronized void cancel() {
            canceled = true;
        }

        @Override
        public synchronized boolean isCanceled() {
            return canceled;
        }

        @Override
        public Call<T> clone() {
            return new UnreachableCall<>(request);
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public Timeout timeout() {
            return Timeout.NONE;
        }
    }
}
