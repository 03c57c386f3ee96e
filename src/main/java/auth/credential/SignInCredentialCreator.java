/*
 * Rebuilds a UserProfileChangeRequest from a SafeParcel. Field 2 is the display name and field 3
 * the photo URI string; fields 4 and 5 are booleans passed as the third and fourth constructor
 * arguments. Field id 1 is not read and is skipped like any unknown id.
 */
package auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class SignInCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String displayName = null;
        String photoUri = null;
        boolean removeDisplayName = false;
        boolean removePhotoUri = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 2) {
                displayName = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 3) {
                photoUri = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 4) {
                removeDisplayName = SafeParcelReader.readBoolean(parcel, header);
            } else if (fieldId != 5) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                removePhotoUri = SafeParcelReader.readBoolean(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new UserProfileChangeRequest(displayName, photoUri, removeDisplayName, removePhotoUri);
    }

    @Override
    public final Object[] newArray(int i) {
        return new UserProfileChangeRequest[i];
    }
}
