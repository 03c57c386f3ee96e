/*
 * Internal Gson type token for BaseResp<PurchaseStatusResp>, so parsing keeps the inner type.
 */
package app.wallet

import app.payment.model.PurchaseStatusResp
import com.google.gson.reflect.TypeToken
import network.response.BaseResp

internal class SubscribeTypeTokenAlt : TypeToken<BaseResp<PurchaseStatusResp>>()
