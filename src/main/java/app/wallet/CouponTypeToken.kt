/*
 * Gson type token holding BaseResp<CreditData>, so parsing keeps its generic argument.
 */
package app.wallet

import app.payment.model.CreditData
import com.google.gson.reflect.TypeToken
import network.response.BaseResp

class CouponTypeToken : TypeToken<BaseResp<CreditData>>()
