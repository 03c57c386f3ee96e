// Stands for Twitter Kit (com.twitter.sdk.android:twitter-core), the Twitter sign-in SDK, which
// no registry here serves: only the members the app calls.
package com.twitter.sdk.android.core.internal.oauth;

/** A bearer token with the guest token that goes with it; guest tokens last three hours. */
public class GuestAuthToken extends OAuth2Token {
    public static final String HEADER_GUEST_TOKEN = "x-guest-token";
    private static final long EXPIRES_IN_MS = 10800000L;

    private final String guestToken;

    public GuestAuthToken(String tokenType, String accessToken, String guestToken) {
        super(tokenType, accessToken);
        this.guestToken = guestToken;
    }

    public String getGuestToken() {
        return guestToken;
    }

    @Override
    public boolean isExpired() {
        return System.currentTimeMillis() >= createdAt + EXPIRES_IN_MS;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && java.util.Objects.equals(guestToken, ((GuestAuthToken) o).guestToken);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + java.util.Objects.hashCode(guestToken);
    }
}
