/*
 * Reads a PrfExtensionOutputs back from a safe-parcel. Field 1 becomes the supported boolean and
 * field 2 the output bytes, every other id is skipped, and the end position is checked before
 * constructing.
 */
package app.webauthn;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PrfOutputsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults for a missing field: supported reads as false and outputs stays null, which
        // matches a writer that left out a null buffer.
        boolean supported = false;
        byte[] outputs = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    outputs = SafeParcelReader.createByteArray(parcel, header);
                }
            } else {
                supported = SafeParcelReader.readBoolean(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PrfExtensionOutputs(supported, outputs);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PrfExtensionOutputs[size];
    }
}
