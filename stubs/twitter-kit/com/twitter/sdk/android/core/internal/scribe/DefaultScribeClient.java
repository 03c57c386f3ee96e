// Stands for Twitter Kit (com.twitter.sdk.android:twitter-core), the Twitter sign-in SDK, which
// no registry here serves: only the members the app calls.
package com.twitter.sdk.android.core.internal.scribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Takes analytics events; there is no Twitter analytics server here, so they are kept in memory. */
public class DefaultScribeClient {
    private final List<EventNamespace> events = new ArrayList<>();

    public synchronized void scribe(EventNamespace... namespaces) {
        Collections.addAll(events, namespaces);
    }

    public synchronized List<EventNamespace> getEvents() {
        return new ArrayList<>(events);
    }
}
