/*
 * Holds one ResolverStep and, on each invoke, returns ResolverStep.parentOf of it, deferring that
 * lookup until the function is called.
 */
package reflect.callbridge;

import kotlin.jvm.functions.Function0;

public class StepParentInvoker implements Function0<Object> {
  public final Resolver.ResolverStep step;

  public StepParentInvoker(Resolver.ResolverStep step) {
    this.step = step;
  }

  @Override
  public Object invoke() {
    return Resolver.ResolverStep.parentOf(this.step);
  }
}
