/*
 * Holds one static method with an empty body; calling it has no effect.
 */
package app.wallet.recharge;

public final class NoOpHelper {

    public static void noOp() {
    }
}
