/*
 * Holds a byte-array id and three strings (name, icon and display name) and moves them through the
 * SafeParcel format. writeToParcel lays the fields out under ids 2 to 5, and the
 * BytesAndStringsCreator set as CREATOR rebuilds an instance from those ids, so the two must agree
 * on the numbering. Equality and hashing compare the id array by content and the strings by value.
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

/** The user account a credential is made for: its id, name, icon and display name. */
@SafeParcelable.Class(creator = "BytesAndStringsCreator")
public class BytesAndStringsValue extends AbstractSafeParcelable {
    /**
     * Android finds a Parcelable's creator through a public static field named CREATOR, so this
     * field's name and modifiers must stay as they are.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<BytesAndStringsValue> CREATOR = new BytesAndStringsCreator();

    @SafeParcelable.Field(id = 2, getter = "getId")
    public final byte[] id;
    @SafeParcelable.Field(id = 3, getter = "getName")
    public final String name;
    @SafeParcelable.Field(id = 4, getter = "getIcon")
    public final String icon;
    @SafeParcelable.Field(id = 5, getter = "getDisplayName")
    public final String displayName;

    @SafeParcelable.Constructor
    public BytesAndStringsValue(@SafeParcelable.Param(id = 2) byte[] id, @SafeParcelable.Param(id = 3) String name, @SafeParcelable.Param(id = 4) String icon, @SafeParcelable.Param(id = 5) String displayName) {
        // The array is stored as given, not copied, so later changes the caller makes to it show
        // through getId, equals and hashCode.
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.displayName = displayName;
    }

    public byte[] getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getDisplayName() {
        return this.displayName;
    }


    /**
     * instanceof makes a null argument return false. Arrays.equals compares id byte by byte,
     * because byte[].equals would only match the very same array object.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BytesAndStringsValue)) {
            return false;
        }
        BytesAndStringsValue that = (BytesAndStringsValue) obj;
        return Arrays.equals(this.id, that.id)
                && Objects.equal(this.name, that.name)
                && Objects.equal(this.icon, that.icon)
                && Objects.equal(this.displayName, that.displayName);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode folds the id contents into one int first, so two instances with equal
        // bytes in different arrays hash alike, as equals requires.
        return Objects.hashCode(Arrays.hashCode(this.id), this.name, this.icon, this.displayName);
    }

    @Override
    public void writeToParcel(@NonNull Parcel p, int flags) {
        // beginObjectHeader reserves a header and returns its start; finishObjectHeader later
        // fills in the total length so a reader can find where this object ends.
        int start = SafeParcelWriter.beginObjectHeader(p);
        // With the false argument a null field is left out entirely instead of being written as an
        // empty entry, so the reader keeps its default of null.
        SafeParcelWriter.writeByteArray(p, 2, this.id, false);
        SafeParcelWriter.writeString(p, 3, this.name, false);
        SafeParcelWriter.writeString(p, 4, this.icon, false);
        SafeParcelWriter.writeString(p, 5, this.displayName, false);
        SafeParcelWriter.finishObjectHeader(p, start);
    }
}
