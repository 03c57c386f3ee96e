/*
 * Holds the five byte arrays of a sign-in answer and carries them in a Parcel as SafeParcel fields
 * 2 to 6 under one object header. The separate creator class reads them back and must agree on
 * those ids. serializeToBytes turns the whole object into bytes through the same writeToParcel
 * path, and getClientDataBytes exposes the client data for the AuthenticatorResponse contract.
 * equals and hashCode go by array contents, not by array identity.
 */
package app.webauthn;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.Arrays;
import java.util.List;

/** The answer to a sign-in: key handle, client data, authenticator data, signature and user handle. */
@SafeParcelable.Class(creator = "ResponseDataCreator")
public class ResponseData extends AuthenticatorResponse {
    @NonNull
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<ResponseData> CREATOR = new ResponseDataCreator();

    @SafeParcelable.Field(id = 2, getter = "getKeyHandle")
    public final byte[] keyHandle;
    @SafeParcelable.Field(id = 3, getter = "getClientDataJSON")
    public final byte[] clientDataJSON;
    @SafeParcelable.Field(id = 4, getter = "getAuthenticatorData")
    public final byte[] authenticatorData;
    @SafeParcelable.Field(id = 5, getter = "getSignature")
    public final byte[] signature;
    @SafeParcelable.Field(id = 6, getter = "getUserHandle")
    public final byte[] userHandle;

    @SafeParcelable.Constructor
    public ResponseData(@SafeParcelable.Param(id = 2) byte[] keyHandle, @SafeParcelable.Param(id = 3) byte[] clientDataJSON, @SafeParcelable.Param(id = 4) byte[] authenticatorData, @SafeParcelable.Param(id = 5) byte[] signature, @SafeParcelable.Param(id = 6) byte[] userHandle) {
        // Arrays are stored as given, so later changes to them show through the getters and in
        // equality.
        this.keyHandle = keyHandle;
        this.clientDataJSON = clientDataJSON;
        this.authenticatorData = authenticatorData;
        this.signature = signature;
        this.userHandle = userHandle;
    }

    public byte[] getKeyHandle() {
        return this.keyHandle;
    }

    public byte[] getClientDataJSON() {
        return this.clientDataJSON;
    }

    public byte[] getAuthenticatorData() {
        return this.authenticatorData;
    }

    public byte[] getSignature() {
        return this.signature;
    }

    public byte[] getUserHandle() {
        return this.userHandle;
    }

    @NonNull
    @Override
    public byte[] getClientDataBytes() {
        // Returns the same array as getClientDataJSON, so both getters expose one object.
        return this.clientDataJSON;
    }

    @NonNull
    @Override
    public byte[] serializeToBytes() {
        // SafeParcelableSerializer marshals the object into a Parcel via writeToParcel and returns
        // its bytes, so the byte layout follows the field ids below.
        return com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer.serializeToBytes(this);
    }


    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ResponseData)) {
            return false;
        }
        ResponseData that = (ResponseData) obj;
        // Arrays.equals compares contents and treats two null arrays as equal, so a response with
        // no user handle matches another that also has none.
        return Arrays.equals(this.keyHandle, that.keyHandle)
                && Arrays.equals(this.clientDataJSON, that.clientDataJSON)
                && Arrays.equals(this.authenticatorData, that.authenticatorData)
                && Arrays.equals(this.signature, that.signature)
                && Arrays.equals(this.userHandle, that.userHandle);
    }

    @Override
    public int hashCode() {
        // Each array is first reduced to its content hash, which is 0 for null, and then the five
        // ints are combined in field order.
        return Objects.hashCode(Arrays.hashCode(this.keyHandle), Arrays.hashCode(this.clientDataJSON), Arrays.hashCode(this.authenticatorData), Arrays.hashCode(this.signature), Arrays.hashCode(this.userHandle));
    }

    @Override
    public void writeToParcel(@NonNull Parcel p, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(p);
        // With writeNull false, a null array, such as an absent user handle, is left out rather
        // than written as empty.
        SafeParcelWriter.writeByteArray(p, 2, this.keyHandle, false);
        SafeParcelWriter.writeByteArray(p, 3, this.clientDataJSON, false);
        SafeParcelWriter.writeByteArray(p, 4, this.authenticatorData, false);
        SafeParcelWriter.writeByteArray(p, 5, this.signature, false);
        SafeParcelWriter.writeByteArray(p, 6, this.userHandle, false);
        SafeParcelWriter.finishObjectHeader(p, start);
    }
}
