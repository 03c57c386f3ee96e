/*
 * Rebuilds a BytesAndStringsValue from a safe-parcel object that holds a byte array under id 2 and
 * strings under ids 3, 4 and 5.
 */
package app.webauthn;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BytesAndStringsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        byte[] bArr = null;
        String str = null;
        String str2 = null;
        String str3 = null;
        // Reads fields until the end recorded in the object header. Ids may arrive in any order, a
        // repeated id keeps its last value, a missing id stays null, and unknown ids are skipped.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    bArr = SafeParcelReader.createByteArray(parcel, header);
                    break;
                case 3:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    str2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    str3 = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading went past the recorded end, which means the parcel does not match the
        // expected layout.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new BytesAndStringsValue(bArr, str, str2, str3);
    }

    @Override
    public final Object[] newArray(int i) {
        return new BytesAndStringsValue[i];
    }
}
