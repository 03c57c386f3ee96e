/*
 * Gson type token holding BaseResp<PayResp>, so parsing keeps its generic argument.
 */
package app.wallet

import app.payment.model.PayResp
import com.google.gson.reflect.TypeToken
import network.response.BaseResp

class SubscribeDetailTypeToken : TypeToken<BaseResp<PayResp>>()
