// Stands for Twitter Kit (com.twitter.sdk.android:twitter-core), the Twitter sign-in SDK, which
// no registry here serves: only the members the app calls.
package com.twitter.sdk.android.core.models;

/** A Twitter user as verify_credentials gives it. */
public class User {
    public final long id;
    public final String idStr;
    public final String name;
    public final String screenName;
    public final String email;

    public User(long id, String idStr, String name, String screenName, String email) {
        this.id = id;
        this.idStr = idStr;
        this.name = name;
        this.screenName = screenName;
        this.email = email;
    }
}
