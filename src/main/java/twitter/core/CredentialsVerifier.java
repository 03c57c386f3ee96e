/*
 * Checks a TwitterSession by calling the account service's credential check synchronously, after
 * logging an impression event to the scribe client. ServiceFactory builds the AccountService from
 * the session, and the second constructor can replace it. IOException and RuntimeException are
 * swallowed, so verifySession never reports a failure to its caller.
 */
package twitter.core;

import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.internal.scribe.DefaultScribeClient;
import com.twitter.sdk.android.core.internal.scribe.EventNamespace;
import com.twitter.sdk.android.core.services.AccountService;

import java.io.IOException;

public class CredentialsVerifier implements Callback2<TwitterSession> {
    public final ServiceFactory serviceFactory;

    public final DefaultScribeClient scribeController;

    public CredentialsVerifier() {
        this.serviceFactory = new ServiceFactory();
        // sendImpressionEvent skips logging when this client is null.
        this.scribeController = com.twitter.sdk.android.core.internal.scribe.TwitterCoreScribeClientHolder.getScribeClient();
    }

    public CredentialsVerifier(ServiceFactory serviceFactory,
                               DefaultScribeClient scribeController) {
        this.serviceFactory = serviceFactory;
        this.scribeController = scribeController;
    }

    public static class ServiceFactory {
        public AccountService createService(TwitterSession session) {
            return new com.twitter.sdk.android.core.TwitterApiClient(session).getAccountService();
        }
    }

    /**
     * The setters below take these constants shifted by one slot: section fills the page,
     * componentName fills the section, and so on down to eventName as the action.
     */
    public static final String componentName = "";
    public static final String section = "credentials";
    public static final String elementName = "";
    public static final String detailName = "";
    public static final String eventName = "impression";
    public static final String platform = "android";

    public final void sendImpressionEvent() {
        if (scribeController == null) {
            return;
        }

        final EventNamespace event =
                new EventNamespace.Builder()
                        .setClient(platform)
                        .setPage(section)
                        .setSection(componentName)
                        .setComponent(elementName)
                        .setElement(detailName)
                        .setAction(eventName)
                        .builder();
        //analytics event
        scribeController.scribe(new EventNamespace[]{event});
    }

    @Override
    public void verifySession(TwitterSession session) {
        final AccountService accountService = serviceFactory.createService(session);
        try {
            sendImpressionEvent();
            // execute() makes the call on the current thread and the response is discarded; the
            // impression is logged even when this call fails.
            accountService.verifyCredentials(true, false, false).execute();
        } catch (IOException e) {
            return;
        } catch (RuntimeException ex) {
            return;
        }
    }
}
