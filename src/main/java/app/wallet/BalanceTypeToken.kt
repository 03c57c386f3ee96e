/*
 * Gson type token holding BaseResp<PrivilegeResp>, so parsing keeps its generic argument.
 */
package app.wallet

import app.payment.model.PrivilegeResp
import com.google.gson.reflect.TypeToken
import network.response.BaseResp

internal class BalanceTypeToken : TypeToken<BaseResp<PrivilegeResp>>()
