/*
 * Zero-argument function holding one Dispatcher that returns Dispatcher.release applied to it, so
 * the release runs only when invoke runs.
 */
package reflect.callbridge;

import kotlin.jvm.functions.Function0;

public class DispatchRelease implements Function0<Object> {
  public final Dispatcher dispatcher;

  public DispatchRelease(Dispatcher dispatcher) {
    this.dispatcher = dispatcher;
  }

  @Override
  public Object invoke() {
    return Dispatcher.release(this.dispatcher);
  }
}
