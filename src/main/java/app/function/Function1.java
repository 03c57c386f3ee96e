/*
 * Function type with one parameter; invoke maps a P1 value to an R.
 */
package app.function;

import functions.FunctionBase;

public interface Function1<P1, R> extends FunctionBase<R> {
    R invoke(P1 p1);
}
