/*
 * Maps a finished task to a new task. A failure becomes a failed task holding an AuthException
 * with code INTERNAL_ERROR, and a success becomes a task completed with null.
 */
package auth.credential;

import com.google.android.gms.internal.firebase_auth_api.zzag;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Turns a failed task into an {@link AuthException} with the code INTERNAL_ERROR.
 */
public final class InternalErrorContinuation implements Continuation {
    public InternalErrorContinuation(FirebaseAuth auth) { }

    @Override
    public final Object then(Task task) throws Exception {
        if (!task.isSuccessful()) {
            Exception exception = task.getException();
            // A failed task with no exception object still yields a message, built from the empty
            // string.
            String msg = (exception != null) ? exception.getMessage() : "";
            return Tasks.forException(new AuthException("INTERNAL_ERROR",
                    zzag.zzb(msg)));
        }

        // The original result is dropped, so callers learn only success or failure.
        return Tasks.forResult(null);
    }
}
