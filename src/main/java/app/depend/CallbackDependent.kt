/*
 * Dependent that accepts a callback receiving a possibly null user response.
 */
package app.depend

import account.UserBean
import network.response.BaseResp

interface CallbackDependent : Dependent {

    fun attachCallback(callback: (BaseResp<UserBean>?) -> Unit)

}
