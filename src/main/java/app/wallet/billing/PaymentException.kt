package app.wallet.billing

/**Payment exception carrying an error code and message */
class PaymentException(val code: Int, val msg: String) : IllegalStateException(msg) {
    val errorMessage: String get() = msg
}
