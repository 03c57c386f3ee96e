package app.webauthn;

import android.os.Parcel;
import android.os.Parcelable;

import x5.b_2;

public final class PublicKeyCredentialDescriptorCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // End offset of this object; fields are read until the parcel position reaches it.
        int end = b_2.i0(parcel);
        String firstValue = null;
        String secondValue = null;
        while (parcel.dataPosition() < end) {
            int header = b_2.X(parcel);
            int fieldId = b_2.O(header);
            if (fieldId == 2) {
                firstValue = b_2.G(parcel, header);
            } else if (fieldId != 3) {
                b_2.h0(parcel, header);
            } else {
                secondValue = b_2.G(parcel, header);
            }
        }
        b_2.N(parcel, end);
        // Either value may stay null when its field was missing from the parcel.
        return new PublicKeyCredentialDescriptor(firstValue, secondValue);
    }

    @Override
    public final Object[] newArray(int i) {
        return new PublicKeyCredentialDescriptor[i];
    }
}
