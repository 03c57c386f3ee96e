/*
 * Rebuilds a ThirdPartyPaymentExtension from SafeParcel data. It reads fields up to the object
 * header's end, takes field 1 as the flag, skips unknown ids, and checks that it stopped exactly
 * at the end.
 */
package app.webauthn;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.List;

/** Reads ThirdPartyPaymentExtension back from a parcel. */
public final class ThirdPartyPaymentExtensionCreator implements Parcelable.Creator<ThirdPartyPaymentExtension> {
    @Override
    public ThirdPartyPaymentExtension createFromParcel(Parcel p) {
        int end = SafeParcelReader.validateObjectHeader(p);
        // Without field 1 the flag is false.
        boolean thirdPartyPayment = false;
        while (p.dataPosition() < end) {
            int h = SafeParcelReader.readHeader(p);
            switch (SafeParcelReader.getFieldId(h)) {
                case 1:
                    thirdPartyPayment = SafeParcelReader.readBoolean(p, h);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(p, h);
            }
        }
        SafeParcelReader.ensureAtEnd(p, end);
        return new ThirdPartyPaymentExtension(thirdPartyPayment);
    }

    @Override
    public ThirdPartyPaymentExtension[] newArray(int size) {
        // Required by Parcelable.Creator for typed-array reads; the slots start out null.
        return new ThirdPartyPaymentExtension[size];
    }
}
