package app.wallet

/**
 * @param code 异常码
 * @param detail 异常信息
 * @param silent 是否静默
 */
internal class ApiException(val code: Int, val detail: String?, val silent: Boolean = false) : IllegalStateException(detail)
