package app.subscribe

/**
 * 错误信息
 * @property success Boolean
 * @property errorCode Int
 * @property errorMsg String
 */
class ErrorInfo(
    val success: Boolean,
    val errorCode: Int = 999,
    val errorMsg: String = ""
)
