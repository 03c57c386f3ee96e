// Stands for Twitter Kit (com.twitter.sdk.android:twitter-core), the Twitter sign-in SDK, which
// no registry here serves: only the members the app calls.
package com.twitter.sdk.android.core.internal.oauth;

import com.twitter.sdk.android.core.AuthToken;

/** An app-only OAuth 2 bearer token. */
public class OAuth2Token extends AuthToken {
    public static final String TOKEN_TYPE_BEARER = "bearer";

    private final String tokenType;
    private final String accessToken;

    public OAuth2Token(String tokenType, String accessToken) {
        this.tokenType = tokenType;
        this.accessToken = accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public boolean isExpired() {
        // Bearer tokens do not expire.
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || o.getClass() != getClass()) return false;
        OAuth2Token other = (OAuth2Token) o;
        return java.util.Objects.equals(tokenType, other.tokenType) && java.util.Objects.equals(accessToken, other.accessToken);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(tokenType, accessToken);
    }
}
