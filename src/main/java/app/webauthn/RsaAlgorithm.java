package app.webauthn;

/** The RSA algorithms by their COSE identifiers; RS1 is sent as LEGACY_RS1's value too. */
public enum RsaAlgorithm implements CoseValue {
    RS256(-257),
    RS384(-258),
    RS512(-259),
    LEGACY_RS1(-262),
    PS256(-37),
    PS384(-38),
    PS512(-39),
    RS1(-65535);

    /**
     * This is the COSE identifier itself. Every value is negative, and no two constants share one.
     */
    public final int value;

    RsaAlgorithm(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
