/*
 * Exposes a shared INSTANCE whose start call installs a new LooperMessageLogger as the main
 * looper's message logging printer.
 */
package app.log;

import android.os.Looper;

import androidx.annotation.NonNull;

public final class LooperMonitor {
  @NonNull
  public static final LooperMonitor INSTANCE = new LooperMonitor();

  public final void start() {
    Looper.getMainLooper().setMessageLogging(new LooperMessageLogger());
  }
}
