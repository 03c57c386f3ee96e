/*
 * Pairs a credential type string with an int algorithm identifier and carries them through the
 * SafeParcel format under ids 2 and 3. The anonymous CREATOR reads the fields up to the object's
 * end and builds the instance, and writeToParcel writes the matching layout. Equality and hashing
 * use both fields.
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

/** A credential type and the COSE algorithm to make it with. */
@SafeParcelable.Class(creator = "CredentialParameterCreator")
public class CredentialParameter extends AbstractSafeParcelable {
    @NonNull
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<CredentialParameter> CREATOR = new Parcelable.Creator<CredentialParameter>() {
        @Override
        public CredentialParameter createFromParcel(Parcel p) {
            int end = SafeParcelReader.validateObjectHeader(p);
            String type = null;
            // An int cannot be null, so a parcel without id 3 yields an algorithm of 0.
            int algorithm = 0;
            while (p.dataPosition() < end) {
                int h = SafeParcelReader.readHeader(p);
                switch (SafeParcelReader.getFieldId(h)) {
                    case 2:
                        type = SafeParcelReader.createString(p, h);
                        break;
                    case 3:
                        // The algorithm is read as a plain int; nothing in this method checks it
                        // against known COSE algorithms.
                        algorithm = SafeParcelReader.readInt(p, h);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(p, h);
                }
            }
            // Throws unless the field loop ended exactly on the object's boundary.
            SafeParcelReader.ensureAtEnd(p, end);
            return new CredentialParameter(type, algorithm);
        }

        @Override
        public CredentialParameter[] newArray(int size) {
            return new CredentialParameter[size];
        }
    };

    @SafeParcelable.Field(id = 2, getter = "getType")
    public final String type;
    @SafeParcelable.Field(id = 3, getter = "getAlgorithm")
    public final int algorithm;

    /**
     * Both values are stored as given, so the type may be null and the algorithm may be any int.
     */
    @SafeParcelable.Constructor
    public CredentialParameter(@SafeParcelable.Param(id = 2) String type, @SafeParcelable.Param(id = 3) int algorithm) {
        this.type = type;
        this.algorithm = algorithm;
    }

    public String getType() {
        return this.type;
    }

    public int getAlgorithm() {
        return this.algorithm;
    }


    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CredentialParameter)) {
            return false;
        }
        CredentialParameter that = (CredentialParameter) obj;
        // Objects.equal boxes the two ints and compares them by value, which gives the same result
        // as a plain == test.
        return Objects.equal(this.type, that.type)
                && Objects.equal(this.algorithm, that.algorithm);
    }

    @Override
    public int hashCode() {
        // Boxes the algorithm and combines it with the type, in line with equals.
        return Objects.hashCode(this.type, this.algorithm);
    }

    @Override
    public void writeToParcel(@NonNull Parcel p, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(p);
        SafeParcelWriter.writeString(p, 2, this.type, false);
        // writeInt always writes the field. writeString, by contrast, leaves out a null type
        // because of its false argument.
        SafeParcelWriter.writeInt(p, 3, this.algorithm);
        SafeParcelWriter.finishObjectHeader(p, start);
    }
}
