package auth.credential;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Base class of credentials issued by an auth provider.
 */
public abstract class AuthCredential extends AbstractSafeParcelable {

    /**
     * Returns the provider ID associated with this credential.
     */
    @NonNull
    public abstract String getProviderId();

    /**
     * For Twitter credentials this returns the same value as getProviderId.
     */
    @NonNull
    public abstract String getProviderName();

    /** Returns a copy of this credential. */
    @NonNull
    public abstract AuthCredential copy();

}
