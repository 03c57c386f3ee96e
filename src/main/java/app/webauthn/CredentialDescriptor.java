/*
 * Holds a credential's type string, raw id bytes and list of transport names, and moves them
 * through the SafeParcel format under ids 2, 3 and 4. The anonymous CREATOR loops over field
 * headers up to the object's end and builds the instance from whatever ids it found; writeToParcel
 * writes the same ids. The id array is compared and hashed by content and the other fields by
 * value, so two descriptors with the same bytes match even when they hold different arrays.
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

/** Names a credential: its type, id and the transports it can be reached by. */
@SafeParcelable.Class(creator = "CredentialDescriptorCreator")
public class CredentialDescriptor extends AbstractSafeParcelable {
    @NonNull
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<CredentialDescriptor> CREATOR = new Parcelable.Creator<CredentialDescriptor>() {
        @Override
        public CredentialDescriptor createFromParcel(Parcel p) {
            int end = SafeParcelReader.validateObjectHeader(p);
            String type = null;
            byte[] id = null;
            List<String> transports = null;
            // Reads field by field until end. Any of ids 2 to 4 missing from the parcel leaves its
            // local null.
            while (p.dataPosition() < end) {
                int h = SafeParcelReader.readHeader(p);
                switch (SafeParcelReader.getFieldId(h)) {
                    case 2:
                        type = SafeParcelReader.createString(p, h);
                        break;
                    case 3:
                        id = SafeParcelReader.createByteArray(p, h);
                        break;
                    case 4:
                        // createStringList restores the list that writeStringList writes under id
                        // 4.
                        transports = SafeParcelReader.createStringList(p, h);
                        break;
                    default:
                        // Other ids are skipped by their size, so a parcel with extra fields still
                        // parses.
                        SafeParcelReader.skipUnknownField(p, h);
                }
            }
            // Rejects the object if reading did not finish exactly at end.
            SafeParcelReader.ensureAtEnd(p, end);
            return new CredentialDescriptor(type, id, transports);
        }

        @Override
        public CredentialDescriptor[] newArray(int size) {
            return new CredentialDescriptor[size];
        }
    };

    @SafeParcelable.Field(id = 2, getter = "getType")
    public final String type;
    @SafeParcelable.Field(id = 3, getter = "getId")
    public final byte[] id;
    @SafeParcelable.Field(id = 4, getter = "getTransports")
    public final List<String> transports;

    @SafeParcelable.Constructor
    public CredentialDescriptor(@SafeParcelable.Param(id = 2) String type, @SafeParcelable.Param(id = 3) byte[] id, @SafeParcelable.Param(id = 4) List<String> transports) {
        this.type = type;
        // The id array and the transports list are kept as passed, not copied.
        this.id = id;
        this.transports = transports;
    }

    public String getType() {
        return this.type;
    }

    public byte[] getId() {
        return this.id;
    }

    public List<String> getTransports() {
        return this.transports;
    }


    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CredentialDescriptor)) {
            return false;
        }
        CredentialDescriptor that = (CredentialDescriptor) obj;
        // Arrays.equals compares id by content, because byte[] has only identity equality. The
        // transports lists are compared element by element in order, so the same transports listed
        // in a different order do not match.
        return Objects.equal(this.type, that.type)
                && Arrays.equals(this.id, that.id)
                && Objects.equal(this.transports, that.transports);
    }

    @Override
    public int hashCode() {
        // Hashes id by content so that descriptors which are equal also hash alike.
        return Objects.hashCode(this.type, Arrays.hashCode(this.id), this.transports);
    }

    @Override
    public void writeToParcel(@NonNull Parcel p, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(p);
        SafeParcelWriter.writeString(p, 2, this.type, false);
        SafeParcelWriter.writeByteArray(p, 3, this.id, false);
        // Null fields are left out because of the false argument, and the creator then reads them
        // back as null.
        SafeParcelWriter.writeStringList(p, 4, this.transports, false);
        SafeParcelWriter.finishObjectHeader(p, start);
    }
}
