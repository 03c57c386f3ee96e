/*
 * Generic single-method callback; accept receives a StateT that must not be null.
 */
package state2;

import androidx.annotation.NonNull;

/**
 * 状态消费者接口，消费传递的状态对象
 */
public interface StateConsumer<StateT> {
    void accept(@NonNull StateT state);
}
