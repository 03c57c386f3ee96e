/*
 * Holds one ResolverStep and, on each invoke, returns ResolverStep.expand applied to it, so the
 * expansion happens only when called.
 */
package reflect.callbridge;

import kotlin.jvm.functions.Function0;

public class StepExpandInvoker implements Function0<Object> {
  public final Resolver.ResolverStep step;

  public StepExpandInvoker(Resolver.ResolverStep step) {
    this.step = step;
  }

  @Override
  public Object invoke() {
    return Resolver.ResolverStep.expand(this.step);
  }
}
