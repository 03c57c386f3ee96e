/*
 * Rebuilds a CoseAlgorithmIdentifier from one raw int in the parcel, with no SafeParcel header,
 * and turns an unsupported value into an unchecked error.
 */
package app.webauthn;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a CoseAlgorithmIdentifier back from its bare COSE value. */
public final class CoseAlgorithmIdentifierCreator implements Parcelable.Creator<CoseAlgorithmIdentifier> {
    @Override
    public CoseAlgorithmIdentifier createFromParcel(Parcel parcel) {
        try {
            return CoseAlgorithmIdentifier.fromCoseValue(parcel.readInt());
        } catch (CoseAlgorithmIdentifier.UnsupportedCoseException e) {
            // The failure is rethrown as IllegalArgumentException, with the original exception
            // kept as its cause.
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public CoseAlgorithmIdentifier[] newArray(int size) {
        return new CoseAlgorithmIdentifier[size];
    }
}
