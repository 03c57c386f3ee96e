package twitter.core;

import com.twitter.sdk.android.core.A_2;
import com.twitter.sdk.android.core.internal.scribe.a_2;
import com.twitter.sdk.android.core.internal.scribe.e_2;
import com.twitter.sdk.android.core.services.AccountService;

import java.io.IOException;

/**
 * Verifies a session's credentials and sends an impression event before each attempt.
 */
public class CredentialsVerifier implements Callback2<A_2> {
    public final ServiceFactory serviceFactory;

    public final a_2 scribeController;

    public CredentialsVerifier() {
        this.serviceFactory = new ServiceFactory();
        this.scribeController = com.twitter.sdk.android.core.internal.scribe.A_2.a();
    }

    /**
     * A null scribe controller turns the impression event off.
     */
    public CredentialsVerifier(ServiceFactory serviceFactory,
                               a_2 scribeController) {
        this.serviceFactory = serviceFactory;
        this.scribeController = scribeController;
    }

    public static class ServiceFactory {
        public AccountService createService(A_2 session) {
            return new com.twitter.sdk.android.core.p_2(session).d();
        }
    }

    public static final String componentName = "";
    public static final String section = "credentials";
    public static final String elementName = "";
    public static final String detailName = "";
    public static final String eventName = "impression";
    public static final String platform = "android";

    /**
     * Does nothing when no scribe controller is set.
     */
    public final void sendImpressionEvent() {
        if (scribeController == null) {
            return;
        }

        final e_2 event =
                new e_2.a_2()
                        .c(platform)
                        .f(section)
                        .g(componentName)
                        .d(elementName)
                        .e(detailName)
                        .b(eventName)
                        .a();
        //analytics event
        scribeController.t(new e_2[]{event});
    }

    @Override
    public void verifySession(A_2 session) {
        final AccountService accountService = serviceFactory.createService(session);
        // Network and runtime failures, including any from the impression event, are swallowed
        // here. The caller gets no signal of success or failure.
        try {
            // The impression is sent before the request, so it is sent even when verification then
            // fails.
            sendImpressionEvent();
            accountService.verifyCredentials(true, false, false).o();
        } catch (IOException e) {
            return;
        } catch (RuntimeException ex) {
            return;
        }
    }
}
