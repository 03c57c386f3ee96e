/*
 * Maps WebAuthn error kinds to fixed int codes and parcels each constant as just that int. fromInt
 * finds a constant by its code, and CREATOR reads the int back through fromInt, so the numbers
 * here are the wire format.
 */
package app.webauthn;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/** The WebAuthn error codes of an authenticator error response. */
public enum ErrorCode implements Parcelable {
    NOT_SUPPORTED_ERR(9),
    INVALID_STATE_ERR(11),
    SECURITY_ERR(18),
    NETWORK_ERR(19),
    ABORT_ERR(20),
    TIMEOUT_ERR(23),
    ENCODING_ERR(27),
    UNKNOWN_ERR(28),
    CONSTRAINT_ERR(29),
    DATA_ERR(30),
    NOT_ALLOWED_ERR(35),
    ATTESTATION_NOT_PRIVATE_ERR(36);

    @NonNull
    public static final Parcelable.Creator<ErrorCode> CREATOR = new Parcelable.Creator<ErrorCode>() {
        @Override
        public ErrorCode createFromParcel(Parcel parcel) {
            try {
                return fromInt(parcel.readInt());
            } catch (UnknownErrorCodeException e) {
                // createFromParcel declares no checked exceptions, so the unknown-code error is
                // wrapped in an unchecked one, with the original kept as its cause.
                throw new IllegalArgumentException(e);
            }
        }

        @Override
        public ErrorCode[] newArray(int size) {
            return new ErrorCode[size];
        }
    };

    private final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    @NonNull
    public static ErrorCode fromInt(int code) throws UnknownErrorCodeException {
        for (ErrorCode errorCode : values()) {
            if (errorCode.code == code) {
                return errorCode;
            }
        }
        throw new UnknownErrorCodeException(code);
    }

    public int getCode() {
        return this.code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        // There is no SafeParcel header here: only the code is written, and CREATOR reads it back
        // with a bare readInt.
        parcel.writeInt(this.code);
    }

    public static class UnknownErrorCodeException extends Exception {
        public UnknownErrorCodeException(int code) {
            super("Error code " + code + " is not supported");
        }
    }
}
