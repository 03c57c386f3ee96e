/*
 * Reads a UserVerificationRequirement from a Parcel as a bare string and parses it with
 * fromString.
 */
package app.webauthn;

import android.os.Parcel;
import android.os.Parcelable;

public final class UserVerificationRequirementCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        try {
            // An unsupported string is rethrown unchecked, because createFromParcel declares no
            // checked exceptions.
            return UserVerificationRequirement.fromString(parcel.readString());
        } catch (UnsupportedUserVerificationException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        return new UserVerificationRequirement[i];
    }
}
