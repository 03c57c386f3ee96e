/*
 * Decodes a SavePasswordResult from a safe-parcel whose only recognised field is id 1, a
 * PendingIntent. Other ids are skipped by their declared size, so extra fields do not break
 * reading.
 */
package auth.identity;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntentWrapperCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Left null when field 1 is missing, and SavePasswordResult then receives null.
        PendingIntent pendingIntent = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SavePasswordResult(pendingIntent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SavePasswordResult[size];
    }
}
