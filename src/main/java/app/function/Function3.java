/*
 * Function type with three parameters, P1 to P3, that returns an R.
 */
package app.function;

import functions.FunctionBase;

public interface Function3<P1, P2, P3, R> extends FunctionBase<R> {
    R invoke(P1 p1, P2 p2, P3 p3);
}
