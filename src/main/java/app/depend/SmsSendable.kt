/*
 * Dependent that sends SMS codes: one method returns a user response, the other a success flag,
 * message and duration.
 */
package app.depend

import account.UserBean
import network.response.BaseResp

/**
 * 发送短信依赖抽象
 */
interface SmsSendable : Dependent {

    fun sendSms(phone: String, code: String, scene: String, callback: (BaseResp<UserBean>) -> Unit)

    fun smsSend(
        phone: String?,
        code: String? = null,
        scene: String,
        callback: (sendResult: Boolean, msg: String, duration: Int) -> Unit
    )

}
