/*
 * Handles the result of an application-identity validation Task for a pending request. A failure
 * is always logged. If ErrorClassifier marks the exception as fatal, the exception goes to
 * FirebaseAuth.l0 along with the stored credential and app identifier, and handling stops.
 * Otherwise the request continues through auth.s0.
 */
package auth.credential;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import internal.ErrorClassifier;
import internal.IdentityValidationResult;

public final class IdentityValidationListener implements OnCompleteListener<IdentityValidationResult> {
    public final FirebaseAuth auth;
    public final com.google.firebase.auth.a_2 credential;
    public final String appIdentifier;

    public IdentityValidationListener(FirebaseAuth auth, com.google.firebase.auth.a_2 credential, String appIdentifier) {
        this.credential = credential;
        this.appIdentifier = appIdentifier;
        this.auth = auth;
    }

    @Override
    public final void onComplete(Task<IdentityValidationResult> task) {
        String message;
        if (!task.isSuccessful()) {
            Exception exception = task.getException();
            StringBuilder sb = new StringBuilder("Error while validating application identity: ");
            // A failed Task may carry no exception. Appending null would print "null", so an empty
            // string leaves just the prefix in the log line.
            if (exception == null) {
                message = "";
            } else {
                message = exception.getMessage();
            }
            Log.e("FirebaseAuth", sb.append(message).toString());
            // A null exception cannot be classified, so it counts as non-fatal and falls through.
            if (exception != null && ErrorClassifier.isFatal(exception)) {
                FirebaseAuth.l0((firebase.FirebaseException) exception, this.credential, this.appIdentifier);
                return;
            }
            Log.e("FirebaseAuth", "Proceeding without any application identifier.");
        }
        // Reached on success and on non-fatal failure. On failure no result is passed on,
        // since task.getResult() would rethrow the failure instead of returning a value.
        this.auth.s0(this.credential, task.isSuccessful() ? task.getResult() : null);
    }
}
