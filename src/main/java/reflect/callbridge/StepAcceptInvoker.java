/*
 * Binds a Resolver and a ResolverStep, and on each invoke returns ResolverStep.accepts(resolver,
 * step), passing the resolver first and the step second.
 */
package reflect.callbridge;

import kotlin.jvm.functions.Function0;

public class StepAcceptInvoker implements Function0<Object> {
  public final Resolver resolver;

  public final Resolver.ResolverStep step;

  public StepAcceptInvoker(Resolver resolver, Resolver.ResolverStep step) {
    this.resolver = resolver;
    this.step = step;
  }

  @Override
  public Object invoke() {
    return Resolver.ResolverStep.accepts(this.resolver, this.step);
  }
}
