/*
 * Rebuilds a UvmEntry from a safe-parcel stream that holds an int under field 1 and two shorts
 * under fields 2 and 3. Any other field is skipped.
 */
package app.webauthn;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class UvmEntryCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Any field missing from the parcel keeps its default of 0.
        short firstShort = 0;
        int intValue = 0;
        short secondShort = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                intValue = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                firstShort = SafeParcelReader.readShort(parcel, header);
            } else if (fieldId != 3) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                secondShort = SafeParcelReader.readShort(parcel, header);
            }
        }
        // Throws when the reads did not end exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor takes the field 1 int first, then the field 2 short, then the field 3
        // short, which is not the order the locals are declared in.
        return new UvmEntry(intValue, firstShort, secondShort);
    }

    @Override
    public final Object[] newArray(int size) {
        return new UvmEntry[size];
    }
}
