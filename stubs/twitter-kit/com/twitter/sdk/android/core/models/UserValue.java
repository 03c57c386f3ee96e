// Stands for Twitter Kit (com.twitter.sdk.android:twitter-core), the Twitter sign-in SDK, which
// no registry here serves: only the members the app calls.
package com.twitter.sdk.android.core.models;

/** A user value of a card, by id. */
public class UserValue {
    public final String idStr;

    public UserValue(String idStr) {
        this.idStr = idStr;
    }
}
