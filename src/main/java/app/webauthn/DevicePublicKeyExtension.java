/*
 * Carries one boolean flag under SafeParcel id 1 that says whether a device public key is
 * requested. The anonymous CREATOR reads the object header, scans the fields up to the end and
 * builds the instance; writeToParcel writes the same single field. Equality and hashing follow the
 * flag.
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

/** Asks for the device-bound public key. */
@SafeParcelable.Class(creator = "DevicePublicKeyExtensionCreator")
public class DevicePublicKeyExtension extends AbstractSafeParcelable {
    @NonNull
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<DevicePublicKeyExtension> CREATOR = new Parcelable.Creator<DevicePublicKeyExtension>() {
        @Override
        public DevicePublicKeyExtension createFromParcel(Parcel p) {
            int end = SafeParcelReader.validateObjectHeader(p);
            // A parcel without id 1 produces false, the default.
            boolean devicePublicKey = false;
            while (p.dataPosition() < end) {
                int h = SafeParcelReader.readHeader(p);
                switch (SafeParcelReader.getFieldId(h)) {
                    case 1:
                        devicePublicKey = SafeParcelReader.readBoolean(p, h);
                        break;
                    default:
                        // Any other id is skipped by its size, so parcels that carry more fields
                        // still parse.
                        SafeParcelReader.skipUnknownField(p, h);
                }
            }
            // Throws if the scan did not stop exactly at end.
            SafeParcelReader.ensureAtEnd(p, end);
            return new DevicePublicKeyExtension(devicePublicKey);
        }

        @Override
        public DevicePublicKeyExtension[] newArray(int size) {
            return new DevicePublicKeyExtension[size];
        }
    };

    @SafeParcelable.Field(id = 1, getter = "getDevicePublicKey")
    public final boolean devicePublicKey;

    @SafeParcelable.Constructor
    public DevicePublicKeyExtension(@SafeParcelable.Param(id = 1) boolean devicePublicKey) {
        this.devicePublicKey = devicePublicKey;
    }

    public boolean getDevicePublicKey() {
        return this.devicePublicKey;
    }


    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DevicePublicKeyExtension)) {
            return false;
        }
        DevicePublicKeyExtension that = (DevicePublicKeyExtension) obj;
        // Objects.equal boxes both booleans, which amounts to comparing the two flags directly.
        return Objects.equal(this.devicePublicKey, that.devicePublicKey);
    }

    @Override
    public int hashCode() {
        // Only two hash values are possible, one for each flag value.
        return Objects.hashCode(this.devicePublicKey);
    }

    @Override
    public void writeToParcel(@NonNull Parcel p, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(p);
        // A boolean is always written, so false travels in the parcel explicitly instead of being
        // left out.
        SafeParcelWriter.writeBoolean(p, 1, this.devicePublicKey);
        SafeParcelWriter.finishObjectHeader(p, start);
    }
}
