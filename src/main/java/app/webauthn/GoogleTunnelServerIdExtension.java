/*
 * Moves one optional string id across a Parcel in SafeParcel form. writeToParcel writes it as
 * field 1 within an object header, and CREATOR reads fields up to the header's end, keeping field
 * 1 and skipping the others. A null id comes back from the round trip as null, and equals and
 * hashCode treat two nulls as equal.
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

/** The tunnel server to use for hybrid transport. */
@SafeParcelable.Class(creator = "GoogleTunnelServerIdExtensionCreator")
public class GoogleTunnelServerIdExtension extends AbstractSafeParcelable {
    @NonNull
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<GoogleTunnelServerIdExtension> CREATOR = new Parcelable.Creator<GoogleTunnelServerIdExtension>() {
        @Override
        public GoogleTunnelServerIdExtension createFromParcel(Parcel p) {
            int end = SafeParcelReader.validateObjectHeader(p);
            // Left null when field 1 is absent, which is also how a null id comes back, since the
            // writer omits it.
            String tunnelServerId = null;
            while (p.dataPosition() < end) {
                int h = SafeParcelReader.readHeader(p);
                switch (SafeParcelReader.getFieldId(h)) {
                    case 1:
                        tunnelServerId = SafeParcelReader.createString(p, h);
                        break;
                    default:
                        // Skipping by the header's size keeps the read position aligned for the
                        // next field.
                        SafeParcelReader.skipUnknownField(p, h);
                }
            }
            SafeParcelReader.ensureAtEnd(p, end);
            return new GoogleTunnelServerIdExtension(tunnelServerId);
        }

        @Override
        public GoogleTunnelServerIdExtension[] newArray(int size) {
            return new GoogleTunnelServerIdExtension[size];
        }
    };

    @SafeParcelable.Field(id = 1, getter = "getTunnelServerId")
    public final String tunnelServerId;

    @SafeParcelable.Constructor
    public GoogleTunnelServerIdExtension(@SafeParcelable.Param(id = 1) String tunnelServerId) {
        this.tunnelServerId = tunnelServerId;
    }

    public String getTunnelServerId() {
        return this.tunnelServerId;
    }


    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GoogleTunnelServerIdExtension)) {
            return false;
        }
        GoogleTunnelServerIdExtension that = (GoogleTunnelServerIdExtension) obj;
        // Objects.equal accepts nulls: two null ids are equal, while a null and a non-null id are
        // not.
        return Objects.equal(this.tunnelServerId, that.tunnelServerId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.tunnelServerId);
    }

    @Override
    public void writeToParcel(@NonNull Parcel p, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(p);
        // With writeNull false, a null id writes no field at all, so the reader falls back to its
        // null default rather than reading an empty string.
        SafeParcelWriter.writeString(p, 1, this.tunnelServerId, false);
        SafeParcelWriter.finishObjectHeader(p, start);
    }
}
