/*
 * Gson type token holding BaseResp<CreditResp>, so parsing keeps its generic argument.
 */
package app.wallet

import app.payment.model.CreditResp
import com.google.gson.reflect.TypeToken
import network.response.BaseResp

internal class OfferTypeToken : TypeToken<BaseResp<CreditResp>>()
