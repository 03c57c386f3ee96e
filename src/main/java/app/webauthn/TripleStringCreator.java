/*
 * Rebuilds a RelyingParty from a safe-parcel object whose strings sit under ids 2, 3 and 4. They
 * are passed to the constructor in that order.
 */
package app.webauthn;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TripleStringCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        // Loops up to the end recorded in the header. A missing id leaves its string null, a
        // repeated id keeps its last value, and unknown ids are skipped.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    str2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    str3 = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails if the reads overran the recorded end of the object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new RelyingParty(str, str2, str3);
    }

    @Override
    public final Object[] newArray(int i) {
        return new RelyingParty[i];
    }
}
