package functions;

/**
 * Base of the app.function.FunctionN interfaces: a function with result type R, as kotlin.Function.
 */
public interface FunctionBase<R> extends kotlin.Function<R> {
}
