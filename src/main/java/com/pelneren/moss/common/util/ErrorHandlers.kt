package com.pelneren.moss.common.util

import network.response.BaseResp

// The callers reach the one job, "tell the user why a request failed", under these names: each
// toasts the message the server sent with the failed response, or the common network message.

/** Toasts why [response] failed; a successful response shows nothing. */
object ResponseErrorHandler {
    @JvmStatic
    fun handle(response: BaseResp<*>?) {
        // A null response counts as failed here and reaches handleError, so the user still gets
        // the common network message.
        if (response?.isSuccess != true) handleError(response)
    }
}

/**
 * Every alias below goes through ResponseErrorHandler.handle, so even handleError shows nothing
 * for a successful response.
 */
object ErrorHandler {
    @JvmStatic
    fun handle(response: BaseResp<*>?) = ResponseErrorHandler.handle(response)

    @JvmStatic
    fun handleError(response: BaseResp<*>?) = ResponseErrorHandler.handle(response)
}

object ResponseUtils {
    @JvmStatic
    fun showError(response: BaseResp<*>?) = ResponseErrorHandler.handle(response)
}

object ErrorUtils {
    @JvmStatic
    fun handle(response: BaseResp<*>?) = ResponseErrorHandler.handle(response)
}

object ToastUtil {
    @JvmStatic
    fun show(response: BaseResp<*>?) = ResponseErrorHandler.handle(response)
}
