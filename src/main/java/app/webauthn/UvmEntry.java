/*
 * Parcelable record of one user verification method: three numeric fields set once in the
 * constructor and read back through getters. writeToParcel writes them as SafeParcel fields 1, 2
 * and 3, and CREATOR rebuilds an entry from a parcel through the annotated constructor. equals and
 * hashCode both use all three fields, so entries with the same three values act as one key in sets
 * and maps.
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

/** One user verification method an authenticator used, with its key and matcher protection. */
@SafeParcelable.Class(creator = "UvmEntryCreator")
public class UvmEntry extends AbstractSafeParcelable {
    /**
     * Android looks up this static field by its name CREATOR to read a UvmEntry back from a
     * parcel.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<UvmEntry> CREATOR = new UvmEntryCreator();

    /**
     * Field ids here, in the constructor params and in writeToParcel must agree: id 1 is this int,
     * ids 2 and 3 are the two shorts.
     */
    @SafeParcelable.Field(id = 1, getter = "getUserVerificationMethod")
    public final int userVerificationMethod;
    @SafeParcelable.Field(id = 2, getter = "getKeyProtectionType")
    public final short keyProtectionType;
    @SafeParcelable.Field(id = 3, getter = "getMatcherProtectionType")
    public final short matcherProtectionType;

    @SafeParcelable.Constructor
    public UvmEntry(@SafeParcelable.Param(id = 1) int userVerificationMethod, @SafeParcelable.Param(id = 2) short keyProtectionType, @SafeParcelable.Param(id = 3) short matcherProtectionType) {
        this.userVerificationMethod = userVerificationMethod;
        this.keyProtectionType = keyProtectionType;
        this.matcherProtectionType = matcherProtectionType;
    }

    public int getUserVerificationMethod() {
        return this.userVerificationMethod;
    }

    public short getKeyProtectionType() {
        return this.keyProtectionType;
    }

    public short getMatcherProtectionType() {
        return this.matcherProtectionType;
    }


    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof UvmEntry)) {
            return false;
        }
        UvmEntry that = (UvmEntry) obj;
        // Objects.equal boxes each primitive and compares with equals, so an entry (2, 1, 1)
        // equals another (2, 1, 1) but not (2, 1, 2).
        return Objects.equal(this.userVerificationMethod, that.userVerificationMethod)
                && Objects.equal(this.keyProtectionType, that.keyProtectionType)
                && Objects.equal(this.matcherProtectionType, that.matcherProtectionType);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal entries always hash alike.
        return Objects.hashCode(this.userVerificationMethod, this.keyProtectionType, this.matcherProtectionType);
    }

    @Override
    public void writeToParcel(@NonNull Parcel p, int flags) {
        // beginObjectHeader returns the header position, and finishObjectHeader needs that same
        // value to fill in the object's length once all three fields are written.
        int start = SafeParcelWriter.beginObjectHeader(p);
        SafeParcelWriter.writeInt(p, 1, this.userVerificationMethod);
        SafeParcelWriter.writeShort(p, 2, this.keyProtectionType);
        SafeParcelWriter.writeShort(p, 3, this.matcherProtectionType);
        SafeParcelWriter.finishObjectHeader(p, start);
    }
}
