/*
 * Defines long bit masks; several are unions of the single bits 0x1, 0x2, 0x4, 0x8 and 0x10, so a
 * value can be tested with a bitwise AND.
 */
package app.payment.model;

/**
 * @Description: Contains different item flag types.
 */
public final class ItemFlags {

    public static final long FLAG_FIRST = 0x1L;

    public static final long FLAG_SECOND = 0x2L;

    /**
     * Evaluates to 0x3.
     */
    public static final long FLAG_THIRD = FLAG_FIRST | FLAG_SECOND;

    public static final long FLAG_FOURTH = 0x4L;

    /**
     * Combines bits 0x1 and 0x4, giving 0x5.
     */
    public static final long FLAG_FIFTH = 0x5L;

    /**
     * Equals 0x1 | 0x2 | 0x4.
     */
    public static final long FLAG_SEVENTH = 0x7L;

    public static final long FLAG_EIGHTH = 0x8L;

    /**
     * Evaluates to 0xC.
     */
    public static final long FLAG_TWELFTH = FLAG_FOURTH | FLAG_EIGHTH;

    /**
     * Equals 0x1 | 0x4 | 0x8.
     */
    public static final long FLAG_THIRTEENTH = 0xDL;

    /**
     * Equals 0x2 | 0x4 | 0x8.
     */
    public static final long FLAG_FOURTEENTH = 0xEL;

    /**
     * Every bit of the four low masks, 0x1 through 0x8.
     */
    public static final long FLAG_FIFTEENTH = 0xFL;

    public static final long FLAG_SIXTEENTH = 0x10L;
}
