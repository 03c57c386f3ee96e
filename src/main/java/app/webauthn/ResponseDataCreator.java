/*
 * Rebuilds a ResponseData from a safe-parcel whose ids 2 through 6 each carry a byte array. The
 * five arrays go to the constructor by position in id order.
 */
package app.webauthn;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ResponseDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The header gives this object's end position, and fields are read one by one until the
        // parcel reaches it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        byte[] field2Bytes = null;
        byte[] field3Bytes = null;
        byte[] field4Bytes = null;
        byte[] field5Bytes = null;
        byte[] field6Bytes = null;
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
                    field5Bytes = SafeParcelReader.createByteArray(parcel, header);
                    break;
                case 6:
                    field6Bytes = SafeParcelReader.createByteArray(parcel, header);
                    break;
                // Ids outside 2 to 6 are skipped by their length. An id missing from the parcel
                // leaves its array null.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ResponseData(field2Bytes, field3Bytes, field4Bytes, field5Bytes, field6Bytes);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ResponseData[size];
    }
}
