/*
 * Function type with no parameters; invoke produces a result of type R.
 */
package app.function;

import functions.FunctionBase;

public interface Function0<R> extends FunctionBase<R> {
    R invoke();
}
