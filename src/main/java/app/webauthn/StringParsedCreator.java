/*
 * Rebuilds a ResidentKeyRequirement from a plain string in the parcel, with no safe-parcel header.
 */
package app.webauthn;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringParsedCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        String readString = parcel.readString();
        try {
            // A null string is replaced by an empty one, so fromString never receives null. An
            // unrecognized value comes out as a RuntimeException.
            return ResidentKeyRequirement.fromString(readString == null ? "" : readString);
        } catch (ResidentKeyRequirement.UnknownResidentKeyRequirementException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        return new ResidentKeyRequirement[i];
    }
}
