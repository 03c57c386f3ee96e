/*
 * Carries the answer to a module availability query across a parcel: a flag saying whether the
 * requested modules are available, plus a status code from AvailabilityStatus. writeToParcel tags
 * each value with a field id. ModuleAvailabilityResponseCreator reads those ids back and rebuilds
 * the object through the public constructor, so ids 1 and 2 must match across the annotations, the
 * writer and the creator.
 */
package app.module.install;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import androidx.annotation.NonNull;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.annotation.KeepForSdk;

/** Contains the availability of the requested modules. */
@SafeParcelable.Class(creator = "ModuleAvailabilityResponseCreator")
public class ModuleAvailabilityResponse extends AbstractSafeParcelable {
    /**
     * Android finds this static field by name when rebuilding instances from a parcel, and it
     * delegates the work to ModuleAvailabilityResponseCreator.
     */
    @NonNull
    public static final Parcelable.Creator<ModuleAvailabilityResponse> CREATOR =
            new ModuleAvailabilityResponseCreator();

    @SafeParcelable.Field(id = 1, getter = "areModulesAvailable")
    public final boolean modulesAvailable;

    @SafeParcelable.Field(id = 2, getter = "getAvailabilityStatus")
    public final int availabilityStatus;

    @KeepForSdk
    @SafeParcelable.Constructor
    public ModuleAvailabilityResponse(
            @SafeParcelable.Param(id = 1) boolean modulesAvailable,
            @SafeParcelable.Param(id = 2) int availabilityStatus) {
        this.modulesAvailable = modulesAvailable;
        this.availabilityStatus = availabilityStatus;
    }

    /** Whether the requested modules are available. */
    public boolean areModulesAvailable() {
        return modulesAvailable;
    }

    /** The modules availability status. */
    @AvailabilityStatus
    public int getAvailabilityStatus() {
        return availabilityStatus;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // beginObjectHeader reserves a header and returns its position, and finishObjectHeader
        // later fills in the total size; that size lets a reader find the object's end and skip
        // fields it does not know.
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeBoolean(dest, 1, areModulesAvailable());
        SafeParcelWriter.writeInt(dest, 2, getAvailabilityStatus());
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
    /** Availability statuses for modules. */
    @Retention(RetentionPolicy.CLASS)
    public @interface AvailabilityStatus {
        /**
         * Zero is also the value the creator keeps when the status field is missing from a parcel.
         */
        int STATUS_UNKNOWN = 0;

        int STATUS_AVAILABLE = 1;

        int STATUS_UNAVAILABLE = 2;
    }
}
