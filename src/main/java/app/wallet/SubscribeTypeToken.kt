/*
 * Gson type token holding BaseResp<PurchaseStatusResp>, so parsing keeps its generic argument.
 */
package app.wallet

import app.payment.model.PurchaseStatusResp
import com.google.gson.reflect.TypeToken
import network.response.BaseResp

class SubscribeTypeToken : TypeToken<BaseResp<PurchaseStatusResp>>()
