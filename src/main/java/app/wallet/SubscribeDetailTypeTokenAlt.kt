/*
 * Internal Gson type token for BaseResp<PayResp>, so parsing keeps the inner type.
 */
package app.wallet

import app.payment.model.PayResp
import com.google.gson.reflect.TypeToken
import network.response.BaseResp

internal class SubscribeDetailTypeTokenAlt : TypeToken<BaseResp<PayResp>>()
