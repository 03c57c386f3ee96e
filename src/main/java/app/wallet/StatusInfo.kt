package app.wallet

/**
 * Pairs a credit combo status with an optional message that defaults to empty.
 */
class StatusInfo(
	val status: CreditCombo,
	val message: String? = ""
) {
	/** The order id of a purchase: the repository puts it in [message]. */
	val orderId: String? get() = message
}
