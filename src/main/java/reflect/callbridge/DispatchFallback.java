/*
 * Zero-argument function holding one Dispatcher that returns Dispatcher.fallback applied to it,
 * deferring that call until invoke runs.
 */
package reflect.callbridge;

import kotlin.jvm.functions.Function0;

public class DispatchFallback implements Function0<Object> {
  public final Dispatcher dispatcher;

  public DispatchFallback(Dispatcher dispatcher) {
    this.dispatcher = dispatcher;
  }

  @Override
  public Object invoke() {
    return Dispatcher.fallback(this.dispatcher);
  }
}
