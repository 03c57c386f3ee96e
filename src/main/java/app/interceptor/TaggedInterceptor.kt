package app.interceptor

import okhttp3.Interceptor

/**
 * An interceptor that acts on the requests carrying its tag, added in the order given.
 */
interface TaggedInterceptor : Interceptor
