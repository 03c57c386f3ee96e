/*
 * Turns one kind of failure into success. If the task failed with an AuthException2 whose a()
 * equals "ERROR_INTERNAL_SUCCESS_SIGN_OUT", it returns a completed Task with a null result. Any
 * other task, failed or not, is returned as is. The constructor argument is not kept.
 */
package auth.credential;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

public final class SignOutErrorRecovery implements Continuation {
    public SignOutErrorRecovery(FirebaseAuth firebaseAuth) {
    }

    @Override
    public final Object then(Task task) throws Exception {
        if (!task.isSuccessful() && (task.getException() instanceof AuthException2) && ((AuthException2) task.getException()).a().equals("ERROR_INTERNAL_SUCCESS_SIGN_OUT")) {
            return Tasks.forResult((Object) null);
        }
        return task;
    }
}
