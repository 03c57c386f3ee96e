/*
 * Rebuilds a ClientOutputs object from a safe-parcel stream holding up to four nested parcelables:
 * field 1 is UvmEntries, 2 is DevicePublicKeyOutputs, 3 is the credential-properties outputs and 4
 * is the PRF outputs. Fields that are missing stay null. The loop stops at the end position taken
 * from the object header, so it reads nothing past this object.
 */
package app.webauthn;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ClientOutputsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        UvmEntries uvmEntries = null;
        DevicePublicKeyOutputs devicePublicKeyOutputs = null;
        AuthenticationExtensionsCredPropsOutputs authenticationExtensionsCredPropsOutputs = null;
        PrfExtensionOutputs prfExtensionOutputs = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // The nested inequality checks work as a switch on the field id, and any id other than
            // 1 to 4 reaches the innermost branch and is skipped.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 4) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            prfExtensionOutputs = SafeParcelReader.createParcelable(parcel, header, PrfExtensionOutputs.CREATOR);
                        }
                    } else {
                        authenticationExtensionsCredPropsOutputs = SafeParcelReader.createParcelable(parcel, header, AuthenticationExtensionsCredPropsOutputs.CREATOR);
                    }
                } else {
                    devicePublicKeyOutputs = SafeParcelReader.createParcelable(parcel, header, DevicePublicKeyOutputs.CREATOR);
                }
            } else {
                uvmEntries = SafeParcelReader.createParcelable(parcel, header, UvmEntries.CREATOR);
            }
        }
        // Throws when the fields did not consume exactly up to end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field ids 1 to 4 in order.
        return new ClientOutputs(uvmEntries, devicePublicKeyOutputs, authenticationExtensionsCredPropsOutputs, prfExtensionOutputs);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ClientOutputs[size];
    }
}
