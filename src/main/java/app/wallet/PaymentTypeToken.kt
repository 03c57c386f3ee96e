/*
 * Gson type token holding BaseResp<UserEquityData>, so parsing keeps its generic argument.
 */
package app.wallet

import app.payment.model.UserEquityData
import com.google.gson.reflect.TypeToken
import network.response.BaseResp

internal class PaymentTypeToken : TypeToken<BaseResp<UserEquityData>>()
