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

/** The answer to a registration: key handle, client data, attestation object and transports. */
@SafeParcelable.Class(creator = "AssertionDataCreator")
public class AssertionData extends AuthenticatorResponse {
    /**
     * The creator must read ids 2 to 5 as the same types writeToParcel writes them. A mismatch
     * drops fields or reads them as the wrong type.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<AssertionData> CREATOR = new AssertionDataCreator();

    @SafeParcelable.Field(id = 2, getter = "getKeyHandle")
    public final byte[] keyHandle;
    @SafeParcelable.Field(id = 3, getter = "getClientDataJSON")
    public final byte[] clientDataJSON;
    @SafeParcelable.Field(id = 4, getter = "getAttestationObject")
    public final byte[] attestationObject;
    @SafeParcelable.Field(id = 5, getter = "getTransports")
    public final String[] transports;

    @SafeParcelable.Constructor
    public AssertionData(@SafeParcelable.Param(id = 2) byte[] keyHandle, @SafeParcelable.Param(id = 3) byte[] clientDataJSON, @SafeParcelable.Param(id = 4) byte[] attestationObject, @SafeParcelable.Param(id = 5) String[] transports) {
        this.keyHandle = keyHandle;
        this.clientDataJSON = clientDataJSON;
        this.attestationObject = attestationObject;
        this.transports = transports;
    }

    public byte[] getKeyHandle() {
        return this.keyHandle;
    }

    public byte[] getClientDataJSON() {
        return this.clientDataJSON;
    }

    public byte[] getAttestationObject() {
        return this.attestationObject;
    }

    public String[] getTransports() {
        return this.transports;
    }

    /**
     * Returns the same array as getClientDataJSON, not a copy, so a change through either getter
     * shows in both.
     */
    @NonNull
    @Override
    public byte[] getClientDataBytes() {
        return this.clientDataJSON;
    }

    @NonNull
    @Override
    public byte[] serializeToBytes() {
        return com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer.serializeToBytes(this);
    }


    /**
     * Every array is compared by content, so two instances read from the same bytes are equal. A
     * null array equals only another null.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AssertionData)) {
            return false;
        }
        AssertionData that = (AssertionData) obj;
        return Arrays.equals(this.keyHandle, that.keyHandle)
                && Arrays.equals(this.clientDataJSON, that.clientDataJSON)
                && Arrays.equals(this.attestationObject, that.attestationObject)
                && Arrays.equals(this.transports, that.transports);
    }

    /**
     * Hashes array contents to agree with equals. A null array hashes to 0.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(Arrays.hashCode(this.keyHandle), Arrays.hashCode(this.clientDataJSON), Arrays.hashCode(this.attestationObject), Arrays.hashCode(this.transports));
    }

    @Override
    public void writeToParcel(@NonNull Parcel p, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(p);
        SafeParcelWriter.writeByteArray(p, 2, this.keyHandle, false);
        SafeParcelWriter.writeByteArray(p, 3, this.clientDataJSON, false);
        SafeParcelWriter.writeByteArray(p, 4, this.attestationObject, false);
        SafeParcelWriter.writeStringArray(p, 5, this.transports, false);
        SafeParcelWriter.finishObjectHeader(p, start);
    }
}
