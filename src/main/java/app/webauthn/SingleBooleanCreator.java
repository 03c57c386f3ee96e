/*
 * Rebuilds an AuthenticationExtensionsCredPropsOutputs from a safe-parcel stream whose field 1
 * holds a single boolean, and skips every other field.
 */
package app.webauthn;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SingleBooleanCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // False is the value used when field 1 is absent.
        boolean value = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                value = SafeParcelReader.readBoolean(parcel, header);
            }
        }
        // Throws when the reads did not end exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AuthenticationExtensionsCredPropsOutputs(value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AuthenticationExtensionsCredPropsOutputs[size];
    }
}
