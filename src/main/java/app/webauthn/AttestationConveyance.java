package app.webauthn;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/** How the relying party wants the attestation conveyed. */
public enum AttestationConveyance implements Parcelable {
    NONE("none"),
    INDIRECT("indirect"),
    DIRECT("direct");

    @NonNull
    public static final Parcelable.Creator<AttestationConveyance> CREATOR = new StringEnumCreator();

    private final String value;

    AttestationConveyance(String value) {
        this.value = value;
    }

    /**
     * Matches only the exact lowercase wire value. Any other string, including an empty one,
     * throws rather than returning null.
     */
    @NonNull
    public static AttestationConveyance fromString(@NonNull String value) throws UnsupportedValueException {
        for (AttestationConveyance item : values()) {
            if (value.equals(item.value)) {
                return item;
            }
        }
        throw new UnsupportedValueException(value);
    }

    /**
     * Gives the wire value, not the constant name, so DIRECT prints "direct".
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
        // Writes only the bare string with no safe-parcel header, so the creator must read one
        // string back.
        parcel.writeString(this.value);
    }

    /** A value that names no preference. */
    public static class InvalidValueException extends Exception {
        public InvalidValueException(String value) {
            super(String.format("Attestation conveyance preference %s not supported", value));
        }
    }

    public static class UnsupportedValueException extends InvalidValueException {
        public UnsupportedValueException(String value) {
            super(value);
        }
    }
}
