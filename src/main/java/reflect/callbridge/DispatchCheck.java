/*
 * Zero-argument function holding one Dispatcher that returns Dispatcher.check applied to it, so
 * the check runs only when invoke is called.
 */
package reflect.callbridge;

import kotlin.jvm.functions.Function0;

public class DispatchCheck implements Function0<Object> {
  public final Dispatcher dispatcher;

  public DispatchCheck(Dispatcher dispatcher) {
    this.dispatcher = dispatcher;
  }

  @Override
  public Object invoke() {
    return Dispatcher.check(this.dispatcher);
  }
}
