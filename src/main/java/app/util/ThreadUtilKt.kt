package app.util

import android.os.Handler
import android.os.Looper
import app.executor2.AppExecutors

/**
 * main thread handler
 */
val mainHandler = Handler(Looper.getMainLooper())

/**
 * run code on the
 * background thread
 */
fun runOnBackground(f:()->Unit) {
    // CPU-bound pool, separate from the IO pool in runOnIoThread, so blocking IO does not tie up
    // compute threads.
    AppExecutors.getCpuBoundExecutor().execute(f)
}

/**
 * run code on the io thread
 */
fun runOnIoThread(f:()->Unit) {
    AppExecutors.getIoBoundExecutor().execute(f)
}

/**
 * run code on the main thread
 */
fun runOnMainThread(run:()->Unit) {
    //already on the main thread?
    val mainThread = Thread.currentThread() == Looper.getMainLooper().thread
    // On the main thread the block runs synchronously, before this returns. From other threads it
    // is queued and runs later.
    if(mainThread){
        run.invoke()
        return
    }
    mainHandler.post { run.invoke() }
}

/**
 * run on delay
 */
fun Handler.postDelayed(delayMillis:Long,action:()->Unit){
    // Argument order is reversed from Handler.postDelayed so the lambda can trail the call. Each
    // call wraps the action in a new Runnable.
    this.postDelayed({action.invoke()},delayMillis)
}
