/*
 * Rebuilds a ModuleAvailabilityResponse from a parcel by walking its id-tagged fields up to the
 * end position given by the object header, then calling the constructor.
 */
package app.module.install;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ModuleAvailabilityResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These defaults stand for fields absent from the parcel: false for availability, and 0,
        // the unknown status, for the status code.
        int availabilityStatus = 0;
        boolean modulesAvailable = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                modulesAvailable = SafeParcelReader.readBoolean(parcel, header);
            } else if (fieldId != 2) {
                // Ids other than 1 and 2 are skipped by their recorded size, so parcels that carry
                // extra fields still read.
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                availabilityStatus = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Parsing fails unless reading stopped exactly at the end the header announced.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ModuleAvailabilityResponse(modulesAvailable, availabilityStatus);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ModuleAvailabilityResponse[i];
    }
}
