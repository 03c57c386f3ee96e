/*
 * Checks CreditData as Gson parses it from the server's snake_case JSON, and ProductItem's
 * discount rate along with its switch to the original price.
 */
package app.payment.model

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PaymentModelTest {

    @Test
    fun creditsByTypeComeFromTheServerJson() {
        val data = Gson().fromJson(
            """{"total_credit":120,"sub_credits":[{"credit":100,"credit_type":1},{"credit":20,"credit_type":3}]}""",
            CreditData::class.java
        )
        assertEquals(120L, data.totalCredits)
        assertEquals(100L, data.getCreditType1())
        // No entry of type 2 is in sub_credits, so its getter gives null, not zero.
        assertNull(data.getCreditType2())
        assertEquals(20L, data.getCreditType3())
    }

    @Test
    fun discountedProductFallsBackToItsOriginalPriceOnce() {
        val item = ProductItem(
            bean = ProductBean(productId = "credits_100"),
            displayPrice = "$0.70", payAmount = 700_000,
            originalDisplayPrice = "$1.00", originalPayAmount = 1_000_000
        )
        // (1,000,000 - 700,000) / 1,000,000 = 0.3, the share taken off the original amount.
        assertEquals(0.3f, item.getDiscountRate(), 1e-6f)

        item.applyOriginalPrice()
        assertEquals(1_000_000L, item.payAmount)
        assertEquals("$1.00", item.displayPrice)
        // With both amounts equal after the switch, the rate becomes 0.
        assertEquals(0f, item.getDiscountRate(), 0f)

        // A second call leaves the original price unchanged, so repeating the switch has no
        // further effect.
        item.applyOriginalPrice()
        assertEquals(1_000_000L, item.payAmount)
    }
}
