package app.subscribe

/**
 * Where a payment is made; [channel] is the name sent with payment events.
 */
enum class PayChannel(val channel: String) {
    /**
     * These strings go out with payment events, so a rename changes what gets reported.
     */
    Google("google"),
    Alipay("alipay")
}
