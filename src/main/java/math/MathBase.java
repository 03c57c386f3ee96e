package math;

/**
 * The JVM math functions that MathCompat passes through to.
 */
public class MathBase {
    public static int absoluteValueInt(int number) {
        return Math.abs(number);
    }

    /**
     * The absolute value, narrowed to int as MathCompat returns it.
     */
    public static int absoluteValueLong(long number) {
        return (int) Math.abs(number);
    }

    /**
     * Rounds half up; values beyond the int range give Integer.MAX_VALUE or MIN_VALUE.
     *
     * @throws IllegalArgumentException for NaN, which has no integer value
     */
    public static int roundToInt(double value) {
        if (Double.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        // These range checks come before the cast because Math.round(double) returns a long, and
        // narrowing an out-of-range long would wrap; 3e9 gives MAX_VALUE only because of this
        // check.
        if (value > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        if (value < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        // Half rounds up: 2.5 gives 3 and -2.5 gives -2.
        return (int) Math.round(value);
    }

    /**
     * Math.round(float) already returns an int clamped to the int bounds, so no range check is
     * needed.
     */
    public static int roundToInt(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }

    /**
     * Math.round(double) clamps to the long bounds, so only NaN needs rejecting.
     */
    public static long roundToLong(double value) {
        if (Double.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }
}
