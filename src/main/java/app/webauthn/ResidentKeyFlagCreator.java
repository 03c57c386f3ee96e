/*
 * Rebuilds a ResidentKeyFlag from a safe-parcel in which boolean field 1 is the only field read;
 * any other id is skipped.
 */
package app.webauthn;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ResidentKeyFlagCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays false when field 1 is absent; if it appears more than once, the last value wins.
        boolean value = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                value = SafeParcelReader.readBoolean(parcel, header);
            }
        }
        // ensureAtEnd fails the read if the field loop did not stop exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ResidentKeyFlag(value);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ResidentKeyFlag[i];
    }
}
