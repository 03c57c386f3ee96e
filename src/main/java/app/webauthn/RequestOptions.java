/*
 * Declares the accessors that every request type shares, leaving storage, parceling and
 * serialization to subclasses.
 */
package app.webauthn;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** What every WebAuthn request carries: its challenge, timeout, id, token binding and extensions. */
public abstract class RequestOptions extends AbstractSafeParcelable {
    @Nullable
    public abstract AuthenticationExtensions getAuthenticationExtensions();

    @NonNull
    public abstract byte[] getChallenge();

    /**
     * Nullable, like the timeout, token binding and extensions; only the challenge and the bytes
     * from serialize are declared non-null.
     */
    @Nullable
    public abstract Integer getRequestId();

    @Nullable
    public abstract Double getTimeoutSeconds();

    @Nullable
    public abstract PublicKeyCredentialDescriptor getTokenBinding();

    @NonNull
    public abstract byte[] serialize();
}
