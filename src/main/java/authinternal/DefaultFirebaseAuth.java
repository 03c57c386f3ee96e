/*
 * A final FirebaseAuth subclass with no behaviour of its own: its constructor forwards the app,
 * the App Check and heartbeat providers and five executors, each marked with a qualifier
 * annotation, to the FirebaseAuth constructor.
 */
package authinternal;

import appcheck.AppCheckTokenProvider;
import executors.Background;
import executors.Blocking;
import executors.Lightweight;
import executors.UiThread;
import firebase.FirebaseApp;
import heartbeat.HeartBeatController;
import inject.Provider;

import com.google.firebase.auth.FirebaseAuth;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class DefaultFirebaseAuth extends FirebaseAuth {
  public DefaultFirebaseAuth(FirebaseApp firebaseApp, Provider<AppCheckTokenProvider> appCheckProvider,
      Provider<HeartBeatController> heartBeatProvider, @Background Executor backgroundExecutor,
      @Blocking Executor blockingExecutor,
      @Lightweight Executor lightweightExecutor,
      @Lightweight ScheduledExecutorService scheduledExecutorService,
      @UiThread Executor uiThreadExecutor) {
    // Arguments go to the superclass in parameter order; the two Lightweight values differ only by
    // type, a plain Executor and a ScheduledExecutorService.
    super(firebaseApp, appCheckProvider, heartBeatProvider, backgroundExecutor, blockingExecutor,
        lightweightExecutor, scheduledExecutorService,
        uiThreadExecutor);
  }
}
