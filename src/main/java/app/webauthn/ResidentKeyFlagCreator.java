package app.webauthn;

import android.os.Parcel;
import android.os.Parcelable;

import x5.b_2;

public final class ResidentKeyFlagCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = b_2.i0(parcel);
        boolean value = false;
        while (parcel.dataPosition() < end) {
            int header = b_2.X(parcel);
            // Only field 1 is read; every other field is skipped.
            if (b_2.O(header) != 1) {
                b_2.h0(parcel, header);
            } else {
                // value stays false when field 1 is absent.
                value = b_2.P(parcel, header);
            }
        }
        b_2.N(parcel, end);
        return new ResidentKeyFlag(value);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ResidentKeyFlag[i];
    }
}
