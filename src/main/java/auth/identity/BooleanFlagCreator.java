/*
 * Decodes a ResponseTypes.BooleanResponse from a safe-parcel. The loop reads field headers up to
 * the object's end, takes field 1 as the boolean and skips any other id, then checks the read
 * position before wrapping the value.
 */
package auth.identity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BooleanFlagCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays false when field 1 is absent.
        boolean value = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                value = SafeParcelReader.readBoolean(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ResponseTypes.BooleanResponse(value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ResponseTypes.BooleanResponse[size];
    }
}
