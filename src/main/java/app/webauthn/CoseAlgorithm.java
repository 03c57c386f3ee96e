/*
 * Enumerates COSE algorithms with their signed integer codes, exposed through CoseValue.getValue
 * so they can be matched by number.
 */
package app.webauthn;

import androidx.annotation.NonNull;

public enum CoseAlgorithm implements CoseValue {

    @NonNull
    ED256(-260),

    @NonNull
    ED512(-261),

    @NonNull
    ED25519(-8),

    @NonNull
    ES256(-7),

    @NonNull
    ECDH_HKDF_256(-25),

    @NonNull
    ES384(-35),

    @NonNull
    ES512(-36);

    /**
     * The code that fromCoseValue in CoseAlgorithmIdentifier compares against.
     */
    public final int value;

    CoseAlgorithm(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
