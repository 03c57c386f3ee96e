/*
 * Wraps a request outcome as exactly one of three cases: success with data, error with a message
 * and optional cause, or cancellation with a message. Callers can branch with when or use the
 * convenience properties.
 */
package app.util

/**
 * API 请求结果
 */
sealed class ApiResult<out T> {
    data class Success<T>(val data: T) : ApiResult<T>()
    data class Error(val error: String, val throwable: Throwable? = null) : ApiResult<Nothing>()
    data class Cancelled(val error: String) : ApiResult<Nothing>()

    val isError: Boolean
        get() = this is Error

    val isCancelled: Boolean
        get() = this is Cancelled

    inline val isSuccess: Boolean
        get() = this is Success

    val successData: T?
        get() = when(this) {
            is Success -> data
            is Error -> null
            is Cancelled -> null
        }

    /**
     * Cancelled also yields its message here, so a non-null value alone does not mean isError is
     * true.
     */
    val errorMessage: String?
        get() = when(this) {
            is Success -> null
            is Error -> error
            is Cancelled -> error
        }

    @Suppress("UNCHECKED_CAST")
    inline fun <R> map(transform: (T) -> R): ApiResult<R> {
        // The casts hold because Error and Cancelled extend ApiResult<Nothing>, which the out
        // variance makes a subtype of every ApiResult<R>; only Success runs transform.
        return when(this) {
            is Success -> Success(transform(data))
            is Error -> this as ApiResult<R>
            is Cancelled -> this as ApiResult<R>
        }
    }

    companion object {
        fun <T> cancelled(message: String): ApiResult<T> {
            return Cancelled(message)
        }

        fun error(message: String, throwable: Throwable? = null): ApiResult<Nothing> {
            return Error(message, throwable)
        }

        fun <T> success(data: T): ApiResult<T> {
            return Success(data)
        }
    }
}
