/*
 * Decodes a SavePasswordRequest from a safe-parcel. Field 1 is a nested StringPair read through
 * its own CREATOR, field 2 a string and field 3 an int. The nested if chain is a dispatch on field
 * id, and it skips unknown ids.
 */
package auth.identity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ResolutionRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        StringPair stringPair = null;
        // Defaults to 0 when field 3 is absent.
        int intValue = 0;
        String str = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        intValue = SafeParcelReader.readInt(parcel, header);
                    }
                } else {
                    str = SafeParcelReader.createString(parcel, header);
                }
            } else {
                stringPair = SafeParcelReader.createParcelable(parcel, header, StringPair.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field id order 1, 2, 3, and any of them may still hold its null or 0
        // default.
        return new SavePasswordRequest(stringPair, str, intValue);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SavePasswordRequest[size];
    }
}
