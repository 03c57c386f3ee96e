/*
 * Rebuilds FidoCredentialDetails from the SafeParcel layout. After the object header it reads each
 * field header up to the recorded end and decodes ids 1 to 7 into locals of the matching type,
 * skipping any other id. It then checks that parsing ended on the boundary and passes the seven
 * values to the constructor in order.
 */
package app.webauthn;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.List;

/** Reads FidoCredentialDetails back from a parcel. */
public final class FidoCredentialDetailsCreator implements Parcelable.Creator<FidoCredentialDetails> {
    @Override
    public FidoCredentialDetails createFromParcel(Parcel p) {
        int end = SafeParcelReader.validateObjectHeader(p);
        String userName = null;
        String userDisplayName = null;
        byte[] userId = null;
        byte[] credentialId = null;
        // Primitive locals take defaults when their field is absent: false for both flags and 0
        // for lastUsedTime. The strings and byte arrays stay null.
        boolean isDiscoverable = false;
        boolean isPaymentCredential = false;
        long lastUsedTime = 0L;
        // Fields are read in whatever order they appear; if an id occurs twice, the later value
        // overwrites the earlier one.
        while (p.dataPosition() < end) {
            int h = SafeParcelReader.readHeader(p);
            switch (SafeParcelReader.getFieldId(h)) {
                case 1:
                    userName = SafeParcelReader.createString(p, h);
                    break;
                case 2:
                    userDisplayName = SafeParcelReader.createString(p, h);
                    break;
                case 3:
                    userId = SafeParcelReader.createByteArray(p, h);
                    break;
                case 4:
                    credentialId = SafeParcelReader.createByteArray(p, h);
                    break;
                case 5:
                    isDiscoverable = SafeParcelReader.readBoolean(p, h);
                    break;
                case 6:
                    isPaymentCredential = SafeParcelReader.readBoolean(p, h);
                    break;
                case 7:
                    lastUsedTime = SafeParcelReader.readLong(p, h);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(p, h);
            }
        }
        SafeParcelReader.ensureAtEnd(p, end);
        // The arguments must follow the constructor's parameter order, which the ids do not
        // enforce.
        return new FidoCredentialDetails(userName, userDisplayName, userId, credentialId, isDiscoverable, isPaymentCredential, lastUsedTime);
    }

    @Override
    public FidoCredentialDetails[] newArray(int size) {
        return new FidoCredentialDetails[size];
    }
}
