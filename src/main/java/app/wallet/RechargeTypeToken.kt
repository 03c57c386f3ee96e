/*
 * Gson type token holding BaseResp<UserSubscriptionResp>, so parsing keeps its generic argument.
 */
package app.wallet

import app.payment.model.UserSubscriptionResp
import com.google.gson.reflect.TypeToken
import network.response.BaseResp

internal class RechargeTypeToken : TypeToken<BaseResp<UserSubscriptionResp>>()
