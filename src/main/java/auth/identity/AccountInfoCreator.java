/*
 * Rebuilds a SignInCredential from a safe-parcel encoded Parcel. It reads the object header to
 * learn where the object ends, then loops over field headers. Each known field id from 1 to 9 goes
 * into a local, and any other id is skipped. Finally it passes the nine values to the
 * SignInCredential constructor in field id order, and newArray supplies typed arrays for the
 * Parcelable machinery.
 */
package auth.identity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.webauthn.CredentialData;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AccountInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the parcel position just past this object, and the loop stops there so it does
        // not consume the caller's following data.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // A field missing from the parcel keeps its null default, so the constructor can receive
        // null for any of the nine arguments.
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        Uri uri = null;
        String str5 = null;
        String str6 = null;
        String str7 = null;
        CredentialData credentialData = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // A repeated field id overwrites the earlier value, so the last occurrence wins.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    str2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    str3 = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    str4 = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    uri = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 6:
                    str5 = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    str6 = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    str7 = SafeParcelReader.createString(parcel, header);
                    break;
                case 9:
                    credentialData = SafeParcelReader.createParcelable(parcel, header, CredentialData.CREATOR);
                    break;
                default:
                    // Skipping by the size in the header lets parcels that carry extra field ids
                    // still be read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws a parse exception when the read position is not exactly end, for example when a
        // field's declared size ran past the object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignInCredential(str, str2, str3, str4, uri, str5, str6, str7, credentialData);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInCredential[size];
    }
}
