package formatter

import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Number and date texts of the wallet screens, in the default locale.
 */
object FormatUtils {

    /** Day format of plan change dates, e.g. "2024-03-05". */
    fun dateFormat(): SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /**
     * Groups a plain number for display ("12500" becomes "12,500" in English); text that is not a
     * number comes back unchanged.
     */
    fun formatAmount(amount: String): String {
        // Blanks around the number are ignored. Text that does not parse, including empty text,
        // comes back exactly as given.
        val number = amount.trim().toBigDecimalOrNull() ?: return amount
        // The number instance keeps at most three fraction digits by default, so "1234.5678" shows
        // as "1,234.568" in English.
        return NumberFormat.getNumberInstance().format(number)
    }
}

/** A store price as shown on a product row; a bare number is grouped like [FormatUtils.formatAmount]. */
fun formatCurrency(price: String): String = FormatUtils.formatAmount(price)

/** A credit count, grouped for the default locale; no count shows as 0. */
fun formatCredits(amount: Long?): String = NumberFormat.getNumberInstance().format(amount ?: 0L)
