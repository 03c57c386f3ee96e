/*
 * Wraps a single immutable boolean that says whether a credential is discoverable, and lets it be
 * parceled or rendered as JSON. The flag is set once in the constructor and read by writeToParcel,
 * toJson, equals and hashCode.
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

import org.json.JSONException;
import org.json.JSONObject;

@SafeParcelable.Class(creator = "AuthenticationExtensionsCredPropsOutputsCreator")
public class AuthenticationExtensionsCredPropsOutputs extends AbstractSafeParcelable
{
    @NonNull
    public static final Parcelable.Creator<AuthenticationExtensionsCredPropsOutputs> CREATOR;
    @SafeParcelable.Field(getter = "getIsDiscoverableCredential", id = 1)
    public final boolean discoverableCredential;

    static 
    {
        // SingleBooleanCreator rebuilds instances from the parcel that writeToParcel produces,
        // which holds only field id 1.
        CREATOR = new SingleBooleanCreator();
    }

    @SafeParcelable.Constructor
    public AuthenticationExtensionsCredPropsOutputs(@SafeParcelable.Param(id = 1) final boolean discoverableCredential) {
        this.discoverableCredential = discoverableCredential;
    }

    public boolean getDiscoverableCredential() {
        return this.discoverableCredential;
    }

    @NonNull
    public final JSONObject toJson() {
        try {
            // The flag goes under the key "rk", so a true value gives {"rk":true}. A JSONException
            // is rethrown unchecked, so callers need not declare it.
            return new JSONObject().put("rk", this.discoverableCredential);
        }
        catch (JSONException cause) {
            throw new RuntimeException("Error encoding AuthenticationExtensionsCredPropsOutputs to JSON object", cause);
        }
    }

    @Override
    public boolean equals(@Nullable final Object o) {
        return o instanceof AuthenticationExtensionsCredPropsOutputs && this.discoverableCredential == ((AuthenticationExtensionsCredPropsOutputs)o).discoverableCredential;
    }

    @Override
    public int hashCode() {
        // Objects.hashCode boxes the flag into a one-element array and hashes that array. True
        // gives 31 + 1231 = 1262, and false gives 31 + 1237 = 1268.
        return Objects.hashCode(this.discoverableCredential);
    }

    @Override
    public void writeToParcel(@NonNull final Parcel parcel, final int n) {
        final int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, this.getDiscoverableCredential());
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
