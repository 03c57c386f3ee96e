/*
 * Base type for parcelable authenticator responses that supply client data and a serialized byte
 * form.
 */
package app.webauthn;

import androidx.annotation.NonNull;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class AuthenticatorResponse extends AbstractSafeParcelable {
    @NonNull
    public abstract byte[] getClientDataBytes();

    @NonNull
    public abstract byte[] serializeToBytes();
}
