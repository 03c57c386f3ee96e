// Stands for Twitter Kit (com.twitter.sdk.android:twitter-core), the Twitter sign-in SDK, which
// no registry here serves: only the members the app calls.
package com.twitter.sdk.android.core.services;

import com.twitter.sdk.android.core.models.User;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** Twitter's account API. */
public interface AccountService {
    @GET("/1.1/account/verify_credentials.json")
    Call<User> verifyCredentials(@Query("include_entities") Boolean includeEntities,
                                 @Query("skip_status") Boolean skipStatus,
                                 @Query("include_email") Boolean includeEmail);
}
