package app.state2;

import kotlin.coroutines.Continuation;
import state.Bindable;

import annotations.NotNull;
import annotations.Nullable;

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
  @Nullable
  public Object update(@NotNull S state, A action, boolean forceIgnoreDuplicate, @NotNull Continuation<? super Result<? extends S>> completion);

  /**
   * Batch form of update. Implementations without batch support can delegate to
   * ReducerDefaults.updateBatchUnsupported.
   */
  @Nullable
  public Object updateBatch(@NotNull List<? extends S> state, A action, boolean forceIgnoreDuplicate, @NotNull Continuation<? super Result<? extends List<? extends S>>> completion);


  final class ReducerDefaults {

    /**
     * Always yields a failed Result carrying "not support batch". No state changes and the
     * continuation is not used.
     */
    @Nullable
    public static <A, S extends Bindable> Object updateBatchUnsupported(@NotNull Reducer<A, S> $this, @NotNull List<? extends S> state, A action, boolean forceIgnoreDuplicate, @NotNull Continuation<? super Result<? extends List<? extends S>>> completion) {
      Result.Companion companion = Result.Companion;
      return Result.constructorImpl(ResultKt.createFailure(new Throwable("not support batch")));
    }
  }
}
