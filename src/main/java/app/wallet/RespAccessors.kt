package app.wallet

import network.response.BaseResp
import network.response.StatusInfo

/*
 * Getter-style accessors the wallet fetchers call on the network response types
 * (PromotionRespFetcher reads `res.getInfo()?.getMessageOrNull()`): the same values as
 * BaseResp.info and StatusInfo.messageOrNull.
 */

/** The response's status block ([BaseResp.info]). */
internal fun BaseResp<*>.getInfo(): StatusInfo? = info

/** The status message, null when empty ([StatusInfo.messageOrNull]). */
internal fun StatusInfo.getMessageOrNull(): String? = messageOrNull
