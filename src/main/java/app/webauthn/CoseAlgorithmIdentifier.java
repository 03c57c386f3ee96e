/*
 * Wraps one CoseValue algorithm as a parcelable, usually built from its integer COSE code through
 * fromCoseValue. That lookup tries RsaAlgorithm values before CoseAlgorithm values. Equality
 * compares only the integer codes, and the parcel form is that single int.
 */
package app.webauthn;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;

public class CoseAlgorithmIdentifier implements Parcelable {
    @NonNull
    public static final Parcelable.Creator<CoseAlgorithmIdentifier> CREATOR = new CoseAlgorithmIdentifierCreator();

    @NonNull
    public final CoseValue algorithm;

    public CoseAlgorithmIdentifier(@NonNull CoseValue algorithm) {
        this.algorithm = Preconditions.checkNotNull(algorithm);
    }

    @NonNull
    public static CoseAlgorithmIdentifier fromCoseValue(int value) throws UnsupportedCoseException {
        CoseValue algorithm;

        // The legacy RS1 value is mapped onto RS1.
        if (value == RsaAlgorithm.LEGACY_RS1.getValue()) {
            algorithm = RsaAlgorithm.RS1;
        } else {
            algorithm = null;

            // Linear scan in declaration order that stops at the first match.
            for (RsaAlgorithm alg : RsaAlgorithm.values()) {
                if (alg.getValue() == value) {
                    algorithm = alg;
                    break;
                }
            }

            if (algorithm == null) {
                // Reached only when no RSA entry matched, so an RSA constant takes precedence if
                // both enums share a code.
                for (CoseAlgorithm alg : CoseAlgorithm.values()) {
                    if (alg.getValue() == value) {
                        algorithm = alg;
                        break;
                    }
                }
            }

            if (algorithm == null) {
                throw new UnsupportedCoseException(value);
            }
        }

        return new CoseAlgorithmIdentifier(algorithm);
    }

    public int getCoseValue() {
        return this.algorithm.getValue();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(@NonNull Object obj) {
        if (!(obj instanceof CoseAlgorithmIdentifier)) {
            return false;
        }
        CoseAlgorithmIdentifier that = (CoseAlgorithmIdentifier) obj;
        // Identifiers holding different constants with the same code compare equal.
        return this.algorithm.getValue() == that.algorithm.getValue();
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.algorithm);
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        // Writes a bare int, with no safe-parcel header or field id.
        parcel.writeInt(this.algorithm.getValue());
    }

    public static class UnsupportedCoseException extends Exception {
        public UnsupportedCoseException(int value) {
            super("Algorithm with COSE value " + value + " not supported");
        }
    }
}
