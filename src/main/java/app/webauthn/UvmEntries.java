/*
 * Wraps a list of UvmEntry values as SafeParcel field 1. writeToParcel writes it as a typed list
 * inside one object header, and the separate creator class reads it back. equals and hashCode
 * delegate to the list, so both the elements and their order count.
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

/** The user verification methods an authenticator used. */
@SafeParcelable.Class(creator = "AuthenticatorListCreator")
public class UvmEntries extends AbstractSafeParcelable {
    @NonNull
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<UvmEntries> CREATOR = new AuthenticatorListCreator();

    /**
     * Kept as passed, so changes to the list after construction show up in equality and in what is
     * written.
     */
    @SafeParcelable.Field(id = 1, getter = "getUvmEntryList")
    public final List<UvmEntry> uvmEntryList;

    @SafeParcelable.Constructor
    public UvmEntries(@SafeParcelable.Param(id = 1) List<UvmEntry> uvmEntryList) {
        this.uvmEntryList = uvmEntryList;
    }

    public List<UvmEntry> getUvmEntryList() {
        return this.uvmEntryList;
    }


    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof UvmEntries)) {
            return false;
        }
        UvmEntries that = (UvmEntries) obj;
        // List equality runs element by element in order, so the same entries in another order are
        // not equal.
        return Objects.equal(this.uvmEntryList, that.uvmEntryList);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.uvmEntryList);
    }

    @Override
    public void writeToParcel(@NonNull Parcel p, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(p);
        // With writeNull false, a null list is left out rather than written as empty.
        SafeParcelWriter.writeTypedList(p, 1, this.uvmEntryList, false);
        SafeParcelWriter.finishObjectHeader(p, start);
    }
}
