/*
 * Carries one boolean under SafeParcel id 1 that says whether several assertions are requested at
 * once. The anonymous CREATOR reads the object header, walks the field headers up to the object's
 * end and builds the instance from id 1; writeToParcel writes that one field back. equals and
 * hashCode depend only on the flag.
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

/** Asks for several assertions in one request. */
@SafeParcelable.Class(creator = "GoogleMultiAssertionExtensionCreator")
public class GoogleMultiAssertionExtension extends AbstractSafeParcelable {
    @NonNull
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<GoogleMultiAssertionExtension> CREATOR = new Parcelable.Creator<GoogleMultiAssertionExtension>() {
        @Override
        public GoogleMultiAssertionExtension createFromParcel(Parcel p) {
            int end = SafeParcelReader.validateObjectHeader(p);
            // Defaults to false, which is what a parcel lacking id 1 produces.
            boolean requestForMultiAssertion = false;
            while (p.dataPosition() < end) {
                int h = SafeParcelReader.readHeader(p);
                switch (SafeParcelReader.getFieldId(h)) {
                    case 1:
                        requestForMultiAssertion = SafeParcelReader.readBoolean(p, h);
                        break;
                    default:
                        // Unrecognized ids are skipped by their recorded size instead of failing,
                        // so a parcel with added fields still reads.
                        SafeParcelReader.skipUnknownField(p, h);
                }
            }
            // Throws if the walk did not land exactly on end, which catches a field size that runs
            // past the object.
            SafeParcelReader.ensureAtEnd(p, end);
            return new GoogleMultiAssertionExtension(requestForMultiAssertion);
        }

        @Override
        public GoogleMultiAssertionExtension[] newArray(int size) {
            return new GoogleMultiAssertionExtension[size];
        }
    };

    @SafeParcelable.Field(id = 1, getter = "getRequestForMultiAssertion")
    public final boolean requestForMultiAssertion;

    /**
     * No checks are made; the flag is stored exactly as passed, whether it came from the creator
     * or from a caller.
     */
    @SafeParcelable.Constructor
    public GoogleMultiAssertionExtension(@SafeParcelable.Param(id = 1) boolean requestForMultiAssertion) {
        this.requestForMultiAssertion = requestForMultiAssertion;
    }

    public boolean getRequestForMultiAssertion() {
        return this.requestForMultiAssertion;
    }


    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GoogleMultiAssertionExtension)) {
            return false;
        }
        GoogleMultiAssertionExtension that = (GoogleMultiAssertionExtension) obj;
        // Objects.equal boxes both booleans, so this is the same as comparing the two flags with
        // ==.
        return Objects.equal(this.requestForMultiAssertion, that.requestForMultiAssertion);
    }

    @Override
    public int hashCode() {
        // Only two hash values can result, one for true and one for false.
        return Objects.hashCode(this.requestForMultiAssertion);
    }

    @Override
    public void writeToParcel(@NonNull Parcel p, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(p);
        // writeBoolean always emits the field, so a false flag is written explicitly rather than
        // being left out.
        SafeParcelWriter.writeBoolean(p, 1, this.requestForMultiAssertion);
        SafeParcelWriter.finishObjectHeader(p, start);
    }
}
