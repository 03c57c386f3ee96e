// Stands for Twitter Kit (com.twitter.sdk.android:twitter-core), the Twitter sign-in SDK, which
// no registry here serves: only the members the app calls.
package com.twitter.sdk.android.core;

/** The OAuth 1.0a token and secret of a signed-in user. */
public class TwitterAuthToken extends AuthToken {
    public final String token;
    public final String secret;

    public TwitterAuthToken(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }

    @Override
    public boolean isExpired() {
        // OAuth 1.0a tokens do not expire.
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TwitterAuthToken)) return false;
        TwitterAuthToken other = (TwitterAuthToken) o;
        return java.util.Objects.equals(token, other.token) && java.util.Objects.equals(secret, other.secret);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(token, secret);
    }
}
