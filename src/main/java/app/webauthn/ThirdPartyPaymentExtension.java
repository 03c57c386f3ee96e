/*
 * Carries one boolean flag as a safe parcelable under field id 1. Equality and hashing are based
 * on that flag alone.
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

@SafeParcelable.Class(creator = "GoogleThirdPartyPaymentExtensionCreator")
public class ThirdPartyPaymentExtension extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<ThirdPartyPaymentExtension> CREATOR = new ThirdPartyPaymentExtensionCreator();
    @SafeParcelable.Field(getter = "getThirdPartyPayment", id = 1)
    @NonNull
    public final boolean thirdPartyPayment;

    @SafeParcelable.Constructor
    public ThirdPartyPaymentExtension(@SafeParcelable.Param(id = 1) boolean thirdPartyPayment) {
        this.thirdPartyPayment = thirdPartyPayment;
    }

    public boolean getThirdPartyPayment() {
        return this.thirdPartyPayment;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof ThirdPartyPaymentExtension)) {
            return false;
        }
        // Reads the other object's flag through its getter, which returns the same field.
        return this.thirdPartyPayment == ((ThirdPartyPaymentExtension) obj).getThirdPartyPayment();
    }

    @Override
    public int hashCode() {
        // Objects.hashCode boxes the boolean, so equal flags give equal hashes.
        return Objects.hashCode(this.thirdPartyPayment);
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        // Opens the object header that finishObjectHeader closes once the single field is written.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Booleans are always written, so a false flag is present in the parcel rather than left
        // out.
        SafeParcelWriter.writeBoolean(parcel, 1, getThirdPartyPayment());
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
