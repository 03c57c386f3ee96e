/*
 * Holds three strings, id, name and icon, as SafeParcel fields 2 to 4. writeToParcel frames them
 * in one object header, and CREATOR, a separate creator class, must read the same ids back. equals
 * compares all three, accepting nulls, and hashCode mixes them in the same order.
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

/** The relying party of a credential: its id, name and icon. */
@SafeParcelable.Class(creator = "TripleStringCreator")
public class RelyingParty extends AbstractSafeParcelable {
    @NonNull
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<RelyingParty> CREATOR = new TripleStringCreator();

    @SafeParcelable.Field(id = 2, getter = "getId")
    public final String id;
    @SafeParcelable.Field(id = 3, getter = "getName")
    public final String name;
    @SafeParcelable.Field(id = 4, getter = "getIcon")
    public final String icon;

    @SafeParcelable.Constructor
    public RelyingParty(@SafeParcelable.Param(id = 2) String id, @SafeParcelable.Param(id = 3) String name, @SafeParcelable.Param(id = 4) String icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getIcon() {
        return this.icon;
    }


    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof RelyingParty)) {
            return false;
        }
        RelyingParty that = (RelyingParty) obj;
        return Objects.equal(this.id, that.id)
                && Objects.equal(this.name, that.name)
                && Objects.equal(this.icon, that.icon);
    }

    @Override
    public int hashCode() {
        // The hash depends on order: id "a" with name "b" hashes differently from id "b" with name
        // "a", because 97 and 98 land in different positions.
        return Objects.hashCode(this.id, this.name, this.icon);
    }

    @Override
    public void writeToParcel(@NonNull Parcel p, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(p);
        // Null strings are left out of the parcel, so a relying party with only an id writes just
        // field 2.
        SafeParcelWriter.writeString(p, 2, this.id, false);
        SafeParcelWriter.writeString(p, 3, this.name, false);
        SafeParcelWriter.writeString(p, 4, this.icon, false);
        SafeParcelWriter.finishObjectHeader(p, start);
    }
}
