/*
 * Implements Parcelable.Creator so a Parcel can be turned back into a DevicePublicKeyOutputs.
 * newArray supplies the typed array that the Parcelable contract asks for.
 */
package app.webauthn;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a DevicePublicKeyOutputs from a safe-parcel: field 1 and field 2 are byte arrays, and any other
 * field id is skipped.
 */
public final class ByteResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel stay null and reach the constructor as null. If an id
        // appears twice, the later value wins.
        byte[] field1Bytes = null;
        byte[] field2Bytes = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    field2Bytes = SafeParcelReader.createByteArray(parcel, header);
                }
            } else {
                field1Bytes = SafeParcelReader.createByteArray(parcel, header);
            }
        }
        // ensureAtEnd checks that reading stopped exactly at the end position taken from the
        // header, and throws otherwise.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new DevicePublicKeyOutputs(field1Bytes, field2Bytes);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DevicePublicKeyOutputs[size];
    }
}
