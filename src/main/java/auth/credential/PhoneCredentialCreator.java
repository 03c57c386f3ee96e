/*
 * Rebuilds a PhoneCredential from a SafeParcel. It reads four strings and one boolean by field id,
 * in any order, and passes them to the constructor. Absent fields stay null or false, and unknown
 * ids are skipped, so extra fields do not break reading.
 */
package auth.credential;

import android.os.Parcel;

import safeparcel.SafeParcelReader;

public final class PhoneCredentialCreator implements android.os.Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String first = null;
        String second = null;
        String third = null;
        String fourth = null;
        boolean flag = false;
        // validateObjectHeader returned the end offset. The loop keeps reading header-prefixed
        // fields until the position reaches it.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                first = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 2) {
                second = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 3) {
                third = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 4) {
                fourth = SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 5) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                flag = SafeParcelReader.readBoolean(parcel, header);
            }
        }
        // Throws if reading stopped anywhere other than exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PhoneCredential(first, second, third, fourth, flag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new PhoneCredential[i];
    }
}
