package app.webauthn;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/** Where an authenticator sits: on the device or roaming. */
public enum AuthenticatorAttachment implements Parcelable {
    PLATFORM("platform"),
    CROSS_PLATFORM("cross-platform");

    @NonNull
    public static final Parcelable.Creator<AuthenticatorAttachment> CREATOR = new Parcelable.Creator<AuthenticatorAttachment>() {
        @Override
        public AuthenticatorAttachment createFromParcel(Parcel parcel) {
            try {
                // An unknown string becomes a RuntimeException, since createFromParcel cannot
                // declare the checked exception. A null string fails earlier, in fromString's
                // value.equals.
                return fromString(parcel.readString());
            } catch (UnknownAttachmentException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public AuthenticatorAttachment[] newArray(int size) {
            return new AuthenticatorAttachment[size];
        }
    };

    private final String value;

    AuthenticatorAttachment(String value) {
        this.value = value;
    }

    /**
     * Exact, case-sensitive match against "platform" or "cross-platform". Any other string throws.
     */
    @NonNull
    public static AuthenticatorAttachment fromString(@NonNull String value) throws UnknownAttachmentException {
        for (AuthenticatorAttachment item : values()) {
            if (value.equals(item.value)) {
                return item;
            }
        }
        throw new UnknownAttachmentException(value);
    }

    /**
     * Gives the wire value, so CROSS_PLATFORM prints "cross-platform", not its constant name.
     */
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
        parcel.writeString(this.value);
    }

    /**
     * Thrown for any string that names no attachment, including the empty string.
     */
    public static class UnknownAttachmentException extends Exception {
        public UnknownAttachmentException(String value) {
            super(String.format("Attachment %s not supported", value));
        }
    }
}
