/*
 * Carries a single non-null app id string as a safe parcelable under field id 2, with equality and
 * hashing based on that string.
 */
package app.webauthn;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * Field id 1 is reserved, so a new field must not take it.
 */
@SafeParcelable.Class(creator = "FidoAppIdExtensionCreator")
@SafeParcelable.Reserved({1})
public class FidoAppIdExtension extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<FidoAppIdExtension> CREATOR = new FidoAppIdExtensionCreator();
    @SafeParcelable.Field(getter = "getAppId", id = 2)
    @NonNull
    public final String appId;

    @SafeParcelable.Constructor
    public FidoAppIdExtension(@SafeParcelable.Param(id = 2) @NonNull String appId) {
        // Throws at construction when appId is null, which lets equals and writeToParcel use the
        // field without null checks.
        this.appId = Preconditions.checkNotNull(appId);
    }

    @NonNull
    public String getAppId() {
        return this.appId;
    }

    @Override
    public boolean equals(@NonNull Object obj) {
        if (!(obj instanceof FidoAppIdExtension)) {
            return false;
        }
        // Compares string contents, so two instances built from equal strings are equal.
        return this.appId.equals(((FidoAppIdExtension) obj).appId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.appId);
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        // The header slot opened here is closed by finishObjectHeader, and the field write must
        // sit between the two calls.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Written as field 2 to match the annotated id.
        SafeParcelWriter.writeString(parcel, 2, getAppId(), false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
