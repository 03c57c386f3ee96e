/*
 * Describes one stored FIDO credential: an optional user name, display name and user id, a
 * required credential id, two flags and a last-used time, as a safe parcelable with field ids 1 to
 * 7. serialize turns it into a byte array through SafeParcelableSerializer, using the layout that
 * writeToParcel emits, and deserialize reads such bytes back through CREATOR. Equality and hashing
 * cover all seven fields and compare byte arrays by content.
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
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;

import java.util.Arrays;

@SafeParcelable.Class(creator = "FidoCredentialDetailsCreator")
public class FidoCredentialDetails extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<FidoCredentialDetails> CREATOR = new FidoCredentialDetailsCreator();
    @SafeParcelable.Field(getter = "getUserName", id = 1)
    @Nullable
    public final String userName;
    @SafeParcelable.Field(getter = "getIsDiscoverable", id = 5)
    public final boolean isDiscoverable;
    @SafeParcelable.Field(getter = "getIsPaymentCredential", id = 6)
    public final boolean isPaymentCredential;
    /**
     * The declared default is 0 when field 7 is absent from the parcel.
     */
    @SafeParcelable.Field(defaultValue = "0", getter = "getLastUsedTime", id = 7)
    public final long lastUsedTime;
    @SafeParcelable.Field(getter = "getUserDisplayName", id = 2)
    @Nullable
    public final String userDisplayName;
    @SafeParcelable.Field(getter = "getUserId", id = 3)
    @Nullable
    public final byte[] userId;
    /**
     * The only byte array marked non-null, and it is stored as given, without a copy.
     */
    @SafeParcelable.Field(getter = "getCredentialId", id = 4)
    @NonNull
    public final byte[] credentialId;

    /**
     * Stores every argument as given. The arrays are kept by reference, so later changes to the
     * caller's arrays show through this object and through what serialize returns.
     */
    @SafeParcelable.Constructor
    public FidoCredentialDetails(@SafeParcelable.Param(id = 1) @Nullable String userName, @SafeParcelable.Param(id = 2) @Nullable String userDisplayName, @SafeParcelable.Param(id = 3) @Nullable byte[] userId, @SafeParcelable.Param(id = 4) @NonNull byte[] credentialId, @SafeParcelable.Param(id = 5) boolean isDiscoverable, @SafeParcelable.Param(id = 6) boolean isPaymentCredential, @SafeParcelable.Param(id = 7) long lastUsedTime) {
        this.userName = userName;
        this.userDisplayName = userDisplayName;
        this.userId = userId;
        this.credentialId = credentialId;
        this.isDiscoverable = isDiscoverable;
        this.isPaymentCredential = isPaymentCredential;
        this.lastUsedTime = lastUsedTime;
    }

    @NonNull
    public static FidoCredentialDetails deserialize(@NonNull byte[] bytes) {
        return SafeParcelableSerializer.deserializeFromBytes(bytes, CREATOR);
    }

    @NonNull
    public byte[] getCredentialId() {
        return this.credentialId;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof FidoCredentialDetails)) {
            return false;
        }
        FidoCredentialDetails fidoCredentialDetails = (FidoCredentialDetails) obj;
        // Strings use the null-safe Objects.equal and arrays use Arrays.equals, so two null fields
        // match and arrays match by content.
        return Objects.equal(this.userName, fidoCredentialDetails.userName) && Objects.equal(this.userDisplayName, fidoCredentialDetails.userDisplayName) && Arrays.equals(this.userId, fidoCredentialDetails.userId) && Arrays.equals(this.credentialId, fidoCredentialDetails.credentialId) && this.isDiscoverable == fidoCredentialDetails.isDiscoverable && this.isPaymentCredential == fidoCredentialDetails.isPaymentCredential && this.lastUsedTime == fidoCredentialDetails.lastUsedTime;
    }

    public boolean isDiscoverable() {
        return this.isDiscoverable;
    }

    public boolean isPaymentCredential() {
        return this.isPaymentCredential;
    }

    public long getLastUsedTime() {
        return this.lastUsedTime;
    }

    @Override
    public int hashCode() {
        // The arrays are hashed by content, so equal contents in different arrays give the same
        // hash, matching equals.
        return Objects.hashCode(this.userName, this.userDisplayName, Arrays.hashCode(this.userId), Arrays.hashCode(this.credentialId), this.isDiscoverable, this.isPaymentCredential, this.lastUsedTime);
    }

    @Nullable
    public String getUserDisplayName() {
        return this.userDisplayName;
    }

    @Nullable
    public byte[] getUserId() {
        return this.userId;
    }

    @Nullable
    public String getUserName() {
        return this.userName;
    }

    @NonNull
    public byte[] serialize() {
        return SafeParcelableSerializer.serializeToBytes(this);
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        // Opens the object header whose length finishObjectHeader fills in once every field below
        // has been written.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // With writeNull false, null strings and arrays are left out of the parcel entirely, and a
        // reader then keeps them null.
        SafeParcelWriter.writeString(parcel, 1, getUserName(), false);
        SafeParcelWriter.writeString(parcel, 2, getUserDisplayName(), false);
        SafeParcelWriter.writeByteArray(parcel, 3, getUserId(), false);
        SafeParcelWriter.writeByteArray(parcel, 4, getCredentialId(), false);
        // Primitive fields are always written, so a reader sees the flags and the time even when
        // they are false or 0.
        SafeParcelWriter.writeBoolean(parcel, 5, isDiscoverable());
        SafeParcelWriter.writeBoolean(parcel, 6, isPaymentCredential());
        SafeParcelWriter.writeLong(parcel, 7, getLastUsedTime());
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
