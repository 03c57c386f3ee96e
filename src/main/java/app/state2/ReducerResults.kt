package app.state2

/**
 * A failed Result, boxed, as a Java-declared suspend method of [Reducer] returns it.
 */
fun failedResult(exception: Throwable): Any = Result.failure<Nothing>(exception)
