/*
 * Holds two optional byte arrays, a signature under field id 1 and an authenticator output under
 * field id 2, as a safe parcelable. Equality and hashing compare array contents. writeToParcel
 * emits both fields inside one object header.
 */
package app.webauthn;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.Arrays;

@SafeParcelable.Class(creator = "AuthenticationExtensionsDevicePublicKeyOutputsCreator")
public final class DevicePublicKeyOutputs extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DevicePublicKeyOutputs> CREATOR = new ByteResultCreator();
    /**
     * Field id 2 in the parcel, and it may be null.
     */
    @SafeParcelable.Field(getter = "getAuthenticatorOutput", id = 2)
    @Nullable
    public final byte[] authenticatorOutput;
    /**
     * Field id 1 in the parcel, and it may be null.
     */
    @SafeParcelable.Field(getter = "getSignature", id = 1)
    @Nullable
    public final byte[] signature;

    @SafeParcelable.Constructor
    public DevicePublicKeyOutputs(@SafeParcelable.Param(id = 1) @Nullable byte[] signature, @SafeParcelable.Param(id = 2) @Nullable byte[] authenticatorOutput) {
        // Both arrays are kept by reference, so later changes to the caller's arrays show through
        // this object.
        this.signature = signature;
        this.authenticatorOutput = authenticatorOutput;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (!(obj instanceof DevicePublicKeyOutputs)) {
            return false;
        }
        DevicePublicKeyOutputs devicePublicKeyOutputs = (DevicePublicKeyOutputs) obj;
        // Arrays.equals treats two null arrays as equal and otherwise compares element by element,
        // so separate arrays with the same bytes are equal.
        return Arrays.equals(this.signature, devicePublicKeyOutputs.signature) && Arrays.equals(this.authenticatorOutput, devicePublicKeyOutputs.authenticatorOutput);
    }

    @Override
    public final int hashCode() {
        // The arrays are hashed by content, so equal contents hash the same.
        return Objects.hashCode(Arrays.hashCode(this.signature), Arrays.hashCode(this.authenticatorOutput));
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        // Reserves a length slot that finishObjectHeader fills in after the fields, so these two
        // calls must bracket every field write.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // With writeNull false, a null array writes no field at all, and a reader then leaves that
        // field null.
        SafeParcelWriter.writeByteArray(parcel, 1, this.signature, false);
        SafeParcelWriter.writeByteArray(parcel, 2, this.authenticatorOutput, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
