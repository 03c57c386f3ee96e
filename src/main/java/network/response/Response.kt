package network.response

/** 非 null data 提取工具 */
fun <T> requireData(resp: BaseResp<T>?): T = resp!!.data!!

/** 把 code == 0 视为成功 */
fun isSuccessResp(resp: BaseResp<*>?): Boolean {
    // A null resp, statusInfo or code all give false.
    val code = resp?.statusInfo?.code
    return code == 0
}

/** 有效返回：resp 不为空 && success && data != null */
fun isSuccessWithData(resp: BaseResp<*>?): Boolean {
    // Unlike isSuccessResp, a success with null data is rejected here.
    return resp != null && resp.isSuccess && resp.data != null
}

/** 拿到状态码（没有返回 -1） */
fun getStatusCode(resp: BaseResp<*>?): Int = resp?.statusInfo?.code ?: -1

/** [BaseResp.isSuccess] called as a function. */
fun BaseResp<*>.isSuccess(): Boolean = isSuccess

/** [isSuccessResp] read as a property of the response. */
@get:JvmName("isSuccessRespOf")
val BaseResp<*>?.isSuccessResp: Boolean get() = isSuccessResp(this)

/** [isSuccessResp] called on the response. */
@JvmName("isSuccessRespCall")
fun BaseResp<*>?.isSuccessResp(): Boolean = isSuccessResp(this)

/** [getStatusCode] called on the response. */
@JvmName("getStatusCodeOf")
fun BaseResp<*>?.getStatusCode(): Int = getStatusCode(this)

/** Sets [BaseResp.error], called as a function. */
fun BaseResp<*>.setError(error: Throwable?) {
    this.error = error
}

/** [requireData] read as a property or called on the response. */
val <T> BaseResp<T>?.requireData: T get() = requireData(this)

@JvmName("requireDataOf")
fun <T> BaseResp<T>?.requireData(): T = requireData(this)

/** [isSuccessWithData] read as a property or called on the response. */
@get:JvmName("hasSuccessData")
val BaseResp<*>?.isSuccessWithData: Boolean get() = isSuccessWithData(this)

@JvmName("isSuccessWithDataOf")
fun BaseResp<*>?.isSuccessWithData(): Boolean = isSuccessWithData(this)
