// Stands for Twitter Kit (com.twitter.sdk.android:twitter-core), the Twitter sign-in SDK, which
// no registry here serves: only the members the app calls.
package com.twitter.sdk.android.core;

/** A signed-in user's session. */
public class TwitterSession extends Session<TwitterAuthToken> {
    private final String userName;

    public TwitterSession(TwitterAuthToken authToken, long userId, String userName) {
        super(authToken, userId);
        this.userName = userName;
    }

    public long getUserId() {
        return getId();
    }

    public String getUserName() {
        return userName;
    }
}
