// Stands for Twitter Kit (com.twitter.sdk.android:twitter-core), the Twitter sign-in SDK, which
// no registry here serves: only the members the app calls.
package com.twitter.sdk.android.core.internal.scribe;

/** Holds the shared scribe client. */
public class TwitterCoreScribeClientHolder {
    private static final DefaultScribeClient instance = new DefaultScribeClient();

    public static DefaultScribeClient getScribeClient() {
        return instance;
    }
}
