/*
 * Zero-argument function holding one Dispatcher that returns Dispatcher.secondary applied to it,
 * deferring that call until invoke is called.
 */
package reflect.callbridge;

import kotlin.jvm.functions.Function0;

public class DispatchSecondary implements Function0<Object> {
  public final Dispatcher dispatcher;

  public DispatchSecondary(Dispatcher dispatcher) {
    this.dispatcher = dispatcher;
  }

  @Override
  public Object invoke() {
    return Dispatcher.secondary(this.dispatcher);
  }
}
