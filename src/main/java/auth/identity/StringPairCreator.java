/*
 * Decodes a StringPair from a safe-parcel. Field 1 goes to the first constructor argument and
 * field 2 to the second. Unknown ids are skipped, and the end position is checked before
 * construction.
 */
package auth.identity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Both strings stay null when their fields are absent, and a repeated id keeps the last
        // value read.
        String str = null;
        String str2 = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    str2 = SafeParcelReader.createString(parcel, header);
                }
            } else {
                str = SafeParcelReader.createString(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StringPair(str, str2);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StringPair[size];
    }
}
