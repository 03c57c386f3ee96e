package network

import network.response.BaseResp

/** Whether the server answered and the answer says success. */
fun BaseResp<*>?.isSucceeded(): Boolean = this?.isSuccess == true
