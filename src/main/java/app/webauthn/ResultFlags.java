/*
 * Three short constants, 1, 2 and 4, each a distinct bit.
 */
package app.webauthn;

public final class ResultFlags {
    public static final short bit1 = 1;
    public static final short bit2 = 2;
    public static final short bit4 = 4;
}
