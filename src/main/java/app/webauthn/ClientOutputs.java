/*
 * Groups four extension outputs of a response (UVM entries, device public key, credential
 * properties and PRF) and carries them through the SafeParcel format as nested parcelables under
 * ids 1 to 4. The ClientOutputsCreator set as CREATOR must read the same ids back. Each part
 * writes itself inside this object's header. equals and hashCode defer to each part's own methods,
 * and any part may be null.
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

/** The outputs of the client extensions of a response. */
@SafeParcelable.Class(creator = "ClientOutputsCreator")
public class ClientOutputs extends AbstractSafeParcelable {
    @NonNull
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<ClientOutputs> CREATOR = new ClientOutputsCreator();

    @SafeParcelable.Field(id = 1, getter = "getUvmEntries")
    public final UvmEntries uvmEntries;
    @SafeParcelable.Field(id = 2, getter = "getDevicePubKey")
    public final DevicePublicKeyOutputs devicePubKey;
    @SafeParcelable.Field(id = 3, getter = "getCredProps")
    public final AuthenticationExtensionsCredPropsOutputs credProps;
    @SafeParcelable.Field(id = 4, getter = "getPrf")
    public final PrfExtensionOutputs prf;

    @SafeParcelable.Constructor
    public ClientOutputs(@SafeParcelable.Param(id = 1) UvmEntries uvmEntries, @SafeParcelable.Param(id = 2) DevicePublicKeyOutputs devicePubKey, @SafeParcelable.Param(id = 3) AuthenticationExtensionsCredPropsOutputs credProps, @SafeParcelable.Param(id = 4) PrfExtensionOutputs prf) {
        // The parts are stored as given and none is checked, so any of them may be null.
        this.uvmEntries = uvmEntries;
        this.devicePubKey = devicePubKey;
        this.credProps = credProps;
        this.prf = prf;
    }

    public UvmEntries getUvmEntries() {
        return this.uvmEntries;
    }

    public DevicePublicKeyOutputs getDevicePubKey() {
        return this.devicePubKey;
    }

    public AuthenticationExtensionsCredPropsOutputs getCredProps() {
        return this.credProps;
    }

    public PrfExtensionOutputs getPrf() {
        return this.prf;
    }


    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ClientOutputs)) {
            return false;
        }
        ClientOutputs that = (ClientOutputs) obj;
        // Objects.equal counts two nulls as equal, so instances missing the same outputs can still
        // match.
        return Objects.equal(this.uvmEntries, that.uvmEntries)
                && Objects.equal(this.devicePubKey, that.devicePubKey)
                && Objects.equal(this.credProps, that.credProps)
                && Objects.equal(this.prf, that.prf);
    }

    @Override
    public int hashCode() {
        // Combines the same four parts that equals compares, which keeps the hash consistent with
        // equals.
        return Objects.hashCode(this.uvmEntries, this.devicePubKey, this.credProps, this.prf);
    }

    @Override
    public void writeToParcel(@NonNull Parcel p, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(p);
        // writeParcelable nests each part under its own field header and passes flags on. Because
        // of the false argument a null part is left out, so the reader finds no such id and keeps
        // null.
        SafeParcelWriter.writeParcelable(p, 1, this.uvmEntries, flags, false);
        SafeParcelWriter.writeParcelable(p, 2, this.devicePubKey, flags, false);
        SafeParcelWriter.writeParcelable(p, 3, this.credProps, flags, false);
        SafeParcelWriter.writeParcelable(p, 4, this.prf, flags, false);
        // Back-fills the total length in the header opened above; every field write must come
        // before this call.
        SafeParcelWriter.finishObjectHeader(p, start);
    }
}
