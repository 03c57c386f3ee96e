/*
 * Wraps one long in the SafeParcel wire format so it can cross a Parcel. writeToParcel frames the
 * value as field 1 inside an object header, and the nested CREATOR reads that frame back field by
 * field. equals and hashCode both use only the long, so two instances with the same id can stand
 * in for each other as map keys.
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

/** A session id sent along with the request. */
@SafeParcelable.Class(creator = "GoogleSessionIdExtensionCreator")
public class GoogleSessionIdExtension extends AbstractSafeParcelable {
    @NonNull
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<GoogleSessionIdExtension> CREATOR = new Parcelable.Creator<GoogleSessionIdExtension>() {
        @Override
        public GoogleSessionIdExtension createFromParcel(Parcel p) {
            // validateObjectHeader returns the parcel position where this object's data ends. The
            // loop reads only up to it, so the data of any following object is left untouched.
            int end = SafeParcelReader.validateObjectHeader(p);
            // Stays 0 when the parcel has no field 1.
            long sessionId = 0L;
            while (p.dataPosition() < end) {
                int h = SafeParcelReader.readHeader(p);
                switch (SafeParcelReader.getFieldId(h)) {
                    case 1:
                        sessionId = SafeParcelReader.readLong(p, h);
                        break;
                    default:
                        // Unknown ids are skipped by their recorded size, so a parcel written with
                        // extra fields still reads.
                        SafeParcelReader.skipUnknownField(p, h);
                }
            }
            SafeParcelReader.ensureAtEnd(p, end);
            return new GoogleSessionIdExtension(sessionId);
        }

        @Override
        public GoogleSessionIdExtension[] newArray(int size) {
            return new GoogleSessionIdExtension[size];
        }
    };

    @SafeParcelable.Field(id = 1, getter = "getSessionId")
    public final long sessionId;

    @SafeParcelable.Constructor
    public GoogleSessionIdExtension(@SafeParcelable.Param(id = 1) long sessionId) {
        this.sessionId = sessionId;
    }

    public long getSessionId() {
        return this.sessionId;
    }


    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GoogleSessionIdExtension)) {
            return false;
        }
        GoogleSessionIdExtension that = (GoogleSessionIdExtension) obj;
        return Objects.equal(this.sessionId, that.sessionId);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode wraps the boxed long in a one-element array, so an id of 5 hashes to 31
        // + 5 = 36.
        return Objects.hashCode(this.sessionId);
    }

    @Override
    public void writeToParcel(@NonNull Parcel p, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(p);
        SafeParcelWriter.writeLong(p, 1, this.sessionId);
        SafeParcelWriter.finishObjectHeader(p, start);
    }
}
