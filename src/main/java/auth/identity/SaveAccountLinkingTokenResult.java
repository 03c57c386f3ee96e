package auth.identity;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/** The result of saving an account linking token, holding an optional pending intent. */
@SafeParcelable.Class(creator = "SaveAccountLinkingTokenResultCreator")
public class SaveAccountLinkingTokenResult extends AbstractSafeParcelable {
    /**
     * Android looks this field up by name when unparceling, so it must stay public, static and
     * named CREATOR.
     */
    public static final @NonNull Parcelable.Creator<SaveAccountLinkingTokenResult> CREATOR = new PendingIntentHolderCreator();

    /** The pending intent of this result, or {@code null}. */
    @SafeParcelable.Field(getter = "getPendingIntent", id = 1)
    public final @Nullable PendingIntent pendingIntent;

    /** Constructs a new instance of a {@link SaveAccountLinkingTokenResult}. */
    @SafeParcelable.Constructor
    public SaveAccountLinkingTokenResult(
            @SafeParcelable.Param(id = 1) @Nullable PendingIntent pendingIntent) {
        // Null is allowed here, unlike SavePasswordResult; callers check hasPendingIntent before
        // using it.
        this.pendingIntent = pendingIntent;
    }

    /** Returns the pending intent, or {@code null} if there is none. */
    public @Nullable PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    /** Returns true if there is a pending intent. */
    public boolean hasPendingIntent() {
        return pendingIntent != null;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Also returns false for null, since instanceof fails on null.
        if (!(obj instanceof SaveAccountLinkingTokenResult)) {
            return false;
        }
        SaveAccountLinkingTokenResult that = (SaveAccountLinkingTokenResult) obj;
        return Objects.equal(this.pendingIntent, that.pendingIntent);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(pendingIntent);
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        int i = SafeParcelWriter.beginObjectHeader(parcel);
        // A null pending intent is written as an absent field, so the reader gets null back.
        SafeParcelWriter.writeParcelable(parcel, 1, getPendingIntent(), flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, i);
    }
}
