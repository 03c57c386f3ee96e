/*
 * Runs submitted work one item at a time on the delegate ExecutorService by chaining each item
 * onto the previous Task. Every enqueue method takes the lock, appends a continuation to lastTask
 * and stores it as the new tail, so items run in the order their calls acquired the lock.
 * continueWithTask runs whatever the previous outcome was, so a failed step does not stop later
 * ones.
 */
package tasks;

import threading.SerialEnqueue;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.jetbrains.annotations.TestOnly;

public class SerialTaskExecutor implements Executor {

  public final ExecutorService delegate;

  /** Must be accessed only from a block that is synchronized on {@link #lock}. */
  public Task<?> lastTask = Tasks.forResult(null);

  public final Object lock = new Object();

  @Override
  public void execute(Runnable runnable) {
    // Bypasses the chain, so this runnable may run alongside queued items if the delegate has
    // several threads.
    delegate.execute(runnable);
  }

  @TestOnly
  public void flush() throws ExecutionException, InterruptedException, TimeoutException {

    // Waits up to 30 seconds for a no-op appended to the tail, which finishes only after
    // everything queued before it; Tasks.await throws TimeoutException on expiry and must not be
    // called on the main thread.
    Tasks.await(
        enqueueRunnable(
            () -> {
              /* intentional no-op */
            }),
        30,
        TimeUnit.SECONDS);

    Thread.sleep(1);
  }

  public SerialTaskExecutor(ExecutorService delegate) {
    this.delegate = delegate;
  }

  public ExecutorService getDelegate() {
    return delegate;
  }

  @SerialEnqueue
  public Task<Void> enqueueRunnable(Runnable runnable) {
    synchronized (lock) {
      lastTask =
          lastTask.continueWithTask(
              delegate,
              unused -> {
                // If run throws, this step's task fails with that exception, yet the next queued
                // item still runs.
                runnable.run();
                return Tasks.forResult(null);
              });

      return (Task<Void>) lastTask;
    }
  }

  @SerialEnqueue
  public <T> Task<T> enqueueCallable(Callable<T> callable) {
    synchronized (lock) {
      // call() runs on the delegate; its value becomes this step's result, and an exception fails
      // only this step.
      lastTask = lastTask.continueWithTask(delegate, unused -> Tasks.forResult(callable.call()));

      return (Task<T>) lastTask;
    }
  }

  @SerialEnqueue
  public <T> Task<T> enqueueTaskCallable(Callable<Task<T>> nextTaskFactory) {
    synchronized (lock) {
      // The factory's Task becomes the tail, so the next item waits until that inner task
      // completes, not merely until the factory returns.
      lastTask = lastTask.continueWithTask(delegate, unused -> nextTaskFactory.call());

      return (Task<T>) lastTask;
    }
  }

  @SerialEnqueue
  public <T, R> Task<R> enqueueThen(
      Callable<Task<T>> nextTaskFactory, Continuation<T, Task<R>> onSuccess) {
    synchronized (lock) {
      // onSuccess is a Continuation, so it is called even when the factory's task failed or was
      // cancelled and must inspect that task itself.
      lastTask =
          lastTask
              .continueWithTask(delegate, unused -> nextTaskFactory.call())
              .continueWithTask(delegate, onSuccess);

      return (Task<R>) lastTask;
    }
  }

  @SerialEnqueue
  public <T, R> Task<R> enqueueThenSuccess(
      Callable<Task<T>> nextTaskFactory, SuccessContinuation<T, R> onSuccess) {
    synchronized (lock) {
      lastTask =
          lastTask
              .continueWithTask(delegate, unused -> nextTaskFactory.call())
              .continueWithTask(delegate, task2 -> {
                // Here onSuccess runs only on success; a failure passes on its exception and a
                // cancellation becomes a cancelled task.
                if (task2.isSuccessful()) {
                  T result = task2.getResult();
                  return onSuccess.then(result);
                }
                Exception exception = task2.getException();
                if (exception != null) {
                  return Tasks.forException(exception);
                }
                return Tasks.forCanceled();
              });

      return (Task<R>) lastTask;
    }
  }

}
