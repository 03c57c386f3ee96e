// Stands for Twitter Kit (com.twitter.sdk.android:twitter-core), the Twitter sign-in SDK, which
// no registry here serves: only the members the app calls.
package com.twitter.sdk.android.core.models;

import java.util.Collections;
import java.util.Map;

/** A card's values by name. */
public class BindingValues {
    private final Map<String, Object> bindingValues;

    public BindingValues() {
        this(Collections.<String, Object>emptyMap());
    }

    public BindingValues(Map<String, Object> bindingValues) {
        this.bindingValues = Collections.unmodifiableMap(bindingValues);
    }

    public boolean containsKey(String key) {
        return bindingValues.containsKey(key);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        try {
            return (T) bindingValues.get(key);
        } catch (ClassCastException e) {
            return null;
        }
    }
}
