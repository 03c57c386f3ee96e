// Stands for Twitter Kit (com.twitter.sdk.android:twitter-core), the Twitter sign-in SDK, which
// no registry here serves: only the members the app calls.
package com.twitter.sdk.android.core.models;

/** An image value of a card. */
public class ImageValue {
    public final int height;
    public final int width;
    public final String url;
    public final String alt;

    public ImageValue(int height, int width, String url, String alt) {
        this.height = height;
        this.width = width;
        this.url = url;
        this.alt = alt;
    }
}
