/*
 * Zero-argument function holding one Dispatcher that returns Dispatcher.primary applied to it,
 * deferring that call until invoke is called.
 */
package reflect.callbridge;

import kotlin.jvm.functions.Function0;

public class DispatchPrimary implements Function0<Object> {
  public final Dispatcher dispatcher;

  public DispatchPrimary(Dispatcher dispatcher) {
    this.dispatcher = dispatcher;
  }

  @Override
  public Object invoke() {
    return Dispatcher.primary(this.dispatcher);
  }
}
