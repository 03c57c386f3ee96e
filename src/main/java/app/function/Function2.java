/*
 * Function type with two parameters, P1 and P2, that returns an R.
 */
package app.function;

import functions.FunctionBase;

public interface Function2<P1, P2, R> extends FunctionBase<R> {
    R invoke(P1 p1, P2 p2);
}
