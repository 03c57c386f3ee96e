/*
 * Wraps a list of Bundles and carries it through the SafeParcel format under field id 1. The
 * anonymous CREATOR reads the object header, walks the fields up to the recorded end and hands
 * what it found to the constructor; writeToParcel writes the matching layout. Equality and hashing
 * defer to the list's own equals and hashCode.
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

/** The caBLE extension: the data of each hybrid (cable) authenticator to try, one bundle each. */
@SafeParcelable.Class(creator = "CableAuthenticationExtensionCreator")
public class CableAuthenticationExtension extends AbstractSafeParcelable {
    @NonNull
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<CableAuthenticationExtension> CREATOR = new Parcelable.Creator<CableAuthenticationExtension>() {
        @Override
        public CableAuthenticationExtension createFromParcel(Parcel p) {
            // Reads the object header and returns the parcel position where this object's data
            // ends, which bounds the field loop below.
            int end = SafeParcelReader.validateObjectHeader(p);
            List<android.os.Bundle> cableAuthentication = null;
            // Fields may come in any order, and each header carries its id and size. If id 1 is
            // absent, cableAuthentication stays null.
            while (p.dataPosition() < end) {
                int h = SafeParcelReader.readHeader(p);
                switch (SafeParcelReader.getFieldId(h)) {
                    case 1:
                        // Each element is rebuilt through Bundle.CREATOR, which matches the typed
                        // list that writeTypedList writes.
                        cableAuthentication = SafeParcelReader.createTypedList(p, h, android.os.Bundle.CREATOR);
                        break;
                    default:
                        // Unknown ids are skipped by their recorded size, so a parcel that carries
                        // extra fields still reads.
                        SafeParcelReader.skipUnknownField(p, h);
                }
            }
            // Fails if the loop did not stop exactly at end, for instance when a field's size ran
            // past the object.
            SafeParcelReader.ensureAtEnd(p, end);
            return new CableAuthenticationExtension(cableAuthentication);
        }

        @Override
        public CableAuthenticationExtension[] newArray(int size) {
            return new CableAuthenticationExtension[size];
        }
    };

    @SafeParcelable.Field(id = 1, getter = "getCableAuthentication")
    public final List<android.os.Bundle> cableAuthentication;

    @SafeParcelable.Constructor
    public CableAuthenticationExtension(@SafeParcelable.Param(id = 1) List<android.os.Bundle> cableAuthentication) {
        this.cableAuthentication = cableAuthentication;
    }

    public List<android.os.Bundle> getCableAuthentication() {
        return this.cableAuthentication;
    }


    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CableAuthenticationExtension)) {
            return false;
        }
        CableAuthenticationExtension that = (CableAuthenticationExtension) obj;
        // Objects.equal counts two null lists as equal; otherwise it uses List.equals, which
        // compares the elements in order.
        return Objects.equal(this.cableAuthentication, that.cableAuthentication);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.cableAuthentication);
    }

    @Override
    public void writeToParcel(@NonNull Parcel p, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(p);
        // With false, a null list writes no field at all, and the creator above turns that absence
        // back into null.
        SafeParcelWriter.writeTypedList(p, 1, this.cableAuthentication, false);
        SafeParcelWriter.finishObjectHeader(p, start);
    }
}
