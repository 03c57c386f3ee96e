/*
 * Maps the three user-verification tokens to constants and back. fromString needs an exact,
 * case-sensitive match, while toString and writeToParcel give the token, not the constant name.
 */
package app.webauthn;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/** Whether the authenticator is to verify the user. */
public enum UserVerificationRequirement implements Parcelable {
    USER_VERIFICATION_REQUIRED("required"),
    USER_VERIFICATION_PREFERRED("preferred"),
    USER_VERIFICATION_DISCOURAGED("discouraged");

    @NonNull
    public static final Parcelable.Creator<UserVerificationRequirement> CREATOR = new UserVerificationRequirementCreator();

    private final String value;

    UserVerificationRequirement(String value) {
        this.value = value;
    }

    @NonNull
    public static UserVerificationRequirement fromString(@NonNull String value) throws UnsupportedUserVerificationException {
        for (UserVerificationRequirement item : values()) {
            // Calls equals on the argument, so a null value throws NullPointerException before
            // UnsupportedUserVerificationException can be reached.
            if (value.equals(item.value)) {
                return item;
            }
        }
        throw new UnsupportedUserVerificationException(value);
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
        // The parcel carries only the token string, such as "discouraged".
        parcel.writeString(this.value);
    }
}
