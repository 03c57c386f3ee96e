/*
 * Holds an optional PendingIntent that the caller can launch to install modules, and moves it
 * across a parcel under field id 1. ModuleInstallIntentResponseCreator reads that id back and
 * passes the result to the constructor.
 */
package app.module.install;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * A data container type that stores an intent that can be launched for module installation
 * purposes.
 */
@SafeParcelable.Class(creator = "ModuleInstallIntentResponseCreator")
public class ModuleInstallIntentResponse extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<ModuleInstallIntentResponse> CREATOR =
            new ModuleInstallIntentResponseCreator();

    /**
     * May be null, both when the object is built that way and when the field is absent from an
     * incoming parcel.
     */
    @Nullable
    @SafeParcelable.Field(id = 1, getter = "getPendingIntent")
    public final PendingIntent pendingIntent;

    @KeepForSdk
    @SafeParcelable.Constructor
    public ModuleInstallIntentResponse(@Nullable @SafeParcelable.Param(id = 1) PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    @Nullable
    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        // With the final argument false, a null intent is left out of the parcel instead of
        // written as null, and the creator then keeps its null default.
        SafeParcelWriter.writeParcelable(dest, 1, getPendingIntent(), flags, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
