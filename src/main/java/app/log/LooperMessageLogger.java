/*
 * Looper message logger that checks each printed line for the case-sensitive dispatch start and
 * finish markers. It schedules a dump on a lazily created LogMonitor when a message starts and
 * cancels it when the message finishes.
 */
package app.log;

import android.util.Printer;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.text.StringsKt;

public final class LooperMessageLogger implements Printer {
  public final String dispatchStart = ">>>>> Dispatching";
  public final String dispatchEnd = "<<<<< Finished";

  public final Lazy tracer;

  public LooperMessageLogger() {
    // LogMonitor is built on the first getTracer call, not here.
    this.tracer = LazyKt.lazy(() -> createTracer());
  }

  public static final LogMonitor createTracer() {
    return new LogMonitor();
  }

  public final String getDispatchEnd() {
    return this.dispatchEnd;
  }

  public final LogMonitor getTracer() {
    return (LogMonitor)this.tracer.getValue();
  }

  public final String getDispatchStart() {
    return this.dispatchStart;
  }

  @Override
  public void println(String x) {
    // The two checks are independent, so a line containing both markers schedules and then
    // cancels.
    if (x != null && StringsKt.contains(x, this.dispatchStart, false)) {
      this.getTracer().scheduleDump();
    }
    if (x != null && StringsKt.contains(x, this.dispatchEnd, false)) {
      this.getTracer().cancelDump();
    }
  }
}
