/*
 * Reads an AttestationConveyance from a parcel as a plain string and converts it with fromString.
 */
package app.webauthn;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringEnumCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String value = parcel.readString();
        try {
            return AttestationConveyance.fromString(value);
        } catch (AttestationConveyance.UnsupportedValueException e) {
            // An unrecognised string is rethrown as an unchecked exception, because
            // createFromParcel cannot declare checked ones.
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        return new AttestationConveyance[size];
    }
}
