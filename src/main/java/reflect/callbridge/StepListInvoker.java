/*
 * Holds one Resolver and, on each invoke, returns ResolverStep.listFor of it; this class caches
 * nothing, so every invoke goes through listFor again.
 */
package reflect.callbridge;

import kotlin.jvm.functions.Function0;

public class StepListInvoker implements Function0<Object> {
  public final Resolver resolver;

  public StepListInvoker(Resolver resolver) {
    this.resolver = resolver;
  }

  @Override
  public Object invoke() {
    return Resolver.ResolverStep.listFor(this.resolver);
  }
}
