/*
 * Five short constants, each a distinct bit; bit2 | bit8 is 10.
 */
package app.webauthn;

public final class TransportFlags {
    public static final short bit1 = 1;
    public static final short bit2 = 2;
    public static final short bit4 = 4;
    public static final short bit8 = 8;
    public static final short bit16 = 16;
}
