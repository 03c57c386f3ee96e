package app.interceptor

import okhttp3.Interceptor

/**
 * An interceptor known by a name, added to a client in the order given.
 */
interface NamedInterceptor : Interceptor
