/*
 * Rebuilds a ModuleInstallStatusUpdate from a parcel by dispatching on field ids 1 to 5 and
 * skipping unknown ids. It then passes the values to the public constructor, which also recomputes
 * Progress.
 */
package app.module.install;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ModuleInstallStatusUpdateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These defaults cover fields missing from the parcel: 0 for the session ID, state and
        // error code, and null for both byte counts, which leaves Progress null.
        int sessionId = 0;
        Long bytesDownloaded = null;
        Long totalBytesToDownload = null;
        int errorCode = 0;
        int installState = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    sessionId = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    installState = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    bytesDownloaded = SafeParcelReader.readLongObject(parcel, header);
                    break;
                case 4:
                    totalBytesToDownload = SafeParcelReader.readLongObject(parcel, header);
                    break;
                case 5:
                    errorCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Skipping by the header's recorded size keeps parcels with extra fields
                    // readable.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Parsing fails unless reading stopped exactly at the end given by validateObjectHeader.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ModuleInstallStatusUpdate(sessionId, installState, bytesDownloaded, totalBytesToDownload, errorCode);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ModuleInstallStatusUpdate[i];
    }
}
