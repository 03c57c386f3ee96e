// Stands for Twitter Kit (com.twitter.sdk.android:twitter-core), the Twitter sign-in SDK, which
// no registry here serves: only the members the app calls.
package com.twitter.sdk.android.core;

/** A token of a signed-in or guest session, with the time it was made. */
public abstract class AuthToken {
    protected final long createdAt;

    public AuthToken() {
        this(System.currentTimeMillis());
    }

    protected AuthToken(long createdAt) {
        this.createdAt = createdAt;
    }

    public abstract boolean isExpired();
}
