/*
 * Captures one Resolver and, on each invoke, returns Resolver.resolveValue applied to it,
 * recomputed every time.
 */
package reflect.callbridge;

import kotlin.jvm.functions.Function0;

public class ResolverCall implements Function0<Object> {
  public final Resolver resolver;

  public ResolverCall(Resolver resolver) {
    this.resolver = resolver;
  }

  @Override
  public Object invoke() {
    return Resolver.resolveValue(this.resolver);
  }
}
