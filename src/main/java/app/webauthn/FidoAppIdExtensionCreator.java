/*
 * Rebuilds FidoAppIdExtension from the SafeParcel layout. It reads the object header, scans field
 * headers up to the end, keeps the string under id 2 and skips any other id, then calls the
 * constructor.
 */
package app.webauthn;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.List;

/** Reads FidoAppIdExtension back from a parcel. */
public final class FidoAppIdExtensionCreator implements Parcelable.Creator<FidoAppIdExtension> {
    @Override
    public FidoAppIdExtension createFromParcel(Parcel p) {
        int end = SafeParcelReader.validateObjectHeader(p);
        // Stays null when the parcel holds no id 2, so the constructor can receive null.
        String appId = null;
        while (p.dataPosition() < end) {
            int h = SafeParcelReader.readHeader(p);
            switch (SafeParcelReader.getFieldId(h)) {
                case 2:
                    appId = SafeParcelReader.createString(p, h);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(p, h);
            }
        }
        // Throws unless the scan ended exactly at end, for instance when a field size ran past the
        // object.
        SafeParcelReader.ensureAtEnd(p, end);
        return new FidoAppIdExtension(appId);
    }

    @Override
    public FidoAppIdExtension[] newArray(int size) {
        return new FidoAppIdExtension[size];
    }
}
