/*
 * Carries one boolean flag across a Parcel in SafeParcel form. writeToParcel puts it in field 1
 * inside an object header, and CREATOR reads fields until the header's end, taking field 1 and
 * skipping the rest. equals and hashCode depend only on the flag, so there are just two distinct
 * values.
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

/** Asks for verification without user interaction. */
@SafeParcelable.Class(creator = "GoogleSilentVerificationExtensionCreator")
public class GoogleSilentVerificationExtension extends AbstractSafeParcelable {
    @NonNull
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<GoogleSilentVerificationExtension> CREATOR = new Parcelable.Creator<GoogleSilentVerificationExtension>() {
        @Override
        public GoogleSilentVerificationExtension createFromParcel(Parcel p) {
            // The returned end offset bounds the loop below. ensureAtEnd then checks that the
            // reader stopped exactly there, so a size mismatch throws instead of passing silently.
            int end = SafeParcelReader.validateObjectHeader(p);
            // A parcel without field 1 yields false, the same as an explicit false.
            boolean silentVerification = false;
            while (p.dataPosition() < end) {
                int h = SafeParcelReader.readHeader(p);
                switch (SafeParcelReader.getFieldId(h)) {
                    case 1:
                        silentVerification = SafeParcelReader.readBoolean(p, h);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(p, h);
                }
            }
            SafeParcelReader.ensureAtEnd(p, end);
            return new GoogleSilentVerificationExtension(silentVerification);
        }

        @Override
        public GoogleSilentVerificationExtension[] newArray(int size) {
            return new GoogleSilentVerificationExtension[size];
        }
    };

    @SafeParcelable.Field(id = 1, getter = "getSilentVerification")
    public final boolean silentVerification;

    @SafeParcelable.Constructor
    public GoogleSilentVerificationExtension(@SafeParcelable.Param(id = 1) boolean silentVerification) {
        this.silentVerification = silentVerification;
    }

    public boolean getSilentVerification() {
        return this.silentVerification;
    }


    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GoogleSilentVerificationExtension)) {
            return false;
        }
        GoogleSilentVerificationExtension that = (GoogleSilentVerificationExtension) obj;
        // Objects.equal boxes both booleans and compares them with Boolean.equals.
        return Objects.equal(this.silentVerification, that.silentVerification);
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode is 1231 for true and 1237 for false, so the one-element array hash
        // gives 1262 and 1268.
        return Objects.hashCode(this.silentVerification);
    }

    @Override
    public void writeToParcel(@NonNull Parcel p, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(p);
        // The field id here must match the case label in CREATOR. Renumbering one side alone
        // leaves the flag at false on read.
        SafeParcelWriter.writeBoolean(p, 1, this.silentVerification);
        SafeParcelWriter.finishObjectHeader(p, start);
    }
}
