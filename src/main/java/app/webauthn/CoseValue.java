package app.webauthn;

/** A COSE algorithm, by its COSE identifier. */
public interface CoseValue {
    /**
     * COSE algorithm identifiers are signed and are often negative, so the value must not be
     * treated as unsigned.
     */
    int getValue();
}
