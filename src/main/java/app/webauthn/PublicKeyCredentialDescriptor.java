/*
 * Holds two strings, status and tokenBindingId, as SafeParcel fields 2 and 3, and nests an enum
 * for the public-key credential type with its string mapping. writeToParcel frames both strings in
 * one object header, and CREATOR, a separate creator class, must read the same ids back. equals
 * and hashCode use both strings and accept nulls.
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

/** The token binding of a request: its status and the id of the binding. */
@SafeParcelable.Class(creator = "PublicKeyCredentialDescriptorCreator")
public class PublicKeyCredentialDescriptor extends AbstractSafeParcelable {
    @NonNull
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<PublicKeyCredentialDescriptor> CREATOR = new PublicKeyCredentialDescriptorCreator();

    @SafeParcelable.Field(id = 2, getter = "getStatus")
    public final String status;
    @SafeParcelable.Field(id = 3, getter = "getTokenBindingId")
    public final String tokenBindingId;

    @SafeParcelable.Constructor
    public PublicKeyCredentialDescriptor(@SafeParcelable.Param(id = 2) String status, @SafeParcelable.Param(id = 3) String tokenBindingId) {
        this.status = status;
        this.tokenBindingId = tokenBindingId;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTokenBindingId() {
        return this.tokenBindingId;
    }

    /** The type of a public key credential. */
    public enum PublicKeyCredentialType implements Parcelable {
        /**
         * This is the only constant, so fromString accepts exactly "public-key".
         */
        PUBLIC_KEY("public-key");

        @NonNull
        @SuppressWarnings("unchecked")
        public static final Parcelable.Creator<PublicKeyCredentialType> CREATOR = new PublicKeyCredentialTypeCreator();

        private final String value;

        PublicKeyCredentialType(String value) {
            this.value = value;
        }

        @NonNull
        public static PublicKeyCredentialType fromString(@NonNull String value) throws UnsupportedTypeException {
            // A case-sensitive match over the constants; anything else, including null, ends in
            // UnsupportedTypeException.
            for (PublicKeyCredentialType item : values()) {
                if (item.value.equals(value)) {
                    return item;
                }
            }
            throw new UnsupportedTypeException(value);
        }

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
            // Writes only the token string into the parcel.
            parcel.writeString(this.value);
        }
    }

    /**
     * Thrown by PublicKeyCredentialType.fromString, with the rejected token in its message, such
     * as "PublicKeyCredentialType private-key not supported".
     */
    public static class UnsupportedTypeException extends Exception {
        public UnsupportedTypeException(String value) {
            super(String.format("PublicKeyCredentialType %s not supported", value));
        }
    }


    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PublicKeyCredentialDescriptor)) {
            return false;
        }
        PublicKeyCredentialDescriptor that = (PublicKeyCredentialDescriptor) obj;
        return Objects.equal(this.status, that.status)
                && Objects.equal(this.tokenBindingId, that.tokenBindingId);
    }

    @Override
    public int hashCode() {
        // The hash depends on order: it is 31*(31 + h(status)) + h(tokenBindingId), with null
        // counting as 0.
        return Objects.hashCode(this.status, this.tokenBindingId);
    }

    @Override
    public void writeToParcel(@NonNull Parcel p, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(p);
        // With writeNull false, a null status or id is left out of the parcel entirely rather than
        // written as an empty string.
        SafeParcelWriter.writeString(p, 2, this.status, false);
        SafeParcelWriter.writeString(p, 3, this.tokenBindingId, false);
        SafeParcelWriter.finishObjectHeader(p, start);
    }
}
