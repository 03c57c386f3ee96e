/*
 * Maps the three resident-key tokens to constants and back. fromString finds the constant whose
 * token matches exactly, while toString and writeToParcel give the token.
 */
package app.webauthn;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/** Whether a credential is to be discoverable (resident). */
public enum ResidentKeyRequirement implements Parcelable {
    RESIDENT_KEY_DISCOURAGED("discouraged"),
    RESIDENT_KEY_PREFERRED("preferred"),
    RESIDENT_KEY_REQUIRED("required");

    @NonNull
    public static final Parcelable.Creator<ResidentKeyRequirement> CREATOR = new StringParsedCreator();

    private final String value;

    ResidentKeyRequirement(String value) {
        this.value = value;
    }

    @NonNull
    public static ResidentKeyRequirement fromString(@NonNull String value) throws ResidentKeyRequirement.UnknownResidentKeyRequirementException {
        for (ResidentKeyRequirement item : values()) {
            // The argument is the receiver here, so a null value throws NullPointerException
            // instead of the checked exception below.
            if (value.equals(item.value)) {
                return item;
            }
        }
        // Case matters: "Required" is rejected with the message "Resident key requirement Required
        // not supported".
        throw new UnknownResidentKeyRequirementException(value);
    }

    @NonNull
    @Override
    public String toString() {
        return this.value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        // Only the token is written, so the parcel holds "preferred" for RESIDENT_KEY_PREFERRED.
        parcel.writeString(this.value);
    }

    public static class UnknownResidentKeyRequirementException extends Exception {
        public UnknownResidentKeyRequirementException(String value) {
            super(String.format("Resident key requirement %s not supported", value));
        }
    }
}
