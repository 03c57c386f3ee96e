/*
 * Rebuilds a StoredCredential from a SafeParcel with up to seven fields read by id. Ids 1, 2, 3,
 * 5, 6 and 7 are strings, and id 4 is a nested zzahr read with zzahr.CREATOR. Values reach the
 * constructor in id order, so the argument order must track these ids. Absent fields stay null,
 * and unknown ids are skipped.
 */
package auth.credential;

import android.os.Parcel;

import com.google.android.gms.internal.firebase_auth_api.zzahr;

import safeparcel.SafeParcelReader;

public final class UserCreator implements android.os.Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String providerId = null;
        String idToken = null;
        String accessToken = null;
        zzahr assertionRequest = null;
        String secret = null;
        String nonce = null;
        String pendingToken = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Each case reads exactly the field its header describes. The default case skips that
            // field's declared size, so the next header lines up.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    providerId = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    idToken = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    accessToken = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    // A nested object needs its own Creator. If field 4 is missing,
                    // assertionRequest stays null.
                    assertionRequest = SafeParcelReader.createParcelable(parcel, header, zzahr.CREATOR);
                    break;
                case 5:
                    secret = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    nonce = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    pendingToken = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the fields ran past or short of the end offset from validateObjectHeader.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StoredCredential(providerId, idToken, accessToken, assertionRequest, secret, nonce, pendingToken);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StoredCredential[i];
    }
}
