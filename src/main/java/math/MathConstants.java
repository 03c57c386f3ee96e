/*
 * Double constants computed once at class load: ln 2, and the unit in the last place of 1.0 with
 * its square root, fourth root and their reciprocals.
 */
package math;

import kotlin.jvm.JvmField;

import androidx.annotation.NonNull;

/**
 * Internal math constants.
 */
public final class MathConstants {
    @JvmField
    public static final double LN2 = Math.log(2.0);
    @NonNull
    public static final MathConstants INSTANCE = new MathConstants();

    /**
     * Math.ulp(1.0) is 2^-52, so SQRT_ULP is 2^-26, SQRT_SQRT_ULP is 2^-13, and the inverses are
     * 2^26 and 2^13; these fields must stay in this order because each reads the one before.
     */
    @JvmField
    public static final double ULP_ONE = Math.ulp(1.0);

    @JvmField
    public static final double SQRT_ULP = Math.sqrt(ULP_ONE);

    @JvmField
    public static final double SQRT_SQRT_ULP = Math.sqrt(SQRT_ULP);

    @JvmField
    public static final double INV_SQRT_ULP = 1.0 / SQRT_ULP;

    @JvmField
    public static final double INV_SQRT_SQRT_ULP = 1 / SQRT_SQRT_ULP;
}
