/*
 * Static math helpers that forward each call to MathBase, plus PI and E as double constants.
 */
package math;

import kotlin.SinceKotlin;

public final class MathCompat extends MathBase {
    /**
     * These literals are the same double values as Math.PI and Math.E.
     */
    public static final double PI = 3.141592653589793;
    public static final double E = 2.718281828459045;

    public static int absoluteValueInt(int number) {
        return MathBase.absoluteValueInt(number);
    }

    public static int absoluteValueLong(long number) {
        return MathBase.absoluteValueLong(number);
    }

    /**
     * SinceKotlin tells Kotlin callers this is available from language version 1.2; Java callers
     * are not affected.
     */
    @SinceKotlin(version = "1.2")
    public static int roundToInt(double value) {
        return MathBase.roundToInt(value);
    }

    @SinceKotlin(version = "1.2")
    public static int roundToInt(float value) {
        return MathBase.roundToInt(value);
    }

    @SinceKotlin(version = "1.2")
    public static long roundToLong(double value) {
        return MathBase.roundToLong(value);
    }
}
