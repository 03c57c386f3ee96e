package auth.identity;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.auth_api.zbaf;
import com.google.android.gms.internal.auth_api.zbap;
import com.google.android.gms.internal.auth_api.zbz;

/**
 * Factory methods for acquiring a {@link AuthorizationClient} or a {@link ParamDraft} or
 * a {@link UserJsonConverter} instance.
 */
public final class SignInClients {

    /**
     * Create an instance of {@link AuthorizationClient} in the context of an Activity.
     *
     * @param activity is the Activity that is the context for the {@link AuthorizationClient} client.
     */
    public static @NonNull AuthorizationClient getCredentialClient(@NonNull Activity activity) {
        // The Activity and Context overloads differ only in the context passed on; both use fresh
        // empty options.
        return new zbz(Preconditions.checkNotNull(activity), new NoOptions(null));
    }

    /**
     * Create an instance of {@link AuthorizationClient} in the context of a non-Activity.
     *
     * @param context the context for the client; must not be null.
     */
    public static @NonNull AuthorizationClient getCredentialClient(@NonNull Context context) {
        // A null context throws before any client is created.
        return new zbz(Preconditions.checkNotNull(context), new NoOptions(null));
    }

    /**
     * Create an instance of {@link ParamDraft} in the context of an Activity.
     *
     * @param activity is the Activity that is the context for the {@link ParamDraft}.
     */
    public static @NonNull ParamDraft getPasswordClient(@NonNull Activity activity) {
        // Each call builds a new client; nothing is cached between calls.
        return new zbaf(Preconditions.checkNotNull(activity), new PasswordOptions());
    }

    /**
     * Create an instance of {@link ParamDraft} in the context of a non-Activity.
     *
     * @param context the context for the client; must not be null.
     */
    public static @NonNull ParamDraft getPasswordClient(@NonNull Context context) {
        return new zbaf(Preconditions.checkNotNull(context), new PasswordOptions());
    }

    /**
     * Create an instance of {@link UserJsonConverter} in the context of an Activity.
     *
     * @param activity is the Activity that is the context for the {@link UserJsonConverter} client.
     */
    public static @NonNull UserJsonConverter getAccountLinkingClient(@NonNull Activity activity) {
        // All factory methods fail fast on a null argument via checkNotNull.
        return new zbap(Preconditions.checkNotNull(activity), new EmptyOptions());
    }

    /**
     * Create an instance of {@link UserJsonConverter} in the context of a non-Activity.
     *
     * @param context the context for the client; must not be null.
     */
    public static @NonNull UserJsonConverter getAccountLinkingClient(@NonNull Context context) {
        return new zbap(Preconditions.checkNotNull(context), new EmptyOptions());
    }
}
