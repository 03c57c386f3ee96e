package app.state2

import app.model.Bindable

/**
 * 定义状态更新的行为。
 * @param <A>
 * @param <S>
 */
interface Reducer<A, S : Bindable> {

  /**
   * 更新单独状态
   */
  suspend fun execute(state: S, action: A, forceIgnoreDuplicate: Boolean): Result<S>

  /**
   * Batch form of execute. Implementations without batch support keep this default, which always
   * yields a failed Result carrying "not support batch"; no state changes.
   */
  suspend fun executeBatch(state: List<S>, action: A, forceIgnoreDuplicate: Boolean): Result<List<S>> =
    Result.failure(Throwable("not support batch"))
}
