/*
 * Declares a client that starts an authorization from an AuthorizationRequest as an asynchronous
 * Task and decodes an AuthorizationResult from an Intent, throwing ApiException when that fails.
 */
package auth.identity;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.HasApiKey;
import com.google.android.gms.tasks.Task;

public interface AuthorizationClient extends HasApiKey<NoOptions> {
    @NonNull
    Task<AuthorizationResult> authorize(@NonNull AuthorizationRequest authorizationRequest);

    @NonNull
    AuthorizationResult getAuthorizationResultFromIntent(@Nullable Intent intent) throws ApiException;
}
