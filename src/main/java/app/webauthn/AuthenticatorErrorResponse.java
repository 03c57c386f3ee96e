package app.webauthn;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.internal.fido.zzam;
import com.google.android.gms.internal.fido.zzan;

import org.json.JSONException;
import org.json.JSONObject;

import l.O_2;
import l.Q_2;
import x5.c_2;
import x5.d_2;
import x5.e_2;

/**
 * Parcel field ids 2 to 4 here must match the creator and writeToParcel; renumbering breaks
 * reading of already written data.
 */
@d_2.a_2(creator = "AuthenticatorErrorResponseCreator")
@d_2.g_2(1)
public class AuthenticatorErrorResponse extends AuthenticatorResponse {
    @O_2
    public static final Parcelable.Creator<AuthenticatorErrorResponse> CREATOR = new AuthenticatorErrorResponseCreator();
    @d_2.c_2(getter = "getErrorCodeAsInt", id = 2, type = "int")
    @O_2
    public final ErrorCode errorCode;
    @d_2.c_2(getter = "getErrorMessage", id = 3)
    @Q_2
    public final String errorMessage;
    /**
     * A parcel without field 4 reads back as 0.
     */
    @d_2.c_2(defaultValue = "0", getter = "getInternalErrorCode", id = 4, type = "int")
    public final int internalErrorCode;

    @d_2.b_2
    public AuthenticatorErrorResponse(@d_2.e_2(id = 2) @O_2 int errorCodeInt, @d_2.e_2(id = 3) @Q_2 String message, @d_2.e_2(id = 4) int internalCode) {
        try {
            // Only the int code crosses the parcel, so an unknown code is rejected here as an
            // IllegalArgumentException.
            this.errorCode = ErrorCode.fromInt(errorCodeInt);
            this.errorMessage = message;
            this.internalErrorCode = internalCode;
        } catch (ErrorCode.UnknownErrorCodeException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @O_2
    public static AuthenticatorErrorResponse deserializeFromBytes(@O_2 byte[] bytes) {
        return e_2.a(bytes, CREATOR);
    }

    @Override
    @O_2
    public byte[] getClientDataBytes() {
        // An error response carries no client data, so this always throws.
        throw new UnsupportedOperationException();
    }

    @Override
    @O_2
    public byte[] serializeToBytes() {
        return e_2.m(this);
    }

    @Override
    public boolean equals(@O_2 Object obj) {
        if (!(obj instanceof AuthenticatorErrorResponse)) {
            return false;
        }
        AuthenticatorErrorResponse authenticatorErrorResponse = (AuthenticatorErrorResponse) obj;
        // internalErrorCode is compared as well, so two errors with the same code and message but
        // different internal codes are not equal.
        if (!Objects.equal(this.errorCode, authenticatorErrorResponse.errorCode) || !Objects.equal(this.errorMessage, authenticatorErrorResponse.errorMessage) || !Objects.equal(this.internalErrorCode, authenticatorErrorResponse.internalErrorCode)) {
            return false;
        }
        return true;
    }

    @O_2
    public ErrorCode getErrorCode() {
        return this.errorCode;
    }

    public int getErrorCodeAsInt() {
        return this.errorCode.getCode();
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.errorCode, this.errorMessage, this.internalErrorCode);
    }

    @Q_2
    public String getErrorMessage() {
        return this.errorMessage;
    }

    /**
     * JSON holds only the public code and an optional message; internalErrorCode is never
     * included.
     */
    @O_2
    public final JSONObject toJsonObject() {
        try {
            JSONObject json = new JSONObject();
            json.put("code", this.errorCode.getCode());
            String message = this.errorMessage;
            if (message != null) {
                json.put("message", message);
            }
            return json;
        } catch (JSONException e) {
            throw new RuntimeException("Error encoding AuthenticatorErrorResponse to JSON object", e);
        }
    }

    @Override
    @O_2
    public String toString() {
        zzam toStringHelper = zzan.zza(this);
        toStringHelper.zza("errorCode", this.errorCode.getCode());
        String message = this.errorMessage;
        if (message != null) {
            toStringHelper.zzb("errorMessage", message);
        }
        return toStringHelper.toString();
    }

    @Override
    public void writeToParcel(@O_2 Parcel parcel, int i) {
        // The start marker returned here must be passed to the closing call so the object's length
        // is written once all fields are in.
        int start = c_2.a(parcel);
        c_2.F(parcel, 2, getErrorCodeAsInt());
        // A null message is skipped rather than written, so it reads back as null.
        c_2.Y(parcel, 3, getErrorMessage(), false);
        c_2.F(parcel, 4, this.internalErrorCode);
        c_2.b(parcel, start);
    }
}
