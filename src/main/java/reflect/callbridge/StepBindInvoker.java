/*
 * Binds a step and a Resolver, and on each invoke returns ResolverStep.bindTo(step, resolver);
 * here the step goes first, unlike StepAcceptInvoker.
 */
package reflect.callbridge;

import kotlin.jvm.functions.Function0;

public class StepBindInvoker implements Function0<Object> {
  public final Resolver.ResolverStep step;

  public final Resolver resolver;

  public StepBindInvoker(Resolver.ResolverStep step, Resolver resolver) {
    this.step = step;
    this.resolver = resolver;
  }

  @Override
  public Object invoke() {
    return Resolver.ResolverStep.bindTo(this.step, this.resolver);
  }
}
