/*
 * Carries a request's priority (default NORMAL) and an optional requestId, which PriorityCall uses
 * as its queue key.
 */
package app.request

import app.request.RequestPriority as CreditCombo

data class RequestConfig(
    val priority: CreditCombo = CreditCombo.NORMAL, var requestId: String? = null
) {
    override fun toString(): String {
        return "MMRequestConfig(priority=$priority, requestId=$requestId)"
    }


}
