/*
 * Rebuilds an AssertionData from a safe-parcel. Byte arrays under field ids 2, 3 and 4 and a
 * string array under id 5 are collected, then passed to the constructor in that order.
 */
package app.webauthn;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AssertionDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the parcel position where this object's data ends, and the
        // loop reads fields until it reaches that position.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        byte[] field2Bytes = null;
        byte[] field3Bytes = null;
        byte[] field4Bytes = null;
        String[] field5Strings = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    field2Bytes = SafeParcelReader.createByteArray(parcel, header);
                    break;
                case 3:
                    field3Bytes = SafeParcelReader.createByteArray(parcel, header);
                    break;
                case 4:
                    field4Bytes = SafeParcelReader.createByteArray(parcel, header);
                    break;
                case 5:
                    field5Strings = SafeParcelReader.createStringArray(parcel, header);
                    break;
                // Any other id, including 1, is skipped by its encoded length, so unknown fields
                // don't break parsing. A repeated id overwrites the earlier value.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AssertionData(field2Bytes, field3Bytes, field4Bytes, field5Strings);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AssertionData[size];
    }
}
