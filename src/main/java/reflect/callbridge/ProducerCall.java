/*
 * Captures one Producer so that Producer.produce on it runs only when this zero-argument function
 * is invoked.
 */
package reflect.callbridge;

import kotlin.jvm.functions.Function0;

public class ProducerCall implements Function0<Object> {
  public final Producer producer;

  public ProducerCall(Producer producer) {
    this.producer = producer;
  }

  @Override
  public Object invoke() {
    return Producer.produce(this.producer);
  }
}
