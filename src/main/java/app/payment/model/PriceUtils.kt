/*
 * Converts payAmount to currency units by dividing by 10^6, e.g. 2990000 becomes 2.99.
 */
package app.payment.model

import kotlin.math.pow

fun ProductItem.payAmountInCurrencyUnits(): Double {
    return (payAmount.toDouble() / 10.0.pow(6.0))
}
