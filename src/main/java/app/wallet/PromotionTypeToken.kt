/*
 * Gson type token for BaseResp<PromotionResponse>, used so parsing keeps the inner type.
 */
package app.wallet

import app.payment.model.PromotionResponse
import com.google.gson.reflect.TypeToken
import network.response.BaseResp

class PromotionTypeToken : TypeToken<BaseResp<PromotionResponse>>()
