/*
 * Wraps one required PendingIntent as the result of a save-password call and writes it to a parcel
 * as field 1. The constructor rejects null, so getPendingIntent never returns null. Equality and
 * hashing both rest on that single intent.
 */
package auth.identity;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/** The result of saving a password, holding a pending intent. */
@SafeParcelable.Class(creator = "SavePasswordResultCreator")
@Deprecated
public class SavePasswordResult extends AbstractSafeParcelable {
    /**
     * The static creator that Parcelable requires; it must read field 1 back as a PendingIntent.
     */
    public static final @NonNull Parcelable.Creator<SavePasswordResult> CREATOR = new IntentWrapperCreator();

    @SafeParcelable.Field(getter = "getPendingIntent", id = 1)
    public final @NonNull PendingIntent pendingIntent;

    /** Constructs a new instance of {@link SavePasswordResult}; the pending intent must not be null. */
    @SafeParcelable.Constructor
    public SavePasswordResult(@SafeParcelable.Param(id = 1) @NonNull PendingIntent pendingIntent) {
        // Throws NullPointerException on null; this is the only place the field is set.
        this.pendingIntent = Preconditions.checkNotNull(pendingIntent);
    }

    /** Returns the pending intent. */
    public @NonNull PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof SavePasswordResult)) {
            return false;
        }
        SavePasswordResult that = (SavePasswordResult) obj;
        // Delegates to PendingIntent's own equality, since the field is never null here.
        return Objects.equal(this.pendingIntent, that.pendingIntent);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(pendingIntent);
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        int i = SafeParcelWriter.beginObjectHeader(parcel);
        // The caller's flags are forwarded so that the nested intent is written with the same
        // write flags.
        SafeParcelWriter.writeParcelable(parcel, 1, getPendingIntent(), flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, i);
    }
}
