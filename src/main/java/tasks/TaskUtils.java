/*
 * Combines two Tasks into one: the first success or failure settles it, and the continuations run
 * inline on whichever thread completes each input.
 */
package tasks;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskUtils {

  public static final Executor DIRECT_EXECUTOR = Runnable::run;

  /**
   * Completes with the result or exception of whichever task finishes first; the returned task is
   * cancelled only once both tasks have been cancelled.
   */
  public static <T> Task<T> firstSuccessful(Task<T> task1, Task<T> task2) {
    CancellationTokenSource cancellationSource = new CancellationTokenSource();
    TaskCompletionSource<T> completionSource = new TaskCompletionSource<>(cancellationSource.getToken());
    AtomicBoolean hasCompleted = new AtomicBoolean(false);

    // trySetResult and trySetException ignore later calls, so only the first outcome counts; a
    // cancellation just marks hasCompleted.
    Continuation<T, Task<Void>> continuation = completedTask -> {
      if (completedTask.isSuccessful()) {
        completionSource.trySetResult(completedTask.getResult());
      } else {
        Exception exception = completedTask.getException();
        if (exception != null) {
          completionSource.trySetException(exception);
        } else if (hasCompleted.getAndSet(true)) {
          cancellationSource.cancel();
        }
      }
      // This returned task is discarded; it only satisfies the Continuation type.
      return Tasks.forResult(null);
    };

    Executor executor = DIRECT_EXECUTOR;
    task1.continueWithTask(executor, continuation);
    task2.continueWithTask(executor, continuation);

    return completionSource.getTask();
  }
}
