/*
 * Reads a credential type from a Parcel as a bare string, not a safe-parcel object, and converts
 * it with fromString.
 */
package app.webauthn;

import android.os.Parcel;
import android.os.Parcelable;

public final class PublicKeyCredentialTypeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        try {
            // An unsupported string becomes an unchecked RuntimeException, because
            // createFromParcel cannot throw the checked exception.
            return PublicKeyCredentialDescriptor.PublicKeyCredentialType.fromString(parcel.readString());
        } catch (PublicKeyCredentialDescriptor.UnsupportedTypeException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        return new PublicKeyCredentialDescriptor.PublicKeyCredentialType[i];
    }
}
