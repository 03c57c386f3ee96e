/*
 * Declares a suspend-style reducer that applies an action to a Bindable state and completes
 * through a Continuation with a kotlin Result holding the new state. The batch form defaults to a
 * failed Result, so only implementations that override executeBatch handle lists.
 */
package app.state2;

import kotlin.coroutines.Continuation;
import app.model.Bindable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;

/**
 * 定义状态更新的行为。
 * @param <A>
 * @param <S>
 */
public interface Reducer<A, S extends Bindable>{

  /**
   * 更新单独状态
   */
  public Object execute(@NotNull S state, A action, boolean forceIgnoreDuplicate, @NotNull Continuation<? super Result<? extends S>> completion);

  /**
   * Batch form of execute. Implementations without batch support keep this default, which
   * delegates to ReducerDefaults.updateBatchUnsupported.
   */
  public default Object executeBatch(@NotNull List<? extends S> state, A action, boolean forceIgnoreDuplicate, @NotNull Continuation<? super Result<? extends List<? extends S>>> completion) {
    return ReducerDefaults.updateBatchUnsupported(this, state, action, forceIgnoreDuplicate, completion);
  }


  final class ReducerDefaults {

    @Nullable
    public static <A, S extends Bindable> Object updateBatchUnsupported(@NotNull Reducer<A, S> $this, @NotNull List<? extends S> state, A action, boolean forceIgnoreDuplicate, @NotNull Continuation<? super Result<? extends List<? extends S>>> completion) {
      Result.Companion companion = Result.Companion;
      // The failure is returned to the caller as a Result value rather than thrown, and it is the
      // same for any list, including an empty one.
      return ReducerResultsKt.failedResult(new Throwable("not support batch"));
    }
  }
}
