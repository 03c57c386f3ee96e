/*
 * Fetches promotions with a blocking GET and parses the body with the shared parser into
 * BaseResp<PromotionResponse>. Unsuccessful results are reported with their message. A thrown
 * Exception is passed to NetworkManager.handleError and turned into a failed response with status
 * -9528 that holds the exception.
 */
package app.wallet

import app.payment.model.PromotionResponse
import network.NetworkManager
import network.response.BaseResp
import network.response.StatusInfo

class PromotionRespFetcher {

	fun fetch(): BaseResp<PromotionResponse> {
		val query = emptyMap<String, Any>()
		val headers = emptyMap<String, String>()
		return try {
			val call = NetworkManager.httpInterface.get(
				"/v1/api/charge/combo/app/promotion",
				query.mapValues { it.value.toString() },
				headers,
				null
			)
			val parser = NetworkManager.jsonParser
			val response = call.execute()
			// 响应体为空时读取错误体
			val body = response.body() ?: response.errorBody()?.string()
			val res = parser.fromJson(body, PromotionRespType().type) as BaseResp<PromotionResponse>

			if (!res.isSuccess) {
				// A null info or message is reported as an empty string.
				val msg = res.getInfo()?.getMessageOrNull() ?: ""
				NetworkManager.errorReporter.report("/v1/api/charge/combo/app/promotion", msg)
			}
			res
		} catch (e: Exception) {
			e.printStackTrace()
			NetworkManager.handleError(
				e,
				"/v1/api/charge/combo/app/promotion",
				null
			)
			val res = BaseResp<PromotionResponse>(StatusInfo(-9528), null)
			res.setException(e)
			res
		}
	}
}
