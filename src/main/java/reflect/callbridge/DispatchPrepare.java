/*
 * Zero-argument function holding one Dispatcher that returns Dispatcher.prepare applied to it, so
 * preparation happens only when invoke runs.
 */
package reflect.callbridge;

import kotlin.jvm.functions.Function0;

public class DispatchPrepare implements Function0<Object> {
  public final Dispatcher dispatcher;

  public DispatchPrepare(Dispatcher dispatcher) {
    this.dispatcher = dispatcher;
  }

  @Override
  public Object invoke() {
    return Dispatcher.prepare(this.dispatcher);
  }
}
