/*
 * Rebuilds a UvmEntries object from a safe-parcel stream. Only field 1 is read, as a typed list of
 * UvmEntry built via UvmEntry.CREATOR, and every other field is skipped.
 */
package app.webauthn;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class AuthenticatorListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays null when field 1 is absent, so UvmEntries receives null rather than an empty
        // list.
        ArrayList entries = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                // If field 1 appears more than once, the last list read replaces the earlier ones.
                entries = SafeParcelReader.createTypedList(parcel, header, UvmEntry.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new UvmEntries(entries);
    }

    @Override
    public final Object[] newArray(int size) {
        return new UvmEntries[size];
    }
}
