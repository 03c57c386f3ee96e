/*
 * Carries one boolean, uvm, as SafeParcel field 1. writeToParcel frames it in an object header,
 * and the separate creator class reads it back. equals and hashCode depend on this flag alone.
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

/** The user verification method extension: whether the methods used are to be reported. */
@SafeParcelable.Class(creator = "ResidentKeyFlagCreator")
public class ResidentKeyFlag extends AbstractSafeParcelable {
    @NonNull
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<ResidentKeyFlag> CREATOR = new ResidentKeyFlagCreator();

    @SafeParcelable.Field(id = 1, getter = "getUvm")
    public final boolean uvm;

    @SafeParcelable.Constructor
    public ResidentKeyFlag(@SafeParcelable.Param(id = 1) boolean uvm) {
        this.uvm = uvm;
    }

    public boolean getUvm() {
        return this.uvm;
    }


    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ResidentKeyFlag)) {
            return false;
        }
        ResidentKeyFlag that = (ResidentKeyFlag) obj;
        return Objects.equal(this.uvm, that.uvm);
    }

    @Override
    public int hashCode() {
        // The one-element array hash gives 31 + 1231 = 1262 for true and 31 + 1237 = 1268 for
        // false.
        return Objects.hashCode(this.uvm);
    }

    @Override
    public void writeToParcel(@NonNull Parcel p, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(p);
        // A boolean has no null case, so field 1 is present in every parcel this class writes.
        SafeParcelWriter.writeBoolean(p, 1, this.uvm);
        SafeParcelWriter.finishObjectHeader(p, start);
    }
}
