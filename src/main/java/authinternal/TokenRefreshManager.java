/*
 * Decides when a RefreshTimer runs. Running needs a positive interval and not being paused.
 * setInterval starts or stops the timer when the interval moves between zero and positive, and
 * updateFromToken sets the timer's expiration from a token state and restarts it. Construction
 * registers a TokenRefreshListener holding this manager with BackgroundDetector.
 */
package authinternal;

import android.app.Application;
import android.content.Context;

import annotation.Keep;
import firebase.FirebaseApp;

import com.google.android.gms.common.api.internal.BackgroundDetector;
import com.google.android.gms.internal.firebase_auth_api.zzagl;

public final class TokenRefreshManager {
  public final RefreshTimer timer;
  public volatile boolean paused;
  public volatile int interval;

  public TokenRefreshManager(FirebaseApp firebaseApp) {
    this(firebaseApp.getApplicationContext(), new RefreshTimer(firebaseApp));
  }

  @Keep
  public TokenRefreshManager(Context context, RefreshTimer refreshTimer) {
    this.paused = false;
    this.interval = 0;
    this.timer = refreshTimer;
    // The detector must be initialized with the Application before getInstance is used.
    BackgroundDetector.initialize((Application) context.getApplicationContext());
    BackgroundDetector.getInstance().addListener(new TokenRefreshListener(this));
  }

  public static RefreshTimer getTimer(TokenRefreshManager manager) {
    return manager.timer;
  }

  public static void setPaused(TokenRefreshManager manager, boolean paused) {
    manager.paused = paused;
  }

  public static boolean isActive(TokenRefreshManager manager) {
    return manager.shouldRun();
  }

  public final void stop() {
    this.timer.stop();
  }

  public final void setInterval(int interval) {
    // Only the move from zero to positive starts the timer, and only if not paused. Positive to
    // zero stops it, and positive to a different positive value just records the new value.
    if (interval > 0 && this.interval == 0) {
      this.interval = interval;
      if (shouldRun()) {
        this.timer.start();
      }
    } else if (interval == 0 && this.interval != 0) {
      this.timer.stop();
    }
    this.interval = interval;
  }

  public final void updateFromToken(zzagl tokenState) {
    if (tokenState == null) {
      return;
    }
    // zza() is used as a lifetime in seconds. Example: zzb()=1,000,000 and zza()=0 fall back to
    // 3600, giving 1,000,000 + 3,600,000 = 4,600,000.
    long expiresIn = tokenState.zza();
    // Falls back to one hour when the token reports no lifetime.
    if (expiresIn <= 0) {
      expiresIn = 3600;
    }
    long expirationTime = tokenState.zzb() + (expiresIn * 1000);
    RefreshTimer refreshTimer = this.timer;
    refreshTimer.expirationTime = expirationTime;
    // Resets the last run time so that the new expiration drives the next run.
    refreshTimer.lastRunTime = -1L;
    if (shouldRun()) {
      this.timer.start();
    }
  }

  public final boolean shouldRun() {
    return this.interval > 0 && !this.paused;
  }
}
