/*
 * Holds the PRF inputs as an array of byte arrays and carries them in a Parcel as SafeParcel field
 * 1. CREATOR rebuilds the arrays field by field until the object header's end. equals and hashCode
 * go by the bytes inside each inner array, not by array identity, so two separately built copies
 * of the same inputs compare equal.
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

/** The PRF extension: the inputs to evaluate. */
@SafeParcelable.Class(creator = "PrfExtensionCreator")
public class PrfExtension extends AbstractSafeParcelable {
    @NonNull
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<PrfExtension> CREATOR = new Parcelable.Creator<PrfExtension>() {
        @Override
        public PrfExtension createFromParcel(Parcel p) {
            int end = SafeParcelReader.validateObjectHeader(p);
            // Remains null if field 1 is missing, which is also what a null array produces, since
            // it is not written.
            byte[][] evaluationPoints = null;
            while (p.dataPosition() < end) {
                int h = SafeParcelReader.readHeader(p);
                switch (SafeParcelReader.getFieldId(h)) {
                    case 1:
                        evaluationPoints = SafeParcelReader.createByteArrayArray(p, h);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(p, h);
                }
            }
            SafeParcelReader.ensureAtEnd(p, end);
            return new PrfExtension(evaluationPoints);
        }

        @Override
        public PrfExtension[] newArray(int size) {
            return new PrfExtension[size];
        }
    };

    @SafeParcelable.Field(id = 1, getter = "getEvaluationPoints")
    public final byte[][] evaluationPoints;

    @SafeParcelable.Constructor
    public PrfExtension(@SafeParcelable.Param(id = 1) byte[][] evaluationPoints) {
        // Stored by reference, so changing the arrays afterwards changes what equals, hashCode and
        // writeToParcel see.
        this.evaluationPoints = evaluationPoints;
    }

    public byte[][] getEvaluationPoints() {
        return this.evaluationPoints;
    }


    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PrfExtension)) {
            return false;
        }
        PrfExtension that = (PrfExtension) obj;
        // deepEquals compares element by element, so {{1,2},{3}} equals a fresh {{1,2},{3}}, where
        // plain equals would compare references.
        return Arrays.deepEquals(this.evaluationPoints, that.evaluationPoints);
    }

    @Override
    public int hashCode() {
        // deepHashCode gives 0 for a null array, so an instance with null inputs hashes to 31.
        return Objects.hashCode(Arrays.deepHashCode(this.evaluationPoints));
    }

    @Override
    public void writeToParcel(@NonNull Parcel p, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(p);
        // A null array is left out of the parcel, so it reads back as null.
        SafeParcelWriter.writeByteArrayArray(p, 1, this.evaluationPoints, false);
        SafeParcelWriter.finishObjectHeader(p, start);
    }
}
