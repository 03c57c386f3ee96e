/*
 * Rebuilds a ProviderToken from a SafeParcel that holds one string at field id 1. Other ids are
 * skipped, and if field 1 is missing the token is null.
 */
package auth.credential;

import android.os.Parcel;

import safeparcel.SafeParcelReader;

public final class ProviderTokenCreator implements android.os.Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String token = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                token = SafeParcelReader.createString(parcel, header);
            }
        }
        // Throws if the read position did not land exactly on the end offset from
        // validateObjectHeader.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ProviderToken(token);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ProviderToken[i];
    }
}
