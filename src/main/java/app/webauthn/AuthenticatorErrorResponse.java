/*
 * Holds a WebAuthn authenticator error as an error code, an optional message and an internal code,
 * and moves it between safe-parcel bytes, Parcels and JSON. The constructor turns the integer code
 * into an ErrorCode, so an instance only exists with a recognised code. writeToParcel writes
 * fields 2, 3 and 4 to match the constructor's parameter ids, and serializeToBytes and
 * deserializeFromBytes wrap that parcel form. Equality and hashing use all three fields, while
 * toString and toJsonObject show only the code and message.
 */
package app.webauthn;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Objects.ToStringHelper;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;

@SafeParcelable.Class(creator = "AuthenticatorErrorResponseCreator")
@SafeParcelable.Reserved(1)
public class AuthenticatorErrorResponse extends AuthenticatorResponse {
    /**
     * deserializeFromBytes uses this to rebuild an instance from the bytes that serializeToBytes
     * produces.
     */
    @NonNull
    public static final Parcelable.Creator<AuthenticatorErrorResponse> CREATOR = new AuthenticatorErrorResponseCreator();
    @SafeParcelable.Field(getter = "getErrorCodeAsInt", id = 2, type = "int")
    @NonNull
    public final ErrorCode errorCode;
    @SafeParcelable.Field(getter = "getErrorMessage", id = 3)
    @Nullable
    public final String errorMessage;
    /**
     * The annotation sets 0 as the value when field 4 is absent from a parcel.
     */
    @SafeParcelable.Field(defaultValue = "0", getter = "getInternalErrorCode", id = 4, type = "int")
    public final int internalErrorCode;

    @SafeParcelable.Constructor
    public AuthenticatorErrorResponse(@SafeParcelable.Param(id = 2) @NonNull int errorCodeInt, @SafeParcelable.Param(id = 3) @Nullable String message, @SafeParcelable.Param(id = 4) int internalCode) {
        try {
            // An unknown integer makes fromInt throw, and the checked exception is rethrown as
            // IllegalArgumentException, so construction fails instead of leaving a half-built
            // object.
            this.errorCode = ErrorCode.fromInt(errorCodeInt);
            this.errorMessage = message;
            this.internalErrorCode = internalCode;
        } catch (ErrorCode.UnknownErrorCodeException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @NonNull
    public static AuthenticatorErrorResponse deserializeFromBytes(@NonNull byte[] bytes) {
        return SafeParcelableSerializer.deserializeFromBytes(bytes, CREATOR);
    }

    @Override
    @NonNull
    public byte[] getClientDataBytes() {
        // An error response carries no client data, so this always throws.
        throw new UnsupportedOperationException();
    }

    @Override
    @NonNull
    public byte[] serializeToBytes() {
        return SafeParcelableSerializer.serializeToBytes(this);
    }

    @Override
    public boolean equals(@NonNull Object obj) {
        if (!(obj instanceof AuthenticatorErrorResponse)) {
            return false;
        }
        AuthenticatorErrorResponse authenticatorErrorResponse = (AuthenticatorErrorResponse) obj;
        // Two responses with the same code and message but different internal codes are unequal;
        // hashCode also mixes in all three fields, which keeps equal objects hashing alike.
        if (!Objects.equal(this.errorCode, authenticatorErrorResponse.errorCode) || !Objects.equal(this.errorMessage, authenticatorErrorResponse.errorMessage) || !Objects.equal(this.internalErrorCode, authenticatorErrorResponse.internalErrorCode)) {
            return false;
        }
        return true;
    }

    @NonNull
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

    @Nullable
    public String getErrorMessage() {
        return this.errorMessage;
    }

    @NonNull
    public final JSONObject toJsonObject() {
        try {
            JSONObject json = new JSONObject();
            // The JSON form holds the numeric code and adds "message" only when a message is set;
            // the internal code is never written here.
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
    @NonNull
    public String toString() {
        ToStringHelper toStringHelper = Objects.toStringHelper(this);
        toStringHelper.add("errorCode", this.errorCode.getCode());
        String message = this.errorMessage;
        if (message != null) {
            toStringHelper.add("errorMessage", message);
        }
        return toStringHelper.toString();
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // The code is written as its int through the same getter that the field annotation names,
        // so a reader can pass it straight to the constructor's int parameter.
        SafeParcelWriter.writeInt(parcel, 2, getErrorCodeAsInt());
        // With writeNull false, a null message is left out of the parcel instead of being written
        // as an empty field.
        SafeParcelWriter.writeString(parcel, 3, getErrorMessage(), false);
        SafeParcelWriter.writeInt(parcel, 4, this.internalErrorCode);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
